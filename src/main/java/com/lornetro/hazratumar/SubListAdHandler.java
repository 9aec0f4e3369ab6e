/*
 * Advances the sub-list banner slot one step per message, with adIndex and adDelay on the activity
 * as shared state. It then starts a new activity thread, which sleeps adDelay and posts the next
 * message.
 */
package com.lornetro.hazratumar;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

class SubListAdHandler extends Handler {
	
	final SubListActivity activity;
	
	SubListAdHandler(SubListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
			
			activity.adIndex++;
			
			// Because onResume sets adIndex to 6, these image steps are reached only if the count
			// starts below 5.
			if(activity.adIndex == 1){
				activity.adImage.setImageResource(R.drawable.adbanner1);
				activity.adDelay = 3000;
			}else if(activity.adIndex == 2){
				activity.adImage.setImageResource(R.drawable.adbanner2);
				activity.adDelay = 3000;
			}else if(activity.adIndex == 3){
				activity.adImage.setImageResource(R.drawable.adbanner3);
				activity.adDelay = 3000;
			}else if(activity.adIndex == 4){
				activity.adImage.setImageResource(R.drawable.adbanner4);
				activity.adDelay = 3000;
			}else{
				if (activity.isNetworkAvailable()) {
					
					AdRequest adRequest = new AdRequest.Builder().build();
					
					activity.adView.loadAd(adRequest);
					activity.adDelay = 30000;
				} else {
					// Offline, the count resets to 6, so each following message (7) rechecks the
					// network every 1000 ms.
					activity.adIndex = 6;
					activity.adView.setVisibility(View.GONE);
					activity.adDelay = 1000;
					activity.adRequested = false;
				}
			}

			activity.adThread.interrupt();
			activity.adThread = new Thread(activity);
			activity.adThread.start();

		};


}
