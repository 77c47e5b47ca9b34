/*
 * Second step of the banner chain: it holds the activity and layout from AdManager.showBanner and,
 * when the Facebook banner reports an error, adds a MoPub banner to that layout. The other
 * callbacks do nothing, so a Facebook banner that loads stays in place.
 */
package app.ads2;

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

    public FacebookBannerListener(Activity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    // Fall back to a MoPub banner when the Facebook banner fails to load
    @Override
    public void onError(Ad ad, AdError adError) {
        // The banner is stored in AdManager.mopubBanner so that destroyAds can release it; the
        // layout is centred horizontally, and the banner spans the full width with its height set
        // by its content.
        AdManager.mopubBanner = new MoPubView(activity);
        AdManager.mopubBanner.setAdUnitId(activity.getResources().getString(R.string.mopup_banner));
        AdManager.mopubBanner.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
        AdManager.mopubBanner.loadAd(MoPubView.MoPubAdSize.HEIGHT_50);
        AdManager.mopubBanner.loadAd();
        AdManager.mopubBanner.setBannerAdListener(new MoPubBannerListener());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(AdManager.mopubBanner, params);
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
