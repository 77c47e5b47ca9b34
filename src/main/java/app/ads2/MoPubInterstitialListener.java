/*
 * Handles MoPub interstitial events for AdManager and keeps the activity from initAds for
 * handlePending. On a failure it runs any pending action without reloading. On dismissal it first
 * reloads the shared AdManager.mopubInterstitial and then runs the pending action.
 */
package app.ads2;

import android.app.Activity;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubInterstitialListener implements MoPubInterstitial.InterstitialAdListener {
    public final Activity activity;

    public MoPubInterstitialListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        if (AdManager.isNotBlankText(AdManager.pendingId)) {
            AdManager.handlePending(activity, AdManager.pendingId, AdManager.pendingType);
        }
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        // The reload comes before the pending action so that a later showInterstitial call can
        // find the MoPub ad ready again.
        AdManager.mopubInterstitial.load();
        if (AdManager.isNotBlankText(AdManager.pendingId)) {
            AdManager.handlePending(activity, AdManager.pendingId, AdManager.pendingType);
        }
    }
}
