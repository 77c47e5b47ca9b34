/*
 * Logs MoPub banner failures under the tag "Banner Error", with the error code name and the
 * banner. Every other banner event is ignored, so no further fallback follows the MoPub banner.
 */
package app.ads2;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class MoPubBannerListener implements MoPubView.BannerAdListener {

    @Override
    public void onBannerLoaded(MoPubView banner) {
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        Log.e("Banner Error", "==>" + errorCode.name() + "======" + banner);
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
    }

    @Override
    public void onBannerExpanded(MoPubView banner) {
    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
    }
}
