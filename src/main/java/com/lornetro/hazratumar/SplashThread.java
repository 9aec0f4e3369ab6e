/*
 * Holds the splash screen for 2000 ms, then opens MainActivity and finishes the splash; any
 * exception, including an interrupt, skips both steps.
 */
package com.lornetro.hazratumar;

import android.content.Intent;

class SplashThread extends Thread {
	
	final SplashActivity activity;
	
	SplashThread(SplashActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run(){
		try{
			sleep(2000);
			
			Intent i = new Intent(activity.getBaseContext(),MainActivity.class);
			activity.startActivity(i);
			activity.finish();
			
		}catch(Exception ex){}
	}

}
