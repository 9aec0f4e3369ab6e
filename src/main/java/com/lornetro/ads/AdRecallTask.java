/*
 * Runnable that logs "Recall" and then calls reload on the AdLoader given at construction.
 */
package com.lornetro.ads;

import android.util.Log;

class AdRecallTask implements Runnable {

  final AdLoader adLoader;

  AdRecallTask(AdLoader adLoader) {
    this.adLoader = adLoader;
  }

  public void run() {
    Log.v("Ads", "Recall");
    adLoader.reload();
  }
}
