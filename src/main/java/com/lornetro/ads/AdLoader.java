/*
 * Requests interstitial ads through the Google Mobile Ads InterstitialAd and shows each one as
 * soon as it loads. loadInterstitial replaces the current ad, so the listeners of earlier ads find
 * themselves stale and do nothing. A failed first request posts a recall task to a main-looper
 * handler, and reload repeats the request flagged as a recall. reset removes that pending task and
 * drops the ad.
 */
package com.lornetro.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Requests one interstitial at a time and shows it once it has loaded. A failed first request is
 * tried once more after RECALL_DELAY_MILLIS through an AdRecallTask on the main thread.
 */
class AdLoader {
    /**
     * One minute; the tests scale their waits by this value.
     */
    static final long RECALL_DELAY_MILLIS = 60000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAd interstitialAd;
    private AdRecallTask recallTask;
    private String adUnitId;

    AdLoader(Context context) {
        this.context = context;
    }

    /**
     * isRecall is true only for the request that an AdRecallTask makes, so its failure schedules
     * no further recall.
     */
    void loadInterstitial(String adUnitId, final boolean isRecall) {
        Log.v("Ads", "Load");
        // Kept so reload can repeat the request with the same unit.
        this.adUnitId = adUnitId;
        final InterstitialAd ad = new InterstitialAd(context);
        // Every listener compares its own ad with this field, so replacing it silences the
        // callbacks of all earlier requests.
        interstitialAd = ad;
        ad.setAdUnitId(adUnitId);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // An ad dropped by reset() is not shown.
                if (ad == interstitialAd) ad.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Comparing with the field ignores ads replaced by a later request or dropped by
                // reset.
                if (ad != interstitialAd || isRecall) return;
                recallTask = new AdRecallTask(AdLoader.this);
                handler.postDelayed(recallTask, RECALL_DELAY_MILLIS);
            }
        });
        ad.loadAd(new AdRequest.Builder().build());
    }

    void reload() {
        // Cleared first, so a later reset finds no task left to remove.
        recallTask = null;
        loadInterstitial(adUnitId, true);
    }

    /**
     * Drops the current ad and cancels a recall that is still pending.
     */
    void reset() {
        if (recallTask != null) handler.removeCallbacks(recallTask);
        recallTask = null;
        interstitialAd = null;
    }
}
