/*
 * Handles the detail screen's banner callbacks. On load the AdView is shown, and on failure it is
 * hidden and the activity's text for the error code is logged. Open, close and leave callbacks
 * only write to the log.
 */
package com.lornetro.hazratumar;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class DetailAdListener extends AdListener {

	final DetailActivity activity;

	DetailAdListener(DetailActivity activity) {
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
