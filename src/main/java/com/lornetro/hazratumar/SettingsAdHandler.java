package com.lornetro.hazratumar;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

/**
 * Advances the banner cycle once per message. Counts 1–4 show each local image for 3 s. Later
 * counts load a network ad with a 30 s wait, or with no network hide the AdView and retry after 1
 * s.
 */
class SettingsAdHandler extends Handler {

	final SettingsActivity activity;

	SettingsAdHandler(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		activity.retryCount++;

		if (activity.retryCount == 1) {
			activity.adImage.setImageResource(R.drawable.adbanner1);
			activity.delayMillis = 3000;
		} else if (activity.retryCount == 2) {
			activity.adImage.setImageResource(R.drawable.adbanner2);
			activity.delayMillis = 3000;
		} else if (activity.retryCount == 3) {
			activity.adImage.setImageResource(R.drawable.adbanner3);
			activity.delayMillis = 3000;
		} else if (activity.retryCount == 4) {
			activity.adImage.setImageResource(R.drawable.adbanner4);
			activity.delayMillis = 3000;
		} else {
			if (activity.isNetworkAvailable()) {
				AdRequest adRequest = new AdRequest.Builder().build();
				activity.adView.loadAd(adRequest);
				activity.delayMillis = 30000;
			} else {
				// With the count at 6, the next step is 7 and stays in the network branch.
				activity.retryCount = 6;
				activity.adView.setVisibility(View.GONE);
				activity.delayMillis = 1000;
				activity.adLoaded = false;
			}
		}

		// Interrupts the previous delay thread and starts a new one that posts the next step after
		// delayMillis.
		activity.delayThread.interrupt();
		activity.delayThread = new Thread(activity);
		activity.delayThread.start();

	}

}
