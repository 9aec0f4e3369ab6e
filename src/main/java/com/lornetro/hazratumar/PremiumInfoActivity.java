/*
 * Shows the premium-info layout in a window without a title bar and does nothing else.
 */
package com.lornetro.hazratumar;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Tells about the premium, ad-free version. Opened when an ad is closed with a network up.
 */
public class PremiumInfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_premium_info);
	}
}
