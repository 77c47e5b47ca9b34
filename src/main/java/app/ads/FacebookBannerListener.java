/*
 * Listens to a Facebook banner and, on its error callback, builds a MoPub banner and adds it to
 * the layout given at construction; the other callbacks do nothing.
 */
package app.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chatlocker.snaplock.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.mopub.mobileads.MoPubView;

public class FacebookBannerListener implements AdListener {
    public final Activity activity;
    public final RelativeLayout layout;

    public FacebookBannerListener(Activity activity,RelativeLayout layout){
        this.activity = activity;
        this.layout = layout;
    }

    // Falls back to a MoPub banner when the Facebook banner fails to load
    @Override
    public void onError(Ad ad, AdError adError) {
        // Every error replaces AdLoader.mopubBanner with a new view. Repeated errors therefore add
        // further views to the layout, while only the latest stays reachable through the field.
        AdLoader.mopubBanner = new MoPubView(activity);
        AdLoader.mopubBanner.setAdUnitId(activity.getResources().getString(R.string.mopup_banner));
        AdLoader.mopubBanner.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
        AdLoader.mopubBanner.loadAd(MoPubView.MoPubAdSize.HEIGHT_50);
        AdLoader.mopubBanner.loadAd();
        AdLoader.mopubBanner.setBannerAdListener(new MopubBannerListener());
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The gravity is set on the whole shared layout, not only on the MoPub view.
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(AdLoader.mopubBanner,adParams);
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
