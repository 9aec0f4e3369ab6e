/*
 * Reacts to the About screen's banner load events. A loaded ad makes the AdView visible, and a
 * failed load hides it and logs the activity's text for the error code. Open, close and leave
 * events are only logged.
 */
package com.lornetro.hazratumar;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class AboutAdListener extends AdListener {

	final AboutActivity activity;

	AboutAdListener(AboutActivity activity) {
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
