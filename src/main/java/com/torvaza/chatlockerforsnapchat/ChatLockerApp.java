/*
 * Opens the app's settings file once when the process starts and stores it, together with one
 * shared editor, in PreferenceManager before any screen runs.
 */
package com.torvaza.chatlockerforsnapchat;

import android.app.Application;

import com.torvaza.chatlockerforsnapchat.preferences.PreferenceManager;

public class ChatLockerApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceManager.preferences = getSharedPreferences("snaplock_settings", MODE_PRIVATE);
        PreferenceManager.editor = PreferenceManager.preferences.edit();
    }
}
