/*
 * Part of the stand-in for the Google Mobile Ads SDK: there is no ad server here, so every ad
 * request is answered, on the main thread, with no fill.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoAdServer {

    private NoAdServer() {
    }

    static void request(final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
