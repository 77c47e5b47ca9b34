/*
 * Reloads AdLoader.mopubInterstitial whenever an interstitial is dismissed and ignores load,
 * failure, show and click events, so nothing here retries after onInterstitialFailed. It reads the
 * static field at dismissal time, so it reloads whichever instance initAds stored last.
 */
package app.ads;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MopubInterstitialListener implements MoPubInterstitial.InterstitialAdListener {
    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {}

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {}

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {}

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {}

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        AdLoader.mopubInterstitial.load();
    }
}
