/*
 * Attached to each loaded Google interstitial: b clears AdManager.googleInterstitial so that
 * showInterstitial falls back to the other networks, and a requests a new interstitial and then
 * runs any pending action. c and d do nothing.
 */
package app.ads2;

import android.app.Activity;

import androidx.annotation.NonNull;

public class InterstitialCallback extends d.g.b.a.a.i {
    public final Activity owner;

    public InterstitialCallback(Activity owner) {
        this.owner = owner;
    }

    @Override
    public void b(@NonNull d.g.b.a.a.a_2 adError) {
        AdManager.googleInterstitial = null;
    }

    @Override
    public void a() {
        AdManager.loadGoogleInterstitial(owner);
        if (AdManager.isNotBlankText(AdManager.pendingId)) {
            AdManager.handlePending(owner, AdManager.pendingId, AdManager.pendingType);
        }
    }


    @Override
    public void c() {
    }

    @Override
    public void d() {
    }
}
