/*
 * Stand-in for the Facebook Audience Network SDK. There is no ad network here: every load reports
 * its failure through its listener on the main looper, and nothing is ready to show.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A full-screen ad; loadAd() loads again with the last settings. */
public class InterstitialAd implements Ad {
    private InterstitialLoadAdConfig lastConfig = new InterstitialLoadAdConfig();

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(final InterstitialLoadAdConfig config) {
        lastConfig = config;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config.listener != null) {
                    config.listener.onError(InterstitialAd.this, AdError.NETWORK_ERROR);
                }
            }
        });
    }

    public void loadAd() {
        loadAd(lastConfig);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }

    /** The load settings, built in place. */
    public static class InterstitialLoadAdConfig {
        InterstitialAdListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
