/*
 * Drives HomeActivity through Robolectric. It checks the list of locked chats read from the "name"
 * preference, and the add button's outcomes: service off, chat app missing or disabled, and chat
 * app launched. It also covers the drawer, pressing back twice to exit, the rate prompt and the
 * autostart dialog that is asked once per install. Accessibility, the installed chat app and
 * started activities are arranged and read back through TestSupport. Dialogs are read through the
 * shadow classes, which are reset between phases so that a later check does not find an earlier
 * dialog.
 */
package com.torvaza.chatlockerforsnapchat.Activity;

import static com.torvaza.chatlockerforsnapchat.Activity.TestSupport.app;
import static com.torvaza.chatlockerforsnapchat.Activity.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chatlocker.snaplock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.locker.base.ads.AppDialog;
import app.locker.base.ui.AppState;
import app.locker.base.ui.SwipeCallback;
import lockerapp.data.local.io.prefs.PrefHelper;

/** The home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void setUp() {
        TestSupport.resetAppState();
    }

    private static HomeActivity openHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static void assertEmptyState(HomeActivity home, boolean empty) {
        // When empty, both empty-state texts are visible and the list and txt_del are gone;
        // otherwise it is the reverse.
        int emptyTexts = empty ? View.VISIBLE : View.GONE;
        int list = empty ? View.GONE : View.VISIBLE;
        assertEquals(emptyTexts, home.findViewById(R.id.nochat).getVisibility());
        assertEquals(emptyTexts, home.findViewById(R.id.nochat1).getVisibility());
        assertEquals(list, home.findViewById(R.id.list).getVisibility());
        assertEquals(list, home.findViewById(R.id.txt_del).getVisibility());
    }

    private static String row(HomeActivity home, int position) {
        RecyclerView list = home.findViewById(R.id.list);
        // Only rows the RecyclerView has laid out have a view holder. A position outside them
        // gives null, and this line then throws.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.chat_name)).getText().toString();
    }

    private static void clickOk(AppDialog dialog) {
        dialog.findViewById(R.id.dialog_ok).performClick();
    }

    @Test
    public void homeListsTheLockedChatsByName() {
        // Two entries, each ending in six dashes. The rows show the names without their leading
        // character: "alice" and "bob".
        PrefHelper.putString(app(), "name", "1alice------1bob------");
        HomeActivity home = openHome();
        assertEquals("SnapLock", home.toolbar.getTitle().toString());
        assertEmptyState(home, false);
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.list)).getAdapter().getItemCount());
        assertEquals("alice", row(home, 0));
        assertEquals("bob", row(home, 1));
    }

    @Test
    public void homeWithNoChatsShowsTheEmptyState() {
        assertEmptyState(openHome(), true);
    }

    @Test
    public void swipingARowLeftDeletesThatChat() {
        PrefHelper.putString(app(), "name", "1alice------1bob------");
        HomeActivity home = openHome();
        RecyclerView list = home.findViewById(R.id.list);
        // Built directly and called through onSwiped, so no touch gesture is needed. The swipe
        // direction passed below matches the LEFT given here.
        SwipeCallback swipe = new SwipeCallback(0, ItemTouchHelper.LEFT, home);

        swipe.onSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.LEFT);
        // Deleting the second row leaves only the first entry in the preference string.
        assertEquals("1alice------", PrefHelper.getString(app(), "name"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEmptyState(home, false);

        swipe.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        // Deleting the last row stores "0" rather than an empty string, and the empty state comes
        // back.
        assertEquals("0", PrefHelper.getString(app(), "name"));
        assertEmptyState(home, true);
    }

    @Test
    public void addWithTheServiceOffAsksForAccessibilityThenGuides() {
        HomeActivity home = openHome();
        home.findViewById(R.id.img_add).performClick();
        AppDialog dialog = (AppDialog) ShadowDialog.getLatestDialog();
        assertEquals("Accessibility permission is required to lock chat/group.", ((TextView) dialog.findViewById(R.id.dialog_body)).getText().toString());
        assertEquals("Enable", ((TextView) dialog.findViewById(R.id.dialog_ok)).getText().toString());

        clickOk(dialog);
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted().getAction());
        // Nothing else is started right away; the guide only comes after 500 ms of clock time.
        assertNull(nextStarted());
        TestSupport.idleFor(500);
        Intent guide = nextStarted();
        assertEquals(ShowViewTransparent.class.getName(), guide.getComponent().getClassName());
        // The guide is built from the very intent home started, and a tap on its guide view closes
        // it.
        ShowViewTransparent shown = Robolectric.buildActivity(ShowViewTransparent.class, guide).setup().get();
        shown.findViewById(R.id.guide).performClick();
        assertTrue(shown.isFinishing());
    }

    @Test
    public void addWithoutTheChatAppSaysItIsNotInstalled() {
        TestSupport.enableAccessibilityService();
        HomeActivity home = openHome();
        home.findViewById(R.id.img_add).performClick();
        AppDialog dialog = (AppDialog) ShadowDialog.getLatestDialog();
        assertEquals("SnapChat Not Install", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        clickOk(dialog);
        assertFalse(dialog.isShowing());
        assertFalse(HomeActivity.snapchatLaunched);

        // Installed but disabled: the package is there, with nothing to launch.
        PackageInfo disabled = new PackageInfo();
        disabled.packageName = TestSupport.CHAT_APP;
        shadowOf(app().getPackageManager()).installPackage(disabled);
        home.findViewById(R.id.img_add).performClick();
        // Each tap shows a new dialog, not the earlier one again.
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("SnapChat Not Install", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
        assertFalse(HomeActivity.snapchatLaunched);
    }

    @Test
    public void addStartsTheChatAppFreshInPickModeAndHomeStaysOpen() {
        TestSupport.enableAccessibilityService();
        TestSupport.installChatApp();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.img_add).performClick();

        Intent started = nextStarted();
        assertEquals(TestSupport.CHAT_APP_MAIN, started.getComponent());
        // Masking with both flags checks that each one is set while allowing any others, so the
        // chat app starts in a fresh task.
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        assertEquals(flags, started.getFlags() & flags);
        assertTrue(HomeActivity.snapchatLaunched);
        assertTrue(AppState.isSnapchatLaunched);

        // Leaving for the chat app keeps the home screen; coming back resumes it.
        controller.pause().stop();
        assertFalse(home.isFinishing());
        controller.restart().resume();
        // Coming back clears the AppState flag that the launch set.
        assertFalse(AppState.isSnapchatLaunched);
    }

    @Test
    public void leavingHomeAnyOtherWayFinishesIt() {
        TestSupport.enableAccessibilityService();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.pause();
        // Without a chat app launch, pausing alone makes home finish.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void theDrawerOpensFromTheToolbarAndBackClosesItFirst() {
        HomeActivity home = openHome();
        View toggle = null;
        // Takes the last ImageButton among the toolbar's children as the drawer toggle. If there
        // is none, toggle stays null and the click throws.
        for (int k = 0; k < home.toolbar.getChildCount(); k++) {
            if (home.toolbar.getChildAt(k) instanceof android.widget.ImageButton) {
                toggle = home.toolbar.getChildAt(k);
            }
        }
        toggle.performClick();
        settle(home);
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));

        // With the drawer open, back only closes it: no exit toast is shown and home keeps
        // running.
        home.onBackPressed();
        settle(home);
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }

    /** Lets the drawer's slide run its frames to the end. */
    private static void settle(HomeActivity home) {
        // 40 frames of 20 ms move the clock 800 ms. Drawing the decor view on each frame makes the
        // views run computeScroll, which advances the drawer along its slide.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 40; frame++) {
            TestSupport.idleFor(20);
            home.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void theDrawersChangePinItemOpensThePinSetUp() {
        HomeActivity home = openHome();
        // The menu action is performed directly, without opening the drawer.
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_change_pin, 0);
        Intent started = nextStarted();
        assertEquals(NewFirstPermission.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("set_pin", false));
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() {
        HomeActivity home = openHome();
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // After 2000 ms the second press counts as a first press again: a second toast appears and
        // home stays open.
        TestSupport.idleFor(2000);
        home.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());

        // This third press comes straight after the second, inside the window, so home finishes.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theRatePromptWaitsForTheSixthLaunchAndThreeDaysThenRates() {
        // This launch counts too, but the write below then sets the launch count to four outright.
        openHome();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With four launches recorded, the next open is the fifth. daysAgo(3) puts the install
        // date three days and one second back.
        ratePrefs().edit().putInt("android_rate_launch_times", 4).putLong("android_rate_install_date", daysAgo(3)).commit();
        openHome();
        assertNull("fifth launch", ShadowAlertDialog.getLatestAlertDialog());

        // This is the sixth launch and three days have passed, so the prompt appears.
        HomeActivity home = openHome();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("sixth launch", rate);
        assertEquals(home.getString(R.string.new_rate_dialog_title), shadowOf(rate).getTitle().toString());
        clickAndIdle(rate, DialogInterface.BUTTON_POSITIVE);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rating opens the store page for the app's own package.
        assertEquals("market://details?id=com.chatlocker.snaplock", store.getDataString());
        assertNoRatePromptOnTheNextLaunch();
    }

    @Test
    public void laterAsksAgainFiveDaysOnAndNeverStopsAsking() {
        // Nine launches and thirty days meet both thresholds on the first open.
        ratePrefs().edit().putInt("android_rate_launch_times", 9).putLong("android_rate_install_date", daysAgo(30)).commit();
        openHome();
        // After the neutral button, the next launch asks nothing.
        clickAndIdle(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertNoRatePromptOnTheNextLaunch();

        // Moving the reminder time five days back makes the prompt due again.
        ratePrefs().edit().putLong("android_rate_remind_interval", daysAgo(5)).commit();
        openHome();
        clickAndIdle(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertNoRatePromptOnTheNextLaunch();
    }

    private static SharedPreferences ratePrefs() {
        return app().getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
    }

    private static long daysAgo(int days) {
        // Subtracts the days in milliseconds plus one more second, so a threshold of that many
        // days is already past. For example, daysAgo(3) is now minus 259,201,000 ms.
        return System.currentTimeMillis() - days * 24L * 60 * 60 * 1000 - 1000;
    }

    private static void clickAndIdle(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        TestSupport.idle();
    }

    private static void assertNoRatePromptOnTheNextLaunch() {
        // Reset first; otherwise the dialog from the earlier launch would still be found as the
        // latest.
        ShadowAlertDialog.reset();
        openHome();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void autoStartIsAskedOncePerInstallOnXiaomi() {
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setBrand("xiaomi");
        TestSupport.enableAccessibilityService();
        // On the first launch with this manufacturer and the service on, the autostart dialog
        // shows, and OK opens the manufacturer's autostart management screen.
        openHome();
        AppDialog dialog = (AppDialog) ShadowDialog.getLatestDialog();
        assertEquals("Enable AutoStart", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        clickOk(dialog);
        assertFalse(dialog.isShowing());
        assertEquals(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
                nextStarted().getComponent());

        // Cleared so the check below only sees dialogs from the second launch. None appears,
        // because the first launch already asked.
        ShadowDialog.reset();
        openHome();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void autoStartOnHonorOpensHuaweisScreen() {
        ShadowBuild.setManufacturer("HONOR");
        ShadowBuild.setBrand("HONOR");
        TestSupport.enableAccessibilityService();
        openHome();
        clickOk((AppDialog) ShadowDialog.getLatestDialog());
        // Only the package of the started screen is compared, not its class.
        assertEquals("com.huawei.systemmanager", nextStarted().getComponent().getPackageName());
    }
}
