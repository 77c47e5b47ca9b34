/*
 * Sets up banner and interstitial ads from three ad SDKs and keeps the live ad objects in public
 * static fields that the listener classes in this package read and replace. showBanner adds a
 * Google banner to the layout. Its listener's c callback adds a Facebook banner, and that banner's
 * FacebookBannerListener may add a MoPub banner too, so one layout can hold several banner views.
 * initAds calls loadGoogleInterstitial and loads Facebook and MoPub interstitials, which their
 * listeners reload from these fields on dismissal.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.chatlocker.snaplock.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdView;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import d.g.b.a.a.j;
import d.g.b.a.a.l;

public class AdLoader {
    public static AdView googleBanner;
    public static MoPubView mopubBanner;
    public static com.facebook.ads.AdView facebookBanner;
    /**
     * The interstitial listeners read these fields when an ad is dismissed, so another initAds
     * call makes later reloads use the newest instances.
     */
    public static InterstitialAd facebookInterstitial;
    public static MoPubInterstitial mopubInterstitial;

    public static void showBanner(final Activity bannerActivity, final RelativeLayout bannerLayout){

        googleBanner = new AdView(bannerActivity);
            googleBanner.setAdSize(d.g.b.a.a.f_2.a);
            googleBanner.setAdUnitId(bannerActivity.getResources().getString(R.string.google_banner));
            d.g.b.a.a.e_2.a_2 builder = new d.g.b.a.a.e_2.a_2();
            d.g.b.a.a.e_2 request = new d.g.b.a.a.e_2(builder);
            googleBanner.a(request);
            googleBanner.setAdListener(new d.g.b.a.a.c_2() {
                @Override
                public void onAdClicked() {

                }

                @Override
                public void b() {

                }

                @Override
                public void e() {

                }

                @Override
                public void g() {

                }

                // Falls back to a Facebook banner when the Google banner fails to load
                @Override
                public void c(@NonNull j loadAdError) {
                    // Each call makes a new Facebook banner, overwrites facebookBanner and adds it
                    // beside the Google view. The listener keeps the activity and layout so that a
                    // later error can add a MoPub banner there as well.
                    facebookBanner = new com.facebook.ads.AdView(bannerActivity, bannerActivity.getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
                    bannerLayout.addView(facebookBanner);
                    FacebookBannerListener adListener = new FacebookBannerListener(bannerActivity,bannerLayout);
                    com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = facebookBanner.buildLoadAdConfig().withAdListener(adListener).build();
                    facebookBanner.loadAd(loadAdConfig);
                }
            });
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerLayout.addView(googleBanner, adParams);
    }

    /**
     * The MoPub interstitial is created and loaded right after initializeSdk is called, without
     * waiting for MopubInitListener.
     */
    public static void initAds(final Activity activity) {
        l.i(activity, new d.g.b.a.a.w.c_2() {
            @Override
            public void a(d.g.b.a.a.w.b_2 initializationStatus) {

            }
        });
        loadGoogleInterstitial(activity);
        facebookInterstitial = new InterstitialAd(activity, activity.getResources().getString(R.string.facebook_interstitialAds));
        FacebookInterstitialListener listener = new FacebookInterstitialListener();
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = facebookInterstitial.buildLoadAdConfig().withAdListener(listener).build();
        facebookInterstitial.loadAd(loadAdConfig);
        // The SDK configuration uses the mopup_banner string, the same unit id that
        // FacebookBannerListener gives the MoPub banner.
        MoPub.initializeSdk(activity, new SdkConfiguration.Builder(activity.getResources().getString(R.string.mopup_banner)).build(),new MopubInitListener(activity));
        mopubInterstitial = new MoPubInterstitial(activity, activity.getResources().getString(R.string.mopup_interstitial));
        mopubInterstitial.setInterstitialAdListener(new MopubInterstitialListener());
        mopubInterstitial.load();
    }
    /**
     * Runs from initAds and again from GoogleInterstitialCallback.a, each time with a new request.
     * The loaded object that reaches b is kept in no field; it is only given a callback bound to
     * the same activity.
     */
    public static void loadGoogleInterstitial(final Activity activity){
        d.g.b.a.a.e_2.a_2 builder = new d.g.b.a.a.e_2.a_2();
        d.g.b.a.a.e_2 request = new d.g.b.a.a.e_2(builder);
        d.g.b.a.a.y.a_2.a(activity, activity.getResources().getString(R.string.google_interstitialAds), request, new d.g.b.a.a.y.b_2(){
            @Override
            public void a(@NonNull j loadAdError) {
                Log.i("FacebookAds",loadAdError.b);
            }

            @Override
            public void b(@NonNull d.g.b.a.a.y.a_2 interstitialAd) {
                Log.e("FacebookAds","onAdLoaded");
                interstitialAd.b(new GoogleInterstitialCallback(activity));
            }
        });
    }
}
