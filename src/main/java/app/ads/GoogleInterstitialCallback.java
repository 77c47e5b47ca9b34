/*
 * Holds the activity needed to request another Google interstitial through
 * AdLoader.loadGoogleInterstitial from its a callback. loadGoogleInterstitial attaches a fresh
 * instance to each loaded ad, and the b, c and d callbacks do nothing.
 */
package app.ads;

import android.app.Activity;

import androidx.annotation.NonNull;

import d.g.b.a.a.i;

public class GoogleInterstitialCallback extends i {
    public final Activity activity;

    public GoogleInterstitialCallback(Activity activity){
        this.activity = activity;
    }

    // Loads a new interstitial once the shown one is dismissed
    @Override
    public void a() {
            AdLoader.loadGoogleInterstitial(activity);
    }

    @Override
    public void b(@NonNull d.g.b.a.a.a_2 adError) {

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }
}
