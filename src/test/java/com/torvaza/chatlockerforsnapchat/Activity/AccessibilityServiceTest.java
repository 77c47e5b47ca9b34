/*
 * Drives MyAccessibilityService with hand-built events and window trees, then checks which screen
 * it starts, what it writes to the store and which static flags it leaves. Each test starts from
 * reset state with the chat app and a launcher installed. A chat is stored as a state digit, the
 * name and a "------" separator, where 1 means locked. Opening a chat while the home screen's pick
 * flag is set adds it to the store instead of guarding it. Started intents are read newest first.
 */
package com.torvaza.chatlockerforsnapchat.Activity;

import static com.torvaza.chatlockerforsnapchat.Activity.TestSupport.CHAT_APP;
import static com.torvaza.chatlockerforsnapchat.Activity.TestSupport.app;
import static com.torvaza.chatlockerforsnapchat.Activity.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chatlocker.snaplock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ads2.AdManager;
import lockerapp.data.local.io.prefs.PrefHelper;

/** The accessibility service, fed events and windows as Android feeds them. */
@RunWith(RobolectricTestRunner.class)
public class AccessibilityServiceTest {
    private MyAccessibilityService service;

    @Before
    public void setUp() {
        // Static flags and the store outlive each test, so they are reset before the installs and
        // the service are set up.
        TestSupport.resetAppState();
        TestSupport.installChatApp();
        TestSupport.installLauncher();
        service = Robolectric.setupService(MyAccessibilityService.class);
    }

    /**
     * Builds an event as the framework delivers it: the type, the source package and class, and
     * the visible texts in order.
     */
    private static AccessibilityEvent event(int type, String packageName, String className, String... texts) {
        AccessibilityEvent event = AccessibilityEvent.obtain(type);
        event.setPackageName(packageName);
        event.setClassName(className);
        for (String text : texts) {
            event.getText().add(text);
        }
        return event;
    }

