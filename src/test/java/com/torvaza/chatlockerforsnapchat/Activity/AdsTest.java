/*
 * Checks the app's ad code under Robolectric with no ad network. The home screen's banner layout
 * must end up holding a Google, a Facebook and a MoPub ad view in that order, and AdLoader must
 * build the same chain in any layout it is given. AdManager's static interstitial field is filled
 * by hand with a stub so that showing, dismissal and failure can be driven step by step.
 * Assertions read the shadow log by tag and message, so setUp clears it and each test sees only
 * its own entries.
 */
package com.torvaza.chatlockerforsnapchat.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.chatlocker.snaplock.R;
import com.mopub.mobileads.MoPubView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdLoader;
import app.ads2.AdManager;
import app.ads2.InterstitialCallback;
import d.g.b.a.a.i;

/** The banner chain and the interstitials of app.ads2 and app.ads, with no ad network. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() {
        TestSupport.resetAppState();
        ShadowLog.clear();
    }

    /**
     * Children are checked by index, so an extra or reordered view fails. Masking the gravity with
     * the horizontal mask ignores any vertical bits, so the check passes whether or not the layout
     * also sets a vertical gravity.
     */
    private static void assertChainOfThree(RelativeLayout layout) {
        assertEquals(3, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(layout.getChildAt(1) instanceof com.facebook.ads.AdView);
        assertTrue(layout.getChildAt(2) instanceof MoPubView);
        assertEquals(Gravity.CENTER_HORIZONTAL, layout.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    /**
     * Matches a substring against every entry logged under the tag, so a test can look for an
     * error code inside a longer message. Returns false when no entry matches, including when
     * nothing was logged under that tag.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theHomeScreensBannerFallsFromGoogleToFacebookToMoPub() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RelativeLayout banner = home.findViewById(R.id.adlayout);
        // The chain and the log are only checked after idling, so any work queued on the main
        // looper has run first.
        TestSupport.idle();
        assertChainOfThree(banner);
        assertTrue(logged("Banner Error", "NO_CONNECTION"));
    }

    /** A Google interstitial that loaded, as the network would hand it over. */
    static class LoadedInterstitial extends d.g.b.a.a.y.a_2 {
        /**
         * Each call to the show override adds the activity it was given, so the list's size counts
         * how many times this interstitial was shown.
         */
        final List<Activity> shownOn = new ArrayList<>();
        /**
         * Kept by the override below so that the test can call its methods directly and drive what
         * happens after showing.
         */
        i callback;

        @Override
        public void b(i callback) {
            this.callback = callback;
        }

        @Override
        public void d(Activity activity) {
            shownOn.add(activity);
        }
    }

    @Test
    public void interstitialsShowTheLoadedOneAndReloadWhenDismissed() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.idle();
        assertTrue("MoPub's init reports an app open", logged("MoPub", "App open reported"));
        assertNull("no network, so nothing loaded", AdManager.googleInterstitial);
        // With nothing loaded, showing must return quietly: nothing is counted and nothing is
        // thrown.
        AdManager.showInterstitial(home);

        LoadedInterstitial loaded = new LoadedInterstitial();
        loaded.b(new InterstitialCallback(home));
        // AdManager holds the interstitial in a static field, so the test installs the stub
        // directly. Showing should then pass the home activity to it exactly once.
        AdManager.googleInterstitial = loaded;
        AdManager.showInterstitial(home);
        assertEquals(1, loaded.shownOn.size());

        // Dismissed: the next one is requested and a pending message reaches the user.
        AdManager.pendingId = "bob already exists in locker";
        AdManager.pendingType = 1;
        loaded.callback.a();
        assertTrue(logged("FacebookAds", "No ad network"));
        // The toast is only checked after idling, so work queued by the callback has run.
        TestSupport.idle();
        assertEquals("bob already exists in locker", ShadowToast.getTextOfLatestToast());

        // Failing to show hands the next turn to Facebook and MoPub, which have nothing either.
        loaded.callback.b(new d.g.b.a.a.a_2());
        // The failure clears the field, so the second show finds no Google interstitial and the
        // stub's count stays at one.
        assertNull(AdManager.googleInterstitial);
        AdManager.showInterstitial(home);
        assertEquals(1, loaded.shownOn.size());
        AdManager.destroyAds();
    }

    @Test
    public void returningFromTheChatAppShowsAnInterstitial() {
        TestSupport.enableAccessibilityService();
        TestSupport.installChatApp();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // With the service on and the chat app installed, tapping add launches the chat app, and
        // that launch is what keeps home alive through the pause below.
        controller.get().findViewById(R.id.img_add).performClick();
        controller.pause().stop();
        LoadedInterstitial loaded = new LoadedInterstitial();
        // The stub is installed only after stop, so the one showing counted below can only come
        // from the return through restart and resume.
        AdManager.googleInterstitial = loaded;
        controller.restart().resume();
        assertEquals(1, loaded.shownOn.size());
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void adLoaderBuildsTheSameChainAndLoadsInterstitials() {
        // A bare Activity and a layout built in code show that AdLoader needs only these two, not
        // the home screen's own views.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout layout = new RelativeLayout(activity);
        AdLoader.showBanner(activity, layout);
        AdLoader.initAds(activity);
        TestSupport.idle();
        assertChainOfThree(layout);
        assertTrue(logged("MoPub", "App open reported"));
        assertTrue(logged("FacebookAds", "No ad network"));
        // The first entry under this tag must be at error level; get(0) throws if nothing was
        // logged under it.
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("Banner Error").get(0).type);
    }
}
