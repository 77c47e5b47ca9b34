/*
 * Stand-in for the MoPub SDK. There is no ad network here: every load reports its failure
 * through its listener on the main looper, and nothing is ready to show.
 */
package com.mopub.common;

public class SdkConfiguration {
    public final String adUnitId;

    private SdkConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(adUnitId);
        }
    }
}
