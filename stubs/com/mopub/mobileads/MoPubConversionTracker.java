/*
 * Stand-in for the MoPub SDK. There is no ad network here: every load reports its failure
 * through its listener on the main looper, and nothing is ready to show.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;

public class MoPubConversionTracker {
    private final Context context;

    public MoPubConversionTracker(Context context) {
        this.context = context;
    }

    /** With no network the report goes to the log only. */
    public void reportAppOpen() {
        Log.i("MoPub", "App open reported for " + context.getPackageName());
    }
}
