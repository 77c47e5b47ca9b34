/*
 * Stand-in for the Facebook Audience Network SDK. There is no ad network here: every load reports
 * its failure through its listener on the main looper, and nothing is ready to show.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NETWORK_ERROR = new AdError("Network Error");
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
