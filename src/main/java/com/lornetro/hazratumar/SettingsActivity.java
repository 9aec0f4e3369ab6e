/*
 * Edits reading preferences for font size, font color and background color, previewed on a sample
 * text and its layout. loadSettings reads the stored values and the size table for the stored
 * device class, then shows them. The seek bar and buttons change only the fields and the preview,
 * until save or reset writes them through SettingsPreferences and finishes. The same banner retry
 * chain as the other screens runs from onResume until a banner loads or six requests are spent.
 */
package com.lornetro.hazratumar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lornetro.ads.InterstitialManager;
import com.lornetro.hazratumar.helper.GlobalData;
import com.lornetro.hazratumar.helper.SettingsPreferences;

import java.util.HashMap;

public class SettingsActivity extends Activity implements OnSeekBarChangeListener, Runnable {

	int fontSize;
	String fontColor, backgroundColor;
	/**
	 * Position in fontSizes. loadSettings overwrites it with the stored value, and a stored -1
	 * means nothing has been saved yet.
	 */
	int fontIndex = -1;
	SeekBar seekBar;
	int sizeSmall, sizeMedium, sizeLarge;
	TextView sampleText;
	LinearLayout sampleLayout;
	
	int retryCount = 6;
	int delayMillis = 3 * 1000;
	Thread delayThread;
	ImageView adImage;
	AdView adView;
	Boolean adLoaded = false;
	boolean showTutorAd = false;

	SettingsPreferences preferences;

