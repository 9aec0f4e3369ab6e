/*
 * Counts down one quiz question. Each tick stores the remaining milliseconds in savedTimeLeft and
 * shows them formatted in timeText. When time runs out, it marks the timer stopped, moves
 * questionNumber on by one and shows that next question.
 */
package com.lornetro.hazratumar;

import android.os.CountDownTimer;
import android.util.Log;

public class QuizTimer extends CountDownTimer {

	final QuizActivity1 activity;

	public QuizTimer(QuizActivity1 activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		Log.i("Timer End", "Timer onFinish");

		activity.timeText.setText("00");
		activity.timerRunning = false;
		activity.questionNumber++;
		activity.countDownTimer.cancel();

		activity.showQuestion(activity.questionNumber);
	}

	@Override
	public void onTick(long millisUntilFinished) {

		activity.savedTimeLeft = millisUntilFinished;
		activity.timeText.setText(activity.formatTime(millisUntilFinished)
				+ " Sec");

		if (activity.savedTimeLeft <= 0L) {

			activity.countDownTimer.cancel();
			activity.timerRunning = false;
		}
	}

}
