/*
 * Keeps one process-wide instance that owns a single AdLoader and asks it to load an interstitial
 * with the ad unit id from the string resources.
 */
package com.lornetro.ads;

import android.content.Context;

import com.lornetro.hazratumar.R;

public class InterstitialManager {
    private static InterstitialManager instance = null;
    private Context context;
    private AdLoader adLoader;

    private InterstitialManager(Context context) {
        this.context = context.getApplicationContext();
        this.adLoader = new AdLoader(this.context);
    }

    /**
     * Only the context from the first call is used, and only its application context is kept;
     * later arguments are ignored.
     */
    public static InterstitialManager getInstance(Context context) {
        if (instance == null) instance = new InterstitialManager(context);
        return instance;
    }

    public void showAd() {
        adLoader.loadInterstitial(context.getResources().getString(R.string.admob_interistitial), false);
    }

    /**
     * Differs from showAd only by calling reset on the loader before the same load request.
     */
    public void reloadAd() {
        adLoader.reset();
        adLoader.loadInterstitial(context.getResources().getString(R.string.admob_interistitial), false);
    }
}
