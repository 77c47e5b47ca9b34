/*
 * Once MoPub SDK initialization finishes, reports an app open through MoPubConversionTracker,
 * using the activity passed in from AdManager.initAds.
 */
package app.ads2;

import android.app.Activity;

import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubConversionTracker;

public class SdkInitListener implements SdkInitializationListener {
    public final Activity activity;

    public SdkInitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationFinished() {
        new MoPubConversionTracker(activity).reportAppOpen();
    }
}
