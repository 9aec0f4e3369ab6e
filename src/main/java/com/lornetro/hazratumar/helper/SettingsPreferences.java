/*
 * Reads and writes the device, font and color settings in the SettingsPref shared-preferences
 * file. One editor is created in the constructor and reused, and each save commits it. The getters
 * return HashMaps that fall back to defaults for unset keys: a fontIndex of -1, a fontEnglish of 0
 * and empty color strings.
 */
package com.lornetro.hazratumar.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Stores device, font and color settings in shared preferences.
 */

public class SettingsPreferences {
    Context context;
    int mode = 0; // only the current app can access the shared preferences.
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public SettingsPreferences(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("SettingsPref", mode);
        // Every setter queues changes on this one editor, so each commit also writes anything
        // queued earlier.
        editor = preferences.edit();
    }

    public String getDevice() {
        // Returns "small" until setDevice has stored a value.
        return preferences.getString("device", "small");
    }

    public void saveFontSettings(int fontIndex, int fontEnglish, String fontColor,
                                 String backgrndColor) {
        // The font index is stored under fontIndex, the key getFontSettings reads back.
        editor.putInt("fontIndex", fontIndex);
        editor.putInt("fontEnglish", fontEnglish);
        editor.putString("fontColor", fontColor);
        editor.putString("backgrndColor", backgrndColor);

        // commit writes the changes to disk before it returns, so a read right after a save sees
        // the new values.
        editor.commit();
    }

    public void setDevice(String text) {
        editor.putString("device", text);
        editor.commit();
    }

    public HashMap getFontSettings() {
        HashMap settings = new HashMap();
        // The int values are boxed into Integer in a raw HashMap, so callers must cast them back.
        settings.put("fontIndex", preferences.getInt("fontIndex", -1));

        settings.put("fontEnglish", preferences.getInt("fontEnglish", 0));

        return settings;
    }

    public HashMap getColorSettings() {
        HashMap settings = new HashMap();
        // Unset colors come back as empty strings, not null.
        settings.put("fontColor", preferences.getString("fontColor",
                ""));
        settings.put("backgrndColor", preferences.getString(
                "backgrndColor", ""));

        return settings;
    }
}
