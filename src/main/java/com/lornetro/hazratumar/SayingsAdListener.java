package com.lornetro.hazratumar;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * AdView becomes visible on a loaded banner and gone on a failure. The other callbacks only log.
 */
class SayingsAdListener extends AdListener {

	final SayingsActivity activity;

	SayingsAdListener(SayingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {

		Log.d("Banner", "onAdLoaded");
		activity.adView.setVisibility(View.VISIBLE);

	}

	@Override
	public void onAdFailedToLoad(int errorCode) {

		// getErrorMessage gives an empty string for unlisted codes.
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
