/*
 * Lists fixed sayings in a ListView through ListItemAdapter in saying mode, with an ad area driven
 * by the same banner retry chain as the quiz screens. onResume starts a thread that sleeps
 * delayMillis and then posts to handler. Each post requests a banner and schedules the next post
 * until one loads or six attempts are spent, and then a static image is shown instead. Closing a
 * banner restores the full retry budget.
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
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lornetro.hazratumar.helper.ListItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class SayingsActivity extends Activity implements Runnable {

	ListView sayingsList;
	ListItemAdapter adapter;
	int retryCount = 6;
	int delayMillis = 3 * 1000;
	Thread delayThread;
	ImageView adImage;
	AdView adView;
	Boolean adLoaded = false;
	boolean showTutorAd = false;
	
	/**
	 * Passed to ListItemAdapter when the adapter is built; nothing here changes it afterwards.
	 */
	boolean sayingMode = true;
	
	/**
	 * Source strings for the list; onCreate copies them in order, so list position matches array
	 * index.
	 */
	String [] sayings = {"The one who steps back will not progress.",
 "Three Things build love: To make Salam (greeting), To make space for a person in a gathering, To address a person in a respectable and good manner.",
 "Nothing is worst that avarice that destroys the mind, not even Alcohol.",
 "In the performance of your duties, neither be over-zealous, nor indifferent.",
 "Do not trust the character of one who cannot control his temper.",
 "To laugh excessively is a sign of no remorse for death.",
 "The relationship of true humility and genuine fear of ALLAH (S.W.T) is with the heart and not by a show of outward actions.",
 "Whosoever shows you your faults, he is your friend. Those that pay you lip service in praise are your executioners.",
 "Don't forget your own self while preaching to others.",
 "The most intelligent amongst you is he who fears ALLAH (S.W.T) the most.",
 "One day a man was praising Hazrat Umar (R.A.), he replied by saying why are you destroying me even more with my desires (Nafs).",
 "The sound of music and that of a mourner are two of the worst sounds.",
 "Save yourself from the Fires of Hell even if it means by doing a favour with half a date (fruit). If this too is not possible then with sweet words.",
 "One who guards his secrets is surely safe.",
 "One should not judge a person by the number of Salaat (prayer) or Roza (fasting) but by his wisdom and honesty.",
 "Prayer is connected to the heart not by mere apparent actions",
 "Never put off for tomorrow what you can do today.",
 "One who keeps his own counsel keeps his affairs in his own hand.",
 "Fear him whom you hate.",
 "The wisest man is he who can account for his actions.",
 "He who does not know evil will fall into it.",
 "The less of the world, the freer you live",
 "Avoidance of sin is lighter than the pain of remorse.",
 "On every dishonest man there are two watchmen, his possessions and his way of living.",
 "Allah is happy with such rulers whose slaves are under their control",
 "If your ruler is just, then praise God; but if he is unjust, pray to God to rid you of him."};
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {	
			super.handleMessage(msg);
			// Sleeps before each request start at 3 s, grow by 10 s and wrap back to 3 s once past
			// 41 s: 3, 13, 23, 33, 43 and 3 s. A further 13 s later, retryCount is 0 and the
			// fallback runs.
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
				delayThread = new Thread(SayingsActivity.this);
				delayThread.start();				
			}else if (!adLoaded || (retryCount == 0 && !adLoaded)){
				// showing the full page static image when ad fails for some reason 
				showTutorAd = true;
				// Reached on any message once no retries remain and nothing has loaded.
				SayingsActivity.this.adImage.setVisibility(View.VISIBLE);
				adView.setVisibility(View.GONE);
			}
		}
	};
	
	/**
	 * Maps the four AdRequest error codes to labels; any other code gives an empty string.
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
	private class SayingsAdListener extends AdListener {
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
			// Here a closed banner refills the retry budget to 6, so the restarted chain can
			// request again, up to six times, while adLoaded is false.
			retryCount = 6;
		    delayThread.interrupt();
		    delayThread = new Thread(SayingsActivity.this);
			delayThread.start();

			if (isNetworkAvailable()){
				Intent intent = new Intent(getApplicationContext(), PremiumInfoActivity.class);
				startActivity(intent);
			}
			
			
		}

		  @Override
		  public void onAdFailedToLoad(int errorCode) {
		  }

		  /**
		   * Opens TutorActivity only when the fallback image was shown.
		   */
		  @Override
		  public void onAdLeftApplication() {
			if (showTutorAd){
				Intent intent = new Intent(getApplicationContext(), TutorActivity.class);
				startActivity(intent);
			}
		  }
	}
	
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
	 * Opens the publisher page until the fallback has run, and the lessons page after it.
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_sayings);
		adImage = (ImageView) findViewById(R.id.adimg);
		adView = (AdView) findViewById(R.id.adView);
				
		// Both ad views start hidden; onAdLoaded reveals the banner and the handler's fallback
		// reveals the image.
		adImage.setVisibility(View.GONE);
		adView.setVisibility(View.GONE);
		
		adView.setAdListener(new SayingsAdListener());
		sayingsList = (ListView) findViewById(R.id.listSayings); 

        // The array is copied into a list for the adapter; an empty array would give an empty list
        // view.
        List<String> sayingList = new ArrayList<String>();
        
        for (int i = 0; i < sayings.length; i++) {
        	sayingList.add(sayings[i]);
		}
        
        adapter = new ListItemAdapter(this, sayingList, sayingMode);
    	sayingsList.setAdapter(adapter);
    	
	}
	protected void onPause() {
		super.onPause();
		// Ends the pending sleep without a post and drops any queued message, so the chain stops
		// while the screen is paused.
		delayThread.interrupt();
		handler.removeMessages(0);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	    // Each resume starts a fresh chain with the full budget and the 3 s first delay.
	    retryCount = 6;
	    delayMillis = 3 * 1000;
		delayThread = new Thread(this);
		delayThread.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Repeats the interrupt on stop, on whichever thread was started last.
		delayThread.interrupt();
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
