/*
 * Switches the quiz result screen between the AdMob banner and the local image as ad loads succeed
 * or fail. Each swap happens only when the view to be shown is currently hidden, so a repeated
 * event leaves the views as they are. The other ad events are only logged.
 */
package com.lornetro.hazratumar;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class QuizResultAdListener extends AdListener {

	final QuizResult activity;

	QuizResultAdListener(QuizResult activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {

		Log.d("Banner", "onAdLoaded");
		if (activity.adView.getVisibility() == View.GONE) {
			activity.adImage.setVisibility(View.GONE);
			activity.adView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onAdFailedToLoad(int errorCode) {

		String errorReason = activity.getErrorMessage(errorCode);

		Log.d("Banner", "onAdFailedToLoad: " + errorReason);
		if (activity.adImage.getVisibility() == View.GONE) {
			activity.adImage.setVisibility(View.VISIBLE);
			activity.adView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onAdOpened() {

		Log.d("Banner", "onAdOpened");

	}

	@Override
	public void onAdClosed() {

		Log.d("Banner", "onAdClosed");

	}

	@Override
	public void onAdLeftApplication() {

		Log.d("Banner", "onAdLeftApplication");

	}

}
