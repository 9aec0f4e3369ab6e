/*
 * Stand-in for the Google Mobile Ads SDK's banner view. No ad server is reachable, so every load
 * answers its listener, on the main thread, with no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends plain View here, while the SDK's banner is a ViewGroup that hosts the ad's own views.
 */
public class AdView extends View {

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        NoAdServer.request(adListener);
    }
}
