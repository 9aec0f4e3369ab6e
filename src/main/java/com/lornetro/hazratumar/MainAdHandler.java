/*
 * Steps the main screen's banner slot once per message, with retryCount and delayMillis on the
 * activity as shared state. Counts 1 to 4 show adbanner1 to adbanner4 for 3000 ms each, and count
 * 5 and above load an AdMob ad with a 30000 ms wait. Each step ends by starting a new thread on
 * the activity for the next delay.
 */
package com.lornetro.hazratumar;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

class MainAdHandler extends Handler {

	final MainActivity activity;

	MainAdHandler(MainActivity activity) {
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
				// When offline the count is parked at 6, so the following message (7) checks the
				// network again after 1000 ms.
				activity.retryCount = 6;
				activity.adView.setVisibility(View.GONE);
				activity.delayMillis = 1000;
				activity.adLoaded = false;
			}
		}

		activity.workerThread.interrupt();
		activity.workerThread = new Thread(activity);
		activity.workerThread.start();

	}

}
