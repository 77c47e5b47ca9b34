/*
 * Stand-in for the MoPub SDK. There is no ad network here: every load reports its failure
 * through its listener on the main looper, and nothing is ready to show.
 */
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