    /**
     * Children are attached through the Robolectric shadow, because real node trees come only from
     * a live window.
     */
    private static AccessibilityNodeInfo node(String className, String text, AccessibilityNodeInfo... children) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setClassName(className);
        node.setText(text);
        for (AccessibilityNodeInfo child : children) {
            shadowOf(node).addChild(child);
        }
        return node;
    }

    /** The chat app's window with a chat open: its name above the "Send a Chat" field. */
    private void openChat(String name) {
        openChatWindow(node("android.widget.TextView", name));
    }

    private void openChatWindow(AccessibilityNodeInfo header) {
        // The root holds the header first and the message field second, and the name is read from
        // the header.
        AccessibilityNodeInfo root = node("android.widget.FrameLayout", null, header, node("android.widget.EditText", "Send a Chat"));
        // The tree is installed before the event fires, so it is the active window when the
        // service handles the event.
        shadowOf(service).setRootInActiveWindow(root);
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, CHAT_APP, "android.widget.FrameLayout"));
    }

    private void click(String packageName, String className, String... texts) {
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_VIEW_CLICKED, packageName, className, texts));
    }

    /**
     * The chat app restarted, the launcher and then the home screen (the host hands the newest
     * start first): returns the home screen's intent.
     */
    private static Intent assertBackToHome() {
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("isLoadAd", false));
        assertEquals(TestSupport.LAUNCHER, nextStarted().getComponent());
        Intent chatApp = nextStarted();
        assertEquals(TestSupport.CHAT_APP_MAIN, chatApp.getComponent());
        // The mask requires both flags while allowing others, so the chat app is restarted in a
        // fresh task.
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        assertEquals(flags, chatApp.getFlags() & flags);
        // Pick mode must already be off by the time the home screen is started.
        assertFalse(HomeActivity.snapchatLaunched);
        return home;
    }

    private static void assertStarted(Class<?> screen) {
        Intent started = nextStarted();
        // When nothing was started, comparing with null makes the failure show the expected class
        // name.
        assertEquals(screen.getName(), started == null ? null : started.getComponent().getClassName());
    }

    @Test
    public void theChatOpenedInPickModeIsLockedAndListed() {
        // Setting this flag puts the service in pick mode, so the opened chat is stored instead of
        // guarded.
        HomeActivity.snapchatLaunched = true;
        openChat("alice");
        // The stored entry is "1" + "alice" + "------": the locked digit, the name and the
        // separator.
        assertEquals("1alice------", PrefHelper.getString(app(), "name"));
        Intent homeIntent = assertBackToHome();
        // pendingName keeps the new entry without its separator, and the home list shows "alice"
        // once the adapter drops the digit.
        assertEquals("1alice", HomeActivity.pendingName);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        RecyclerView list = home.findViewById(R.id.list);
        assertEquals("alice", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
    }

    @Test
    public void aChatRowClickedInPickModeIsAddedToTheStore() {
        PrefHelper.putString(app(), "name", "1alice------");
        HomeActivity.snapchatLaunched = true;
        // The row click carries the chat name as its first text; "2m" is another text in the row
        // and is never stored.
        click(CHAT_APP, "android.view.ViewGroup", "bob", "2m");
        // The new entry is appended after the entries already stored.
        assertEquals("1alice------1bob------", PrefHelper.getString(app(), "name"));
        assertBackToHome();
    }

    @Test
    public void aNameInsideALongerStoredNameIsPickedAsItsOwnChat() {
        PrefHelper.putString(app(), "name", "1malice------");
        HomeActivity.snapchatLaunched = true;
        // "alice" occurs inside "1malice------" yet is still added, so the check must match whole
        // entries, not any substring.
        openChat("alice");
        assertEquals("1malice------1alice------", PrefHelper.getString(app(), "name"));
        assertBackToHome();

        HomeActivity.snapchatLaunched = true;
        // "lice" likewise occurs inside both stored entries and still becomes a third one.
        click(CHAT_APP, "android.view.ViewGroup", "lice", "2m");
        assertEquals("1malice------1alice------1lice------", PrefHelper.getString(app(), "name"));
    }

    @Test
    public void theChatNameNestedInTheHeaderIsTheOneLocked() {
        HomeActivity.snapchatLaunched = true;
        // The name sits two levels deep with a "Typing..." text after it, and only "alice" is
        // stored.
        openChatWindow(node("android.widget.LinearLayout", null,
                node("android.widget.LinearLayout", null, node("android.widget.TextView", "alice")),
                node("android.widget.TextView", "Typing...")));
        assertEquals("1alice------", PrefHelper.getString(app(), "name"));
    }

    @Test
    public void pickingAStoredChatTellsTheUserOnTheHomeScreen() {
        PrefHelper.putString(app(), "name", "1alice------");
        HomeActivity.snapchatLaunched = true;
        // The chat is already stored, so the store is left alone and a message of type 1 is queued
        // in AdManager for the home screen.
        openChat("alice");
        assertEquals("1alice------", PrefHelper.getString(app(), "name"));
        assertEquals("alice already exists in locker", AdManager.pendingId);
        assertEquals(1, AdManager.pendingType);

        Robolectric.buildActivity(HomeActivity.class, assertBackToHome()).setup();
        // Runs the pending main-thread work, so the home screen's ad attempts and toast happen
        // before the checks.
        TestSupport.idle();
        assertEquals("alice already exists in locker", ShadowToast.getTextOfLatestToast());
        // Every interstitial failed; only the first ran the pending message, which is now spent.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("", AdManager.pendingId);
        assertEquals(0, AdManager.pendingType);
    }

    @Test
    public void aLockedChatGetsThePinScreenOnceUntilTheLauncherArmsTheGuard() {
        // bob has state 0 and alice state 1, so only alice is locked.
        PrefHelper.putString(app(), "name", "0bob------1alice------");
        openChat("alice");
        assertStarted(NewPasswordPermission.class);
        // Showing the PIN screen disarms the guard, so reopening the same chat starts nothing.
        assertFalse(MyAccessibilityService.shouldCheck);

        openChat("alice");
        assertNull(nextStarted());

        // A launcher window means the user has left the chat app, and that re-arms the guard.
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.android.launcher3", "com.android.launcher3.Launcher"));
        assertTrue(MyAccessibilityService.shouldCheck);
        openChat("alice");
        assertStarted(NewPasswordPermission.class);
    }

    @Test
    public void aLockedNameInsideALongerStoredNameIsGuardedToo() {
        // Here the unlocked "malice" contains "alice", and the locked entry must still be found.
        PrefHelper.putString(app(), "name", "0malice------1alice------");
        openChat("alice");
        assertStarted(NewPasswordPermission.class);

        // A click in the notification shade that names the chat goes through the same lookup.
        click("com.android.systemui", "android.widget.FrameLayout", "Snapchat", "alice");
        assertStarted(NewPasswordPermission.class);
    }

    @Test
    public void unlockedUnknownOrPausedChatsAreNotGuarded() {
        PrefHelper.putString(app(), "name", "0bob------1alice------");
        // bob is unlocked and carol is not stored, so neither trips the guard and it stays armed.
        openChat("bob");
        openChat("carol");
        assertNull(nextStarted());
        assertTrue(MyAccessibilityService.shouldCheck);

        // passstatus "1" pauses locking for every chat, even the locked alice.
        PrefHelper.putString(app(), "passstatus", "1");
        openChat("alice");
        assertNull(nextStarted());
    }

    @Test
    public void recentsAndSystemUiArmTheGuardToo() {
        // The guard is disarmed by hand so the test can see each window event arm it.
        MyAccessibilityService.shouldCheck = false;
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.android.systemui", "com.android.systemui.recents.RecentsActivity"));
        assertTrue(MyAccessibilityService.shouldCheck);
        MyAccessibilityService.shouldCheck = false;
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.android.systemui", "com.android.systemui.statusbar.phone.StatusBarWindowView"));
        assertTrue(MyAccessibilityService.shouldCheck);
    }

    @Test
    public void aShadeNotificationNamingALockedChatOpensThePinScreen() {
        PrefHelper.putString(app(), "name", "1alice------");
        // The first text is the app's label and the second the chat name, and the name picks the
        // stored entry.
        click("com.android.systemui", "android.widget.FrameLayout", "Snapchat", "alice");
        assertStarted(NewPasswordPermission.class);
    }

    @Test
    public void aShadeClickFallsBackToTheRememberedNotificationAfter600Ms() {
        PrefHelper.putString(app(), "name", "1alice------");
        // The notification text "from alice" leaves "alice" as the remembered name.
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED, CHAT_APP, "android.app.Notification", "from alice"));
        assertEquals("alice", service.pendingName);

        // This click names no stored chat, so nothing starts yet, but the guard is already
        // disarmed while the service waits.
        click("com.android.systemui", "android.widget.FrameLayout", "Snapchat", "New Snap");
        assertNull(nextStarted());
        assertFalse(MyAccessibilityService.shouldCheck);
        // After 600 ms the service falls back to the remembered name and then clears it.
        TestSupport.idleFor(600);
        assertStarted(NewPasswordPermission.class);
        assertEquals("", service.pendingName);
    }

    @Test
    public void settingsGuardCoversForceStopClearDataAndTheServiceSwitch() {
        // A stored currentpass wakes the Settings guard, because a key never written reads "0".
        PrefHelper.putString(app(), "currentpass", "set");
        // Opening the app's row in Settings is allowed on its own; the Force stop that follows is
        // what gets guarded.
        click("com.android.settings", "android.widget.LinearLayout", "SnapLock");
        assertNull(nextStarted());
        click("com.android.settings", "android.widget.Button", "Force stop");
        assertStarted(NewSettingPermission.class);

        // Clear data is guarded the same way once the row has been opened.
        click("com.android.settings", "android.widget.LinearLayout", "SnapLock");
        click("com.android.settings", "android.widget.Button", "Clear data");
        assertStarted(NewSettingPermission.class);

        // The row showing "On" is the accessibility service's switch, and it is guarded without a
        // second click.
        click("com.android.settings", "android.widget.LinearLayout", "SnapLock", "On");
        assertStarted(NewSettingPermission.class);
    }

    @Test
    public void settingsGuardSleepsWithoutAPin() {
        // With currentpass at its "0" default, neither the switch nor Force stop is guarded.
        click("com.android.settings", "android.widget.LinearLayout", "SnapLock", "On");
        click("com.android.settings", "android.widget.Button", "Force stop");
        assertNull(nextStarted());
    }
}
