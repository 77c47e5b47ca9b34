/*
 * Stand-in for the Facebook Audience Network SDK. There is no ad network here: every load reports
 * its failure through its listener on the main looper, and nothing is ready to show.
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
