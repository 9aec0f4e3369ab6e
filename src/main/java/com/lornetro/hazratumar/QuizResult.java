/*
 * Shows the quiz result from the Score extra as right and wrong counts, and offers a return to
 * MainActivity or a replay of the quiz. It runs the same banner retry chain as the quiz screen, a
 * sleeping thread posting to handler, but with a budget of a single request. After that request,
 * the static image is shown if no banner has loaded.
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
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class QuizResult extends Activity implements Runnable{

	ImageView adImage;
	AdView adView;
	/**
	 * One request only: the first message at 3 s loads a banner and sets the next delay to 13 s.
	 * If nothing has loaded by then, the second message shows the fallback image.
	 */
	int retryCount = 1;
	int delayMillis = 3 * 1000;
	Thread delayThread; 
	Boolean adLoaded = false;
	boolean showTutorAd = false;
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {	
			super.handleMessage(msg);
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
				delayThread = new Thread(QuizResult.this);
				delayThread.start();				
			}else if (!adLoaded || (retryCount == 0 && !adLoaded)){
				// showing the full page static image when ad fails for some reason 
				showTutorAd = true;
				// Once retryCount is 0, every later message lands here unless a banner has loaded,
				// and it also sets showTutorAd for the click handlers.
				QuizResult.this.adImage.setVisibility(View.VISIBLE);
				adView.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Same mapping of AdRequest error codes to labels as the other screens; unknown codes give an
	 * empty string.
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
	
	/**
	 * Closing an ad lengthens the delay and schedules another message. With retryCount at 0 that
	 * message cannot request a banner again.
	 */
	@SuppressWarnings("deprecation")
	private class QuizResultAdListener extends AdListener {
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
		    // The interrupt makes the old thread's run() leave through its catch without posting,
		    // so only the new thread's message arrives.
		    delayThread.interrupt();
		    delayThread = new Thread(QuizResult.this);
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
	 * The target page depends on showTutorAd, which only the handler's fallback branch sets.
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
				
		setContentView(R.layout.activity_quiz_result);
		
		adImage = (ImageView) findViewById(R.id.adimg);
		adView = (AdView) findViewById(R.id.adView);

		// Only the banner is hidden here; onResume hides the static image before each new chain.
		adView.setVisibility(View.GONE);
		
		adView.setAdListener(new QuizResultAdListener());
		
        TextView scoreText = (TextView) findViewById(R.id.text_score);
        TextView txtright = (TextView) findViewById(R.id.txt_right);
        TextView txtwrong = (TextView) findViewById(R.id.txt_wrong);
        Intent intent = getIntent();
        String score = intent.getStringExtra("Score");
        // The wrong count assumes 17 questions, matching the quiz's last index of 16: a Score of
        // "12" shows 12 right and 5 wrong.
        int wrongCount = 17 - Integer.valueOf(score);
        txtright.setText(score);
        txtwrong.setText(""+wrongCount);
        scoreText.setText(score);
		
	}

	
	/**
	 * Both buttons finish this screen after starting the next one, so back does not return to the
	 * result.
	 */
	public void onHeaderButtonClick(View view) {
		Intent intent;
		switch (view.getId()) {
		
			case R.id.btn_tick:
				intent = new Intent(getApplicationContext(), MainActivity.class);
				startActivity(intent);
				finish();
				break;
			case R.id.btn_replay:
				intent = new Intent(getApplicationContext(), QuizActivity1.class);
				startActivity(intent);
				finish();
				break;
			default:
				break;
		}
	}
	
	protected void onPause() {
		super.onPause();
		// Ends the pending sleep and drops a queued message, so no banner request runs while the
		// screen is paused.
		delayThread.interrupt();
		handler.removeMessages(0);
	}
	
	/**
	 * retryCount is not restored, so once the single attempt is spent, a later resume shows the
	 * static image 3 s in.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		adImage.setVisibility(View.GONE);
		delayMillis = 3 * 1000;
		delayThread = new Thread(this);
		delayThread.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Repeats the interrupt on stop, on whichever thread onResume or the handler started last.
		delayThread.interrupt();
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
