/*
 * Shows the tutor layout in a window without a title bar and does nothing else.
 */
package com.lornetro.hazratumar;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Tells about the lessons that the static ad image advertises. Opened when the app is left after
 * that image has shown.
 */
public class TutorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tutor);
	}
}
