/*
 * Shows a second-level list of titles chosen by the MainPosition extra, with a banner slot timed
 * by a worker thread. run sleeps adDelay and posts message 0 to SubListAdHandler, which advances
 * adIndex and adDelay and starts the next thread. onResume starts this cycle, and onPause and
 * onStop interrupt it; onPause also drops a queued message. The screen reuses the main layout with
 * the about button hidden.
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
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lornetro.hazratumar.helper.ListItemAdapter;

import java.util.ArrayList;

public class SubListActivity extends Activity implements Runnable {

	ListItemAdapter adapter;
	ListView listView;
	TextView headerTitle;
	ImageView aboutButton, adImage;
	ArrayList subTitles;
	/**
	 * Set to the most recently created instance in onCreate.
	 */
	public static Activity instance;

	// Ad variables
	AdView adView;
	/**
	 * Banner step counter, read and advanced by SubListAdHandler and reset in onResume.
	 */
	int adIndex = 1;
	/**
	 * Milliseconds the next worker thread sleeps before posting; the handler sets 3000, 30000 or
	 * 1000.
	 */
	int adDelay = 3000;
	Thread adThread;
	Boolean adRequested = false;

	boolean useTutorLink = false;
	boolean sayingMode = false;

	@SuppressLint("HandlerLeak")
	private Handler adHandler = new SubListAdHandler(this);

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// True only when an active network exists and reports itself both connected and available;
		// with no active network the result is false.
		if (ni != null && ni.isConnected() && ni.isAvailable())
			return true;
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		instance = SubListActivity.this;

		adImage = (ImageView) findViewById(R.id.adimg);
		adView = (AdView) findViewById(R.id.adView);

		// Both banner views start hidden until an ad event or a handler step changes them.
		adImage.setVisibility(View.GONE);
		adView.setVisibility(View.GONE);

		adView.setAdListener(new BannerAdListener(this));

		listView = (ListView) findViewById(R.id.listViewMain);
		headerTitle = (TextView) findViewById(R.id.txt_header_title);
		aboutButton = (ImageView) findViewById(R.id.btn_about);
		aboutButton.setVisibility(View.INVISIBLE);
		// A missing extra defaults to 0, which matches neither branch and leaves the list empty.
		int position = getIntent().getIntExtra("MainPosition", 0);

		// initialize data to populate listview
		subTitles = new ArrayList();

		if (position == 1) {
			headerTitle.setText("During Life of Prophet (PBUH)");
			String subTitleList[] = getResources().getStringArray(
					R.array.sub_title_during_life);

			for (int i = 0; i < subTitleList.length; i++) {
				subTitles.add(subTitleList[i]);
			}
		} else if (position == 2) {
			headerTitle.setText("Reign as Caliph");
			String subTitleList[] = getResources().getStringArray(
					R.array.sub_title_capiph);

			for (int i = 0; i < subTitleList.length; i++) {
				subTitles.add(subTitleList[i]);
			}
		}

		// set adapter with list data
		adapter = new ListItemAdapter(this, subTitles, sayingMode);

		listView.setAdapter(adapter);

		// add click listener to listview items
		listView.setOnItemClickListener(new SubListItemClickListener(this));

	}

	public void onHeaderButtonClick(View view) {
		switch (view.getId()) {
		case R.id.btn_settings: {
			Intent intent = new Intent(getApplicationContext(),
					SettingsActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.btn_about: {
			Intent intent = new Intent(getApplicationContext(),
					AboutActivity.class);
			startActivity(intent);
			break;
		}

		}
	}

	public void onClickAdImage(View view) {

		// useTutorLink picks which of the two sites the tapped image opens in a browser.
		if (!useTutorLink) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.publisher-one.example/"));
			startActivity(browserIntent);
		} else {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.publisher-two.example/"));
			startActivity(browserIntent);
		}
	}

	/**
	 * Maps the four AdMob request error codes to short text for logging; any other code returns
	 * the initial empty string.
	 */
	final String getErrorMessage(int errorCode) {

		String error = "";

		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR: {
			error = "Internal error";
			break;
		}

		case AdRequest.ERROR_CODE_INVALID_REQUEST: {
			error = "Invalid request";
			break;
		}

		case AdRequest.ERROR_CODE_NETWORK_ERROR: {
			error = "Network Error";
			break;
		}

		case AdRequest.ERROR_CODE_NO_FILL: {
			error = "No fill";
			break;
		}

		}

		return error;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// An interrupt during the worker's sleep makes it skip posting its message; a message
		// already posted is dropped.
		adThread.interrupt();
		adHandler.removeMessages(0);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Starting at 6 means the first message raises the count to 7. That skips the four local
		// images and goes straight to the network check after 3000 ms.
		adIndex = 6;
		adDelay = 3000;

		adThread = new Thread(SubListActivity.this);

		adThread.start();

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops a worker that is still sleeping, so it posts no further message after the screen
		// is hidden.
		adThread.interrupt();
	}

	// Waits for the current delay, then lets the handler advance the banner
	@Override
	public void run() {

		try {
			Thread.sleep(adDelay);
			adHandler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
