/*
 * Reacts to Facebook interstitial events for AdManager. After the ad is dismissed it reloads the
 * same instance for the next showInterstitial call. After a dismissal or an error it runs any
 * pending action through AdManager.handlePending, and it ignores all other events.
 */
package app.ads2;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialListener implements InterstitialAdListener {
    public final Activity activity;

    public FacebookInterstitialListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        AdManager.facebookInterstitial.loadAd();
        if (AdManager.isNotBlankText(AdManager.pendingId)) {
            AdManager.handlePending(activity, AdManager.pendingId, AdManager.pendingType);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // No reload happens on error, yet the pending action still runs, so it is not held back
        // waiting for an ad.
        if (AdManager.isNotBlankText(AdManager.pendingId)) {
            AdManager.handlePending(activity, AdManager.pendingId, AdManager.pendingType);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
