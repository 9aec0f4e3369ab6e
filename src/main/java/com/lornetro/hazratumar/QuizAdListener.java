/*
 * Handles the quiz screen's banner callbacks. A loaded ad shows the AdView, and a failed load
 * hides it and logs the activity's text for the error code. The open, close and leave callbacks
 * only log.
 */
package com.lornetro.hazratumar;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class QuizAdListener extends AdListener {

	final QuizActivity1 activity;

	QuizAdListener(QuizActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {

		Log.d("Banner", "onAdLoaded");
		activity.adView.setVisibility(View.VISIBLE);

	}

	@Override
	public void onAdFailedToLoad(int errorCode) {

		String errorReason = activity.getErrorMessage(errorCode);

		Log.d("Banner", "onAdFailedToLoad: " + errorReason);
		activity.adView.setVisibility(View.GONE);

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
