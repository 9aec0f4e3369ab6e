/*
 * Shows a fullscreen splash, starts SplashThread and records the device class read from a label in
 * the splash layout. XLarge is stored as large, Large as medium and anything else as small, and
 * SettingsActivity later uses the stored class to pick its font size table.
 */
package com.lornetro.hazratumar;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lornetro.hazratumar.helper.SettingsPreferences;

public class SplashActivity extends Activity {

	/**
	 * Back is ignored, so the splash cannot be dismissed early.
	 */
	public void onBackPressed () { 
	    return; 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_splash);
		
	    final Thread splashThread = new SplashThread(this);
	    splashThread.start();
	    SettingsPreferences preferences = new SettingsPreferences(this);

	    TextView tv = (TextView)findViewById(R.id.tv_deviceSize);
		String deviceSize = tv.getText().toString();
		if (deviceSize.equals("XLarge")) {
			preferences.setDevice("large");
		}else if (deviceSize.equals("Large")) {
			preferences.setDevice("medium");
		}else{
			preferences.setDevice("small");
		}
	}
}
