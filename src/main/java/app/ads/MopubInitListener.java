/*
 * Reports an app open to MoPub's conversion tracker once SDK initialization finishes, using the
 * activity kept from construction. AdLoader.initAds passes an instance to MoPub.initializeSdk.
 */
package app.ads;

import android.app.Activity;

import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubConversionTracker;

public class MopubInitListener implements SdkInitializationListener {
    public final Activity activity;

    public MopubInitListener(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onInitializationFinished() {
        new MoPubConversionTracker(activity).reportAppOpen();
    }

}
