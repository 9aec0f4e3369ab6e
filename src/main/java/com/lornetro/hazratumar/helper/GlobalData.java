/*
 * Application subclass that holds display settings shared by every screen. It keeps fixed color
 * and font-size tables, plus the chosen font index, colors and device string, which are set and
 * read through plain accessors. When the process starts, it also asks InterstitialManager to show
 * an ad.
 */
package com.lornetro.hazratumar.helper;

import android.app.Application;

import com.lornetro.ads.InterstitialManager;

/**
 * Data that can be shared throughout the application.
 */

public class GlobalData extends Application {

    /**
     * Both color tables hold three hex strings, so a color index from 0 to 2 is valid for either
     * table.
     */
    public final String[] fontColors = {
            "#2C1C14",
            "#790000",
            "#002C58",};
    public final String[] backgroundColors = {
            "#F4E6CE",
            "#007694",
            "#E1E8ED",};

    /**
     * All three size tables have six entries, so one index reads matching sizes from each; for
     * example, index 4 gives 24, 35 and 78.
     */
    public final int[] fontSizes = {
            16, 18, 20, 22, 24, 26,
    };

    public final int[] fontSizesMedium = {
            24, 26, 28, 30, 35, 40,
    };

    public final int[] fontSizesLarge = {
            32, 36, 40, 44, 78, 85
    };

    public Boolean adsShown = false;

    private int fontEnglish;
    private String device;
    /**
     * Stays -1 until setFontIndex is called, the same default that
     * SettingsPreferences.getFontSettings returns when nothing is stored.
     */
    private int fontIndex = -1;

    private String fontColor;
    private String backgroundColor;


    public int getFontEnglish() {
        return fontEnglish;
    }

    public void setFontEnglish(int fontEnglish) {
        this.fontEnglish = fontEnglish;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontIndex(int fontIndex) {
        this.fontIndex = fontIndex;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDevice() {
        return device;
    }

    public int getFontIndex() {
        return fontIndex;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs once per process before any activity, so the ad is requested
        // at app start, with this application passed as the context.
        InterstitialManager.getInstance(this).showAd();
    }
}
