/*
 * Stand-in for the Facebook Audience Network SDK. There is no ad network here: every load reports
 * its failure through its listener on the main looper, and nothing is ready to show.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
