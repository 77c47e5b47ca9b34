/*
 * Places a banner and preloads interstitials from three ad networks, keeping every ad object and
 * the deferred action in static fields that the listener classes share. showBanner starts a banner
 * chain in which each failure callback adds the next network's banner to the same layout. initAds
 * must run before showInterstitial or destroyAds, because those call mopubInterstitial directly.
 * showInterstitial tries Google, then Facebook, then MoPub, and the listeners reload an
 * interstitial after it is dismissed. When an interstitial closes or reports an error, the
 * listeners pass pendingId and pendingType to handlePending, which runs them and then clears them.
 */
package app.ads2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.chatlocker.snaplock.R;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import d.g.b.a.a.l;
import d.g.b.a.e.a.wj2;

public class AdManager {
    public static AdView googleBanner;
    public static InterstitialAd facebookInterstitial;
    public static com.facebook.ads.AdView facebookBanner;
    public static d.g.b.a.a.y.a_2 googleInterstitial;
    public static MoPubView mopubBanner;
    public static MoPubInterstitial mopubInterstitial;
    /**
     * Id of the deferred action; a null or blank value means nothing is pending, so every callback
     * skips handlePending.
     */
    public static String pendingId;
    /**
     * Selects the handlePending branch (1, 2 or 3); any other value does nothing but still clears
     * the pending state.
     */
    public static int pendingType;

    public AdManager() {
    }

    public static void showBanner(final Activity activity, final RelativeLayout layout) {
        googleBanner = new AdView(activity);
        googleBanner.setAdSize(d.g.b.a.a.f_2.a);
        googleBanner.setAdUnitId(activity.getResources().getString(R.string.google_banner));
        d.g.b.a.a.e_2.a_2 builder = new d.g.b.a.a.e_2.a_2();
        d.g.b.a.a.e_2 request = new d.g.b.a.a.e_2(builder);
        googleBanner.a(request);
        // This listener is attached after the request call. Its c callback builds a Facebook
        // banner, adds it to the same layout with the layout's default parameters, and hands the
        // layout to FacebookBannerListener for the next step of the chain.
        googleBanner.setAdListener(new d.g.b.a.a.c_2() {
            public void c(d.g.b.a.a.j loadAdError) {
                // Fall back to a Facebook banner when the Google banner fails to load
                facebookBanner = new com.facebook.ads.AdView(activity, activity.getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
                layout.addView(facebookBanner);
                AdListener listener = new FacebookBannerListener(activity, layout);

                facebookBanner.loadAd(facebookBanner.buildLoadAdConfig().withAdListener(listener).build());
            }

            public void onAdClicked() {
            }

            public void b() {
            }

            public void e() {
            }

            public void g() {
            }
        });
        // Full width, and as tall as its content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(googleBanner, params);
    }

    /**
     * Starts the three interstitials in the order Google, Facebook, MoPub; each listener keeps the
     * activity so that later reloads and pending actions can use it. The MoPub SDK is configured
     * with the banner unit id string, and its init listener reports an app open when it finishes.
     */
    public static void initAds(final Activity activity) {
        l.i(activity, new d.g.b.a.a.w.c_2() {
            public void a(@NonNull d.g.b.a.a.w.b_2 initializationStatus) {
            }
        });
        loadGoogleInterstitial(activity);
        facebookInterstitial = new InterstitialAd(activity, activity.getResources().getString(R.string.facebook_interstitialAds));
        InterstitialAdListener listener = new FacebookInterstitialListener(activity);
        facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(listener).build());

        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(activity.getResources()
                .getString(R.string.mopup_banner)).build();
        MoPub.initializeSdk(activity, sdkConfiguration, new SdkInitListener(activity));
        mopubInterstitial = new MoPubInterstitial(activity, activity.getResources()
                .getString(R.string.mopup_interstitial));
        mopubInterstitial.setInterstitialAdListener(new MoPubInterstitialListener(activity));
        mopubInterstitial.load();
    }

    /**
     * A null value stays null and fails the check, whitespace trims to empty and fails, and " a "
     * trims to "a" and passes.
     */
    public static boolean isNotBlankText(String text) {
        text = !TextUtils.isEmpty(text) ? text.trim() : text;
        return !TextUtils.isEmpty(text);
    }

    public static void loadGoogleInterstitial(final Activity activity) {
        d.g.b.a.a.e_2.a_2 builder = new d.g.b.a.a.e_2.a_2();
        d.g.b.a.a.e_2 request = new d.g.b.a.a.e_2(builder);
        // Callback a receives the error: it logs the error's b value, clears googleInterstitial so
        // showInterstitial moves on to Facebook or MoPub, and runs any pending action. Callback b
        // stores the result and attaches InterstitialCallback, which requests a new one later.
        d.g.b.a.a.y.a_2.a(activity, activity.getResources().getString(R.string.google_interstitialAds), request, new d.g.b.a.a.y.b_2() {
            public void a(@NonNull d.g.b.a.a.j loadAdError) {
                Log.i("FacebookAds", loadAdError.b);
                googleInterstitial = null;
                if (AdManager.isNotBlankText(pendingId)) {
                    AdManager.handlePending(activity, pendingId, pendingType);
                }

            }

            public void b(@NonNull d.g.b.a.a.y.a_2 interstitialAd) {
                googleInterstitial = interstitialAd;
                Log.e("FacebookAds", "onAdLoaded");
                interstitialAd.b(new InterstitialCallback(activity));
            }
        });
    }

    /**
     * Shows at most one interstitial, checked in priority order. Any exception, including one from
     * mopubInterstitial when initAds has not run, is printed and swallowed, so the caller gets no
     * signal. Example: if googleInterstitial is null and the Facebook ad is not loaded, MoPub
     * shows only if isReady is true.
     */
    public static void showInterstitial(final Activity activity) {
        try {
            if (googleInterstitial != null) {
                googleInterstitial.d(activity);
            } else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.show();
            } else if (mopubInterstitial.isReady()) {
                mopubInterstitial.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The destroy calls run in sequence inside one try, so an exception from one skips the ones
     * after it. googleBanner and googleInterstitial are not touched here.
     */
    public static void destroyAds() {
        try {
            if (facebookInterstitial != null)
                facebookInterstitial.destroy();
            if (facebookBanner != null)
                facebookBanner.destroy();
            mopubInterstitial.destroy();
            if (mopubBanner != null)
                mopubBanner.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Runs the deferred action stored in pendingId/pendingType, then clears it
    public static void handlePending(Activity activity, String id, int type) {
        // Type 1 passes 2 as the last argument, type 2 passes 1 and type 3 passes 3; the id is
        // passed unchanged, with 0 as the third argument. Setting pendingId to an empty string
        // makes isNotBlankText false, so a later callback does not run the same action again.
        switch (type) {
            case 1:
                wj2.o(activity, id, 0, 2);
                break;
            case 2:
                wj2.o(activity, id, 0, 1);
                break;
            case 3:
                wj2.o(activity, id, 0, 3);
                break;
        }
        AdManager.pendingId = "";
        AdManager.pendingType = 0;
    }
}
