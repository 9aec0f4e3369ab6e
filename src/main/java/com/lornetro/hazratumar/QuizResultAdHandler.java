/*
 * Cycles the quiz result screen's banner slot one step per message through retryCount and
 * delayMillis on the activity, then restarts its delay thread to time the next step. Local images
 * stay for 3000 ms each, and network ads refresh every 30000 ms.
 */
package com.lornetro.hazratumar;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

/**
 * Same step cycle as the other ad handlers. Offline, it falls back to the local image instead of
 * only hiding the AdView.
 */
class QuizResultAdHandler extends Handler {

	final QuizResult activity;

	QuizResultAdHandler(QuizResult activity) {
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
				// With showTutorAd the count is parked at 5 and q_banner is shown, so the next
				// message (6) retries the network. Otherwise the count resets to 0, and the next
				// message restarts the image cycle at adbanner1.
				if (activity.showTutorAd) {
					activity.retryCount = 5;
					activity.adImage.setImageResource(R.drawable.q_banner);
				} else {
					activity.retryCount = 0;
				}

				if (activity.adImage.getVisibility() == View.GONE) {
					activity.adImage.setVisibility(View.VISIBLE);
					activity.adView.setVisibility(View.GONE);
				}

				activity.delayMillis = 1000;
				activity.adLoaded = false;
			}
		}

		activity.delayThread.interrupt();
		activity.delayThread = new Thread(activity);
		activity.delayThread.start();

	}

}
