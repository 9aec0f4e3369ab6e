/*
 * Runs a timed quiz over questions loaded from the quiz database, scoring taps on four option
 * views and handing the score to QuizResult once questionNumber passes 16. onCreate loads the
 * questions and shows the first one, and each option tap scores, cancels the timer and shows the
 * next. Alongside, a banner retry chain runs: run() sleeps delayMillis on a background thread and
 * then posts to handler. The handler requests a banner and starts the next sleep until a banner
 * loads or retries run out, when a static image takes the banner's place. onPause stops both the
 * timer and the chain, and onResume restarts them.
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
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lornetro.ads.InterstitialManager;
import com.lornetro.hazratumar.helper.QuizDatabaseHelper;
import com.lornetro.hazratumar.helper.QuizItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class QuizActivity1 extends Activity implements Runnable {

	QuizDatabaseHelper dbHelper;
	/**
	 * Static, so the loaded question list is shared by every instance of the activity and is
	 * replaced on each initDatabase call.
	 */
	public static List questions = new ArrayList();
	public QuizItem currentQuestion;
	TextView questionNoText, timeText, questionText;
	TextView option1Text, option2Text, option3Text, option4Text;
	CountDownTimer countDownTimer;
	/**
	 * Retry budget for the banner chain; onResume sets it back to 6 and the first delay back to 3
	 * s.
	 */
	int retryCount = 6;
	int delayMillis = 3 * 1000;
	Thread delayThread;
	ImageView adImage;
	AdView adView;
	Boolean adLoaded = false;
	boolean showTutorAd = false;
	
	/**
	 * Starts at -3 so that the first interstitial reload comes on the fourth question shown; see
	 * updateAdCounter.
	 */
	private int adCounter = -3;
	
	int questionNumber = 0;
	int score = 0;
	boolean timerRunning = false;
	long tickInterval = 1000;
	/**
	 * Countdown length in ms for a question; showQuestion resets it to 21000 whenever it is under
	 * 20000.
	 */
	long timeLeft = 21000;
	long savedTimeLeft = 0;
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {	
			super.handleMessage(msg);
			// With 6 retries the sleeps run 3, 13, 23, 33, 43, 3 and 13 s, because after 43 s the
			// delay is over 41000 and wraps back to 3000. The seventh message, about 131 s after
			// the chain starts, finds retryCount at 0 and falls to the fallback branch if no
			// banner has loaded. Once adLoaded is true, neither branch runs and the chain ends.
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
				delayThread = new Thread(QuizActivity1.this);
				delayThread.start();				
			}else if (!adLoaded || (retryCount == 0 && !adLoaded)){
				// showing the full page static image when ad fails for some reason 
				showTutorAd = true;
				// Setting showTutorAd switches onClickAdImage to the lessons page and lets
				// onAdLeftApplication open TutorActivity.
				QuizActivity1.this.adImage.setVisibility(View.VISIBLE);
				adView.setVisibility(View.GONE);
			}
		}

	};
	
	/**
	 * Maps the four AdRequest error codes to short labels; any other code yields an empty string.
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
	 * Called once for each question shown. From -3 the counter reaches 0 on the third call, so the
	 * fourth call reloads the interstitial. It then climbs to 4 and wraps to 0, so the reload
	 * recurs on calls 4, 8, 12 and 16.
	 */
	private void updateAdCounter(){
		if (adCounter == 0){
			adCounter++;
			InterstitialManager.getInstance(this).reloadAd();
		}

		if (adCounter > 3){
			adCounter = 0;
		}else{
			adCounter++;
		}
	}
	
	@SuppressWarnings("deprecation")
	private class QuizAdListener extends AdListener {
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
		    // Interrupting the pending sleep makes that thread's run() end in its catch without
		    // posting, so only the new thread's message arrives.
		    delayThread.interrupt();
		    delayThread = new Thread(QuizActivity1.this);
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
	 * Adds a point when the stored answer equals the tapped option's text, then advances whatever
	 * the result. The timer is cancelled before showQuestion so the old countdown does not keep
	 * ticking beside the new one.
	 */
	public void OnOptionClick(View view){
		String correctAnswer = currentQuestion.getAnswer();
		switch (view.getId()) {
		case R.id.btn_Option1:
			if (correctAnswer.equals(option1Text.getText())){
				score++;
			}
			break;

		case R.id.btn_Option2:
			if (correctAnswer.equals(option2Text.getText())){
				score++;
			}
			break;

		case R.id.btn_Option3:
			if (correctAnswer.equals(option3Text.getText())){
				score++;
			}
			break;

		case R.id.btn_Option4:
			if (correctAnswer.equals(option4Text.getText())){
				score++;
			}
			break;

		default:
			break;
		}
		
		questionNumber++;
		countDownTimer.cancel();
		showQuestion(questionNumber);
	}
	
	/**
	 * Returns only the seconds within the current minute, zero-padded: 21000 gives "21", 9000
	 * gives "09", 65000 gives "05".
	 */
	public String formatTime(long millis) {
		long seconds = millis/1000;
		seconds = seconds%60;
		return (seconds < 10)? "0"+seconds : String.valueOf(seconds);
	}
	
	/**
	 * Prepares the database through createDatabase, opens it and loads every quiz into questions.
	 * An IOException becomes an Error, which ends the activity rather than leaving an empty quiz.
	 */
	public void initDatabase(){

			dbHelper = new QuizDatabaseHelper(QuizActivity1.this);
			try {
				dbHelper.createDatabase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
		
		dbHelper.openDatabase();
		
		questions = dbHelper.getAllQuizzes();
	}
	
	/**
	 * The range check reads questionNumber, while the list lookup uses index, and every caller
	 * passes the same value. Indices 0 to 16 give 17 questions. The next call sends the score as a
	 * string extra to QuizResult and finishes this screen, so back does not return into the quiz.
	 */
	public void showQuestion(int index)
	{
		if (questionNumber <= 16){
			currentQuestion = (QuizItem) questions.get(index);
			questionNoText.setText("Question # " + currentQuestion.getId());
			questionText.setText(currentQuestion.getQuestion());
			option1Text.setText(currentQuestion.getOptionA());
			option2Text.setText(currentQuestion.getOptionB());
			option3Text.setText(currentQuestion.getOptionC());
			option4Text.setText(currentQuestion.getOptionD());
			
			updateAdCounter();
			
			// A new 21 s QuizTimer is built on the first question, or once timeLeft has fallen
			// under 20 s. Otherwise the existing timer is reused, and CountDownTimer.start runs it
			// again from the duration it was built with.
			if (countDownTimer == null || timeLeft < 20000){
				timeLeft = 21000;
				countDownTimer = new QuizTimer(QuizActivity1.this, timeLeft, tickInterval);				
			}
			timerRunning = true;
			countDownTimer.start();
		}else{
			String finalScore = String.valueOf(score);
			Intent intent = new Intent(QuizActivity1.this, QuizResult.class);
			intent.putExtra("Score", finalScore);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * onAdClosed uses this to decide whether to open PremiumInfoActivity. It returns true only
	 * when the active network reports both connected and available.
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
	 * Opens the publisher page in a browser while the banner chain is still trying, and the
	 * lessons page once the fallback image has been shown.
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
				
		// The views must be found before initDatabase and showQuestion, which write the first
		// question into them. Both ad views start hidden: onAdLoaded reveals the banner and the
		// handler's fallback reveals the image.
		setContentView(R.layout.activity_quiz1);
		
		adImage = (ImageView) findViewById(R.id.adimg);
		adView = (AdView) findViewById(R.id.adView);
		
		adImage.setVisibility(View.GONE);
		adView.setVisibility(View.GONE);
		
		adView.setAdListener(new QuizAdListener());
		
		questionNoText = (TextView) findViewById(R.id.text_question_no);
		timeText = (TextView) findViewById(R.id.text_time);
	    questionText = (TextView) findViewById(R.id.text_Question);
	    option1Text = (TextView) findViewById(R.id.text_Option1);
	    option2Text = (TextView) findViewById(R.id.text_Option2);
	    option3Text = (TextView) findViewById(R.id.text_Option3);
	    option4Text = (TextView) findViewById(R.id.text_Option4);

	    initDatabase();
	    showQuestion(questionNumber);
		
	}
	
	/**
	 * Interrupting delayThread ends its sleep without a post, and removeMessages drops a message
	 * already queued, so the chain pauses with the activity.
	 */
	protected void onPause() {
		super.onPause();
		timerRunning = false;
		countDownTimer.cancel();
		delayThread.interrupt();
		handler.removeMessages(0);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onCreate's first question leaves timerRunning true, so only a resume after onPause
		// builds a new timer. It starts from savedTimeLeft when that is nonzero, and otherwise
		// from timeLeft.
		if (!timerRunning){
			if (savedTimeLeft != 0){
				timeLeft = savedTimeLeft;
			}
			countDownTimer = new QuizTimer(QuizActivity1.this, timeLeft, tickInterval);				
			countDownTimer.start();
		}
	    retryCount = 6;
	    delayMillis = 3 * 1000;
		delayThread = new Thread(this);
		delayThread.start();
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
