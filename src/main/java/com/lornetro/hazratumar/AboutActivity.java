/*
 * Shows the about screen with share and more-apps header buttons and a hidden banner ad area. Each
 * onResume starts a worker thread that sleeps delayMillis and then posts message 0 to an
 * AboutAdHandler, and onPause interrupts that worker and removes any pending message 0. Banner
 * events go to an AboutAdListener set in onCreate. The ad image opens one of two example sites,
 * chosen by useAltSite.
 */
package com.lornetro.hazratumar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AboutActivity extends Activity implements Runnable {

	Thread workerThread;
	ImageView adImage;
	AdView adView;
	Boolean adLoaded = false;
	/**
	 * Both are reset in onResume, so each visit starts with 6 and a 3000 ms delay; run sleeps for
	 * delayMillis.
	 */
	int retryCount = 6;
	int delayMillis = 3000;
	Boolean useAltSite = false;

	@SuppressLint("HandlerLeak")
	private Handler handler = new AboutAdHandler(AboutActivity.this);

	/**
	 * Maps the four AdRequest error codes to short labels; any other code yields an empty string.
	 */
	final String getErrorMessage(int errorCode) {
		String error = "";
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			error = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			error = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			error = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			error = "No fill";
			break;
		}
		return error;
	}

	/**
	 * True only when an active network exists and reports itself both connected and available; a
	 * null NetworkInfo, as when offline, gives false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected()
				&& networkInfo.isAvailable();
	}

	public void onClickAdImage(View view) {
		if (useAltSite) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://www.site-two.example/"));
			startActivity(intent);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://www.site-one.example/"));
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about);

		// Ads
		adImage = (ImageView) findViewById(R.id.adimg);
		adView = (AdView) findViewById(R.id.adView);

		// intial
		adImage.setVisibility(View.GONE);
		adView.setVisibility(View.GONE);

		// Both ad views start GONE and take no layout space until other code shows them.
		adView.setAdListener(new AboutAdListener(this));
	}

	/**
	 * Share sends a plain-text subject and message through a chooser; more opens the developer's
	 * store page. Other ids do nothing.
	 */
	public void onHeaderButtonClick(final View button) {
		Intent intent;
		switch (button.getId()) {
		case R.id.btn_share:
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "Hazrat Umar (R.A)");
			intent.putExtra(
					Intent.EXTRA_TEXT,
					"I just found this beautiful Islamic App "
							+ "\"Hazrat Umar (R.A)\" on Play Store - Download Free Now\n"
							+ "  https://play.google.com/store/apps/details?id=com.lornetro.hazratumar");

			startActivity(Intent.createChooser(intent, "Share via"));
			break;
		case R.id.btn_more:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri
					.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onPause() {

		super.onPause();
		// workerThread is always set, because onResume runs before any onPause. An interrupt
		// during the sleep ends run() through the catch, so message 0 is not posted after pausing;
		// one already posted is dropped, so the handler starts no worker while paused.
		workerThread.interrupt();
		handler.removeMessages(0);
	}

	@Override
	protected void onResume() {
		super.onResume();

		retryCount = 6;
		delayMillis = 3000;
		workerThread = new Thread(this);
		workerThread.start();
	}

	/**
	 * Catching Exception covers the InterruptedException that onPause causes; its stack trace is
	 * printed and the thread ends.
	 */
	@Override
	public void run() {
		try {
			Thread.sleep(delayMillis);
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
