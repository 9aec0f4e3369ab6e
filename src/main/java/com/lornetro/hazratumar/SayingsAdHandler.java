package com.lornetro.hazratumar;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

/**
 * One banner step per message. Counts 1–4 cycle the local images every 3 s, and later counts
 * request a network ad every 30 s. Offline, the AdView is hidden and a recheck runs after 1 s.
 */
class SayingsAdHandler extends Handler {

	final SayingsActivity activity;

	SayingsAdHandler(SayingsActivity activity) {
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
				// Fixes the count at 6, so the next increment keeps all later steps in the network
				// branch.
				activity.retryCount = 6;
				activity.adView.setVisibility(View.GONE);
				activity.delayMillis = 1000;
				activity.adLoaded = false;
			}
		}

		// Replaces the delay thread with a new one that sleeps delayMillis before sending the next
		// step.
		activity.delayThread.interrupt();
		activity.delayThread = new Thread(activity);
		activity.delayThread.start();

	}

}
