/*
 * Shows the home list of chapter titles from the main_title string array, with settings and about
 * buttons in the header and a hidden banner ad area. Settings are copied into the shared
 * GlobalData application object once in onCreate, before the list adapter is built. Item clicks go
 * to a MainItemClickListener given the same titles list, and maybeShowInterstitial asks the shared
 * InterstitialManager to reload an ad on its second call and every third call after. As on the
 * other screens, onResume starts a worker that posts message 0 to a MainAdHandler after
 * delayMillis, and onPause cancels it.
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
import com.lornetro.ads.InterstitialManager;
import com.lornetro.hazratumar.helper.GlobalData;
import com.lornetro.hazratumar.helper.ListItemAdapter;
import com.lornetro.hazratumar.helper.SettingsPreferences;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends Activity implements Runnable {

	TextView titleText;
	Thread workerThread;
	ImageView adImage, aboutButton;
	AdView adView;
	Boolean adLoaded = false;
	int retryCount = 1;
	int delayMillis = 3000;
	boolean useAltSite = false;
	ListView listView;
	ListItemAdapter adapter;
	boolean sayingMode = false;
	SettingsPreferences preferences;
	/**
	 * Starts at -1, so the first reload happens on the second maybeShowInterstitial call.
	 */
	private int adCounter = -1;

	@SuppressLint("HandlerLeak")
	private Handler handler = new MainAdHandler(MainActivity.this);
	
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
	 * Counts calls in a cycle of 0 to 3 and reloads when the count is 0. Trace from -1: call 1
	 * gives 0; call 2 reloads and gives 1, then 2; call 3 gives 3; call 4 wraps to 0; call 5
	 * reloads again. So the reload falls on calls 2, 5, 8 and so on.
	 */
	final void maybeShowInterstitial() {
		if (adCounter == 0) {
			++adCounter;
			InterstitialManager.getInstance(MainActivity.this).reloadAd();
		}

		if (adCounter > 2)
			adCounter = 0;
		else
			++adCounter;
	}

	/**
	 * Copies stored values into GlobalData, replaces empty colors with each table's first entry
	 * and an index of -1 with 2, then takes the English size from the table for small, medium or
	 * large; any other device keeps the stored value.
	 */
	public void applySettings()
	{
		((GlobalData) this.getApplication()).setDevice(preferences.getDevice());
		HashMap<String, String> colorSettings = preferences.getColorSettings();
		HashMap<String, Integer> fontSettings = preferences.getFontSettings();
		
		((GlobalData) this.getApplication()).setFontColor(colorSettings.get("fontColor"));
		((GlobalData) this.getApplication()).setBackgroundColor(colorSettings.get("backgrndColor"));
		((GlobalData) this.getApplication()).setFontIndex(fontSettings.get("fontIndex"));
		((GlobalData) this.getApplication()).setFontEnglish(fontSettings.get("fontEnglish"));

		if (((GlobalData) this.getApplication()).getFontColor().equals(""))
			((GlobalData) this.getApplication()).setFontColor(((GlobalData) this.getApplication()).fontColors[0]);
		if (((GlobalData) this.getApplication()).getBackgroundColor().equals(""))
			((GlobalData) this.getApplication()).setBackgroundColor(((GlobalData) this.getApplication()).backgroundColors[0]);
		if (((GlobalData) this.getApplication()).getFontIndex() == -1)
			((GlobalData) this.getApplication()).setFontIndex(2);

		if (((GlobalData) this.getApplication()).getDevice().equals("small"))
			((GlobalData) this.getApplication()).setFontEnglish(((GlobalData) this.getApplication()).fontSizes[((GlobalData) this.getApplication()).getFontIndex()]);
		else if (((GlobalData) this.getApplication()).getDevice().equals("medium"))
			((GlobalData) this.getApplication()).setFontEnglish(((GlobalData) this.getApplication()).fontSizesMedium[((GlobalData) this.getApplication()).getFontIndex()]);
		else if (((GlobalData) this.getApplication()).getDevice().equals("large"))
			((GlobalData) this.getApplication()).setFontEnglish(((GlobalData) this.getApplication()).fontSizesLarge[((GlobalData) this.getApplication()).getFontIndex()]);
	}
	
	/**
	 * False when there is no active network, or when it is not both connected and available.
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
		setContentView(R.layout.activity_main);
		// Ads
		adImage = (ImageView) findViewById(R.id.adimg);
		adView = (AdView) findViewById(R.id.adView);

		// Initial ad settings
		adImage.setVisibility(View.GONE);
		adView.setVisibility(View.GONE);
		adView.setAdListener(new MainAdListener(this));

		listView = (ListView) findViewById(R.id.listViewMain);
		titleText = (TextView) findViewById(R.id.txt_header_title);
		aboutButton = (ImageView) findViewById(R.id.btn_about);
		aboutButton.setVisibility(View.VISIBLE);
		titleText.setText("Hazrat Umar (R.A)");
		preferences = new SettingsPreferences(this);
		// Called once here and not in onResume, so settings are reread only when this activity is
		// created.
		applySettings();
		String[] mainTitles = getResources().getStringArray(R.array.main_title);
		// Copied into an ArrayList because the adapter and the click listener take a list; both
		// receive this same instance.
		ArrayList<String> titles = new ArrayList<String>();
		
		for (int i = 0; i < mainTitles.length; i++) {
			titles.add(mainTitles[i]);
		}
		
		// sayingMode is false here and is not changed in this class.
		adapter = new ListItemAdapter(this, titles, sayingMode);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new MainItemClickListener(this, titles));
	}
	

	/**
	 * Settings and about open their activities using the application context; other ids do
	 * nothing.
	 */
	public void onHeaderButtonClick(final View button) {
		Intent intent;
		switch (button.getId()) {
		case R.id.btn_settings:
			intent = new Intent(getApplicationContext(), SettingsActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_about:
			intent = new Intent(getApplicationContext(), AboutActivity.class);
			startActivity(intent);
			break;
		}
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		// Ends a pending sleep so no message is posted while paused, and drops one already posted.
		workerThread.interrupt();
		handler.removeMessages(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both are reset on every resume, replacing the initial retryCount of 1.
		retryCount = 6;
		delayMillis = 3000;
		workerThread = new Thread(this);
		workerThread.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		workerThread.interrupt();
	}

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
