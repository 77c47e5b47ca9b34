package com.torvaza.chatlockerforsnapchat.preferences;

import android.content.SharedPreferences;

/**
 * The app's settings, such as the once-per-install "isFirst" flag. ChatLockerApp opens both at
 * start, so every screen can use them without a context.
 */
public class PreferenceManager {
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
}
