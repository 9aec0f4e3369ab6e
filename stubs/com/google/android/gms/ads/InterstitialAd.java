/*
 * Stand-in for the Google Mobile Ads SDK's full-screen ad. No ad server is reachable, so every
 * load answers its listener, on the main thread, with no fill, and no ad is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is discarded, whereas the SDK requires it before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        NoAdServer.request(adListener);
    }

    public void show() {
    }
}
