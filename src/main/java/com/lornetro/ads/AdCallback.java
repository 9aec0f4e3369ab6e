/*
 * Declares a single no-argument callback, onRecall, for ad code to invoke.
 */
package com.lornetro.ads;

public interface AdCallback {
	
	void onRecall();
}
