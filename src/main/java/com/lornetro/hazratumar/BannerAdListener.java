package com.lornetro.hazratumar;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Handles events that occur regarding the Banner Ads
 */

class BannerAdListener extends AdListener {
    final SubListActivity activity;

    BannerAdListener(SubListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        Log.d("Banner", "onAdLoaded");
        // The banner becomes visible only once an ad has actually arrived.
        activity.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d("Banner", "onAdFailedToLoad: " + activity.getErrorMessage(errorCode));
        // GONE rather than INVISIBLE, so a failed banner takes no layout space.
        activity.adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdOpened() {// Ad is opened from banner
        Log.d("Banner", "onAdOpened");
    }

    @Override
    public void onAdClosed() {// Ad is back to the app
        Log.d("Banner", "onAdClosed");
    }

    @Override
    public void onAdLeftApplication() {// User leaves the app
        Log.d("Banner", "onAdLeftApplication");
    }
}