	/**
	 * Empty until loadSettings picks the table for the device class; every size lookup indexes
	 * into it.
	 */
	public int[] fontSizes = {};
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {	
			super.handleMessage(msg);
			// Requests a banner and reschedules with sleeps of 3, 13, 23, 33, 43 and 3 s, wrapping
			// back to 3 s once past 41 s, until a banner loads or retryCount reaches 0.
			if (adView != null && !adLoaded && retryCount > 0){
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
				retryCount--;
				adLoaded = false;
				if (delayMillis > 41000){
					delayMillis = 3 * 1000;
				}else{
					delayMillis += 10 * 1000;
				}
				delayThread = new Thread(SettingsActivity.this);
				delayThread.start();				
			}else if (!adLoaded || (retryCount == 0 && !adLoaded)){
				// showing the full page static image when ad fails for some reason 
				showTutorAd = true;
				// With no retries left and nothing loaded, the static image replaces the banner,
				// and showTutorAd switches the click targets.
				SettingsActivity.this.adImage.setVisibility(View.VISIBLE);
				adView.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Maps the four AdRequest error codes to labels; unknown codes give an empty string.
	 */
	final String getErrorMessage(int errorCode) {
	    String errorMessage = "";
	    switch (errorCode) {
	      case AdRequest.ERROR_CODE_INTERNAL_ERROR:
	        errorMessage = "Internal error";
	        break;
	      case AdRequest.ERROR_CODE_INVALID_REQUEST:
	        errorMessage = "Invalid request";
	        break;
	      case AdRequest.ERROR_CODE_NETWORK_ERROR:
	        errorMessage = "Network Error";
	        break;
	      case AdRequest.ERROR_CODE_NO_FILL:
		    errorMessage = "No fill";
		    break;
	    }
	    return errorMessage;
	  }	
	
	@SuppressWarnings("deprecation")
	private class SettingsAdListener extends AdListener {
		  @Override
		  public void onAdLoaded() {
			adLoaded = true;
			adView.setVisibility(View.VISIBLE);
		  }

		  @Override
		  public void onAdClosed() {
			if (delayMillis > 41000){
			    delayMillis = 3 * 1000;
			}else{
			    delayMillis += 10 * 1000;
			}
			// The interrupt ends the old sleep without a post, leaving the new thread's message as
			// the only one.
			delayThread.interrupt();
			delayThread = new Thread(SettingsActivity.this);
			delayThread.start();

			// open the premium info screen when a network is available
			if (isNetworkAvailable()){
				Intent intent = new Intent(getApplicationContext(), PremiumInfoActivity.class);
				startActivity(intent);
			}
			
		}

		  @Override
		  public void onAdFailedToLoad(int errorCode) {
		  }

		  @Override
		  public void onAdLeftApplication() {
			if (showTutorAd){
				Intent intent = new Intent(getApplicationContext(), TutorActivity.class);
				startActivity(intent);
			}
		  }
	}
	
	/**
	 * Needs preferences, seekBar, sampleText and sampleLayout already set, as onCreate arranges.
	 * The device string, which SplashActivity writes as small, medium or large, selects which
	 * GlobalData size table is used.
	 */
	public void loadSettings() {
		
		String device = this.preferences.getDevice();
		HashMap<String, String> colors = preferences.getColorSettings();
		HashMap<String, Integer> font = preferences.getFontSettings();
		
		this.fontColor = colors.get("fontColor");
		this.backgroundColor = colors.get("backgrndColor");
		this.fontIndex = font.get("fontIndex");
		this.fontSize = font.get("fontEnglish");
		
		if (device.equals("small")) {
			fontSizes = ((GlobalData)getApplication()).fontSizes;
		}else if (device.equals("medium")) {
			fontSizes = ((GlobalData)getApplication()).fontSizesMedium;
		}else if (device.equals("large")) {
			fontSizes = ((GlobalData)getApplication()).fontSizesLarge;
		}
		// The size buttons (tags 1-3) take the smallest, the default (index 2) and the largest size.
		sizeSmall = fontSizes[0];
		sizeMedium = fontSizes[2];
		sizeLarge = fontSizes[fontSizes.length - 1];
		// A stored index of -1 falls back to index 2 and its size. setProgress can fire
		// onProgressChanged, which sets fontSize from fontSizes at that index, so the preview ends
		// on the table size for the index.
		if (this.fontIndex == -1) {
			this.fontIndex = 2;
			this.fontSize = fontSizes[this.fontIndex];
			sampleText.setTextSize(this.fontSize);					
			seekBar.setProgress(this.fontIndex);
		}else {
			sampleText.setTextSize(this.fontSize);					
			seekBar.setProgress(this.fontIndex);						
		}
		
		// An empty stored font color falls back to the first entry of GlobalData's fontColors;
		// otherwise the stored string goes to Color.parseColor.
		if (this.fontColor.equals("")) {
			this.fontColor = ((GlobalData) getApplication()).fontColors[0];
			sampleText.setTextColor(Color.parseColor(this.fontColor));
		}else {
			sampleText.setTextColor(Color.parseColor(this.fontColor));									
		} 
		
		// The same empty-string default applies to the background, from the first backgroundColors
		// entry.
		if (this.backgroundColor.equals("")) {
			this.backgroundColor = ((GlobalData) getApplication()).backgroundColors[0];
			sampleLayout.setBackgroundColor(Color.parseColor(this.backgroundColor));				 
		}else {
			sampleLayout.setBackgroundColor(Color.parseColor(this.backgroundColor));								
		} 

	}
	
	/**
	 * onAdClosed uses this to decide whether to open PremiumInfoActivity; it needs the active
	 * network to be both connected and available.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm =
		        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// if no network is available networkInfo will be null
		// otherwise check if we are connected
		if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
			    return true;
		}
		return false;
	}
	
	/**
	 * Each button carries a numeric tag: 1 to 3 pick sizeSmall, sizeMedium or sizeLarge, 4 to 6
	 * pick font colors 0 to 2, and 7 to 9 pick backgrounds 0 to 2. Other numbers do nothing. Size
	 * buttons leave fontIndex and the seek bar unchanged, so a save after one stores the button's
	 * size with the earlier index.
	 */
	public void onButtonClick(View view) {
		Integer id = Integer.parseInt(view.getTag().toString());
		
		if (id != null) {
			switch (id) {
			case 1:
				this.fontSize = sizeSmall ;
				sampleText.setTextSize(this.fontSize );
				break;
			case 2:
				this.fontSize = sizeMedium ;
				sampleText.setTextSize(this.fontSize );
				break;
			case 3:
				this.fontSize = sizeLarge ;
				sampleText.setTextSize(this.fontSize );
				break;
			case 4:
				this.fontColor = ((GlobalData) getApplication()).fontColors[0];
				sampleText.setTextColor(Color.parseColor(this.fontColor));
				break;
			case 5:
				this.fontColor = ((GlobalData) getApplication()).fontColors[1];
				sampleText.setTextColor(Color.parseColor(this.fontColor));
				break;
			case 6:
				this.fontColor = ((GlobalData) getApplication()).fontColors[2];
				sampleText.setTextColor(Color.parseColor(this.fontColor));
				break;
			case 7:
				this.backgroundColor = ((GlobalData) getApplication()).backgroundColors[0];
				sampleLayout.setBackgroundColor(Color.parseColor(this.backgroundColor));
				break;
			case 8:
				this.backgroundColor = ((GlobalData) getApplication()).backgroundColors[1];
				sampleLayout.setBackgroundColor(Color.parseColor(this.backgroundColor));
				break;
			case 9:
				this.backgroundColor = ((GlobalData) getApplication()).backgroundColors[2];
				sampleLayout.setBackgroundColor(Color.parseColor(this.backgroundColor));
				break;
			}
		}
	}
	
	/**
	 * Opens the publisher page until the fallback image is shown, and the lessons page after it.
	 */
	public void onClickAdImage(View v){
		if (!showTutorAd){
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://www.publisher-site.example/"));		
			startActivity(intent);
		}else{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://www.lessons-site.example/"));
			startActivity(intent);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_settings);
		adImage = (ImageView) findViewById(R.id.adimg);
		adView = (AdView) findViewById(R.id.adView);
				
		// Both ad views start hidden; onAdLoaded reveals the banner and the handler's fallback
		// reveals the image.
		adImage.setVisibility(View.GONE);
		adView.setVisibility(View.GONE);

		adView.setAdListener(new SettingsAdListener());
		
		this.preferences = new SettingsPreferences(this);

		seekBar = (SeekBar) findViewById(R.id.seek_bar);
		// The listener is registered before loadSettings, so the setProgress call there reaches
		// onProgressChanged.
		seekBar.setOnSeekBarChangeListener(this);
		
		sampleText = (TextView) findViewById(R.id.txt_trans);
		sampleLayout = (LinearLayout) findViewById(R.id.txt_layout);
		
		// Runs last, because it reads preferences and writes into the seek bar and preview views
		// found above.
		this.loadSettings();
		
	}
	
	protected void onPause() {
		super.onPause();
		// Stops the pending sleep without a post and drops a queued message, pausing the chain
		// with the screen.
		delayThread.interrupt();
		handler.removeMessages(0);
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress is used directly as the index into fontSizes, so the seek bar's range has to
		// fit the table; progress 3, for example, previews fontSizes[3].
		this.fontIndex = progress;
		this.fontSize = fontSizes[this.fontIndex];
		sampleText.setTextSize(this.fontSize);
	}
	
	/**
	 * Restores index 2, the first font color and the first background, then saves them at once and
	 * closes, where the buttons only preview.
	 */
	public void onResetButtonClick(View view) {
		this.fontIndex = 2;
		this.fontSize = fontSizes[this.fontIndex];
		this.fontColor = ((GlobalData) getApplication()).fontColors[0];
		this.backgroundColor = ((GlobalData) getApplication()).backgroundColors[0];

		sampleText.setTextSize(this.fontSize);					
		sampleText.setTextColor(Color.parseColor(this.fontColor));
		sampleLayout.setBackgroundColor(Color.parseColor(this.backgroundColor));
		seekBar.setProgress(this.fontIndex);

		preferences.saveFontSettings(this.fontIndex, this.fontSize, this.fontColor, this.backgroundColor);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	    // Each resume restarts the chain with six retries and a 3 s first delay.
	    retryCount = 6;
	    delayMillis = 3 * 1000;
		delayThread = new Thread(this);
		delayThread.start();
	}
	
	/**
	 * Persists the current fields, asks InterstitialManager to reload its ad, then closes the
	 * screen.
	 */
	public void onSaveButtonClick(View view) {
			
		preferences.saveFontSettings(this.fontIndex, this.fontSize, this.fontColor, this.backgroundColor);
		InterstitialManager.getInstance(this).reloadAd();
		finish();
	}
	
	/**
	 * Required by OnSeekBarChangeListener; all work happens in onProgressChanged.
	 */
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void run() {
		try {
			// Sleeps, then posts message 0 to handler; an interrupt lands in the catch and nothing
			// is posted.
			Thread.sleep(delayMillis);
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
