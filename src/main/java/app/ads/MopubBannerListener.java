/*
 * Logs MoPub banner load failures and ignores every other banner event.
 */
package app.ads;

import android.util.Log;

import app.util.StringUtils;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class MopubBannerListener implements MoPubView.BannerAdListener{

    @Override
    public void onBannerLoaded(MoPubView banner) {

    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        // The message is "==>", then the error code's enum name, then "======", then the banner's
        // toString; createBuilder starts the builder with the first piece.
        Log.e("Banner Error",StringUtils.createBuilder("==>").append(errorCode.name()).append("======").append(banner).toString());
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
