/*
 * Stand-in for the Facebook Audience Network SDK. There is no ad network here: every load reports
 * its failure through its listener on the main looper, and nothing is ready to show.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** The banner view: empty, so it takes no room, while no ad is loaded. */
public class AdView extends FrameLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(final AdViewLoadConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config.listener != null) {
                    config.listener.onError(AdView.this, AdError.NETWORK_ERROR);
                }
            }
        });
    }

    public void destroy() {
    }

    /** The load settings, built in place. */
    public static class AdViewLoadConfig {
        AdListener listener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
