/*
 * Each message moves the detail screen's banner slot one step through retryCount and delayMillis
 * on the activity. Counts 1 to 4 show the four local images for 3000 ms each, and from count 5 on
 * it requests an AdMob ad and waits 30000 ms. It then replaces workerThread with a new thread on
 * the activity, which times the next step.
 */
package com.lornetro.hazratumar;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

class DetailAdHandler extends Handler {

	final DetailActivity activity;

	DetailAdHandler(DetailActivity activity) {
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
				// Without a network the count is set to 6, so the next message (7) takes the else
				// branch again and retries after 1000 ms.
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
