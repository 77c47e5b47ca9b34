package com.torvaza.chatlockerforsnapchat.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.amirarcane.lockscreen.andrognito.pinlockview.PinLockView;
import com.chatlocker.snaplock.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

import app.ads2.AdManager;
import app.locker.base.ui.AppState;

/** What Android, the chat app and the launcher supply to the tests, and the user's taps. */
final class TestSupport {
    static final String CHAT_APP = "com.snapchat.android";
    static final ComponentName CHAT_APP_MAIN = new ComponentName(CHAT_APP, CHAT_APP + ".LandingPageActivity");
    static final ComponentName LAUNCHER = new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher");

    private TestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Clears the app's static state, which outlives one test's application. */
    static void resetAppState() {
        AdManager.pendingId = null;
        AdManager.pendingType = 0;
        AdManager.googleInterstitial = null;
        AppState.isSnapchatLaunched = false;
        HomeActivity.snapchatLaunched = false;
        HomeActivity.pendingName = "";
        MyAccessibilityService.shouldCheck = true;
        // Drops the rate manager's single instance, which holds the application context it was
        // built with, so the next test builds a fresh one.
        e.a.a.a_2.a = null;
    }

    static void installChatApp() {
        addActivity(CHAT_APP_MAIN, Intent.CATEGORY_LAUNCHER);
    }

    static void installLauncher() {
        addActivity(LAUNCHER, Intent.CATEGORY_HOME);
    }

    private static void addActivity(ComponentName component, String category) {
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        packages.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(category);
        // Implicit activity starts only match filters that carry CATEGORY_DEFAULT, so without it
        // the component would not resolve.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(component, filter);
    }

    static void enableAccessibilityService() {
        Settings.Secure.putInt(app().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        // The setting is a colon-separated list of package/class component names; writing it
        // replaces the list with just this service.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.chatlocker.snaplock/" + MyAccessibilityService.class.getName());
    }

    /** Taps the keys of the screen's keypad, one a character. */
    static void enterPin(Activity activity, String digits) {
        PinLockView keypad = activity.findViewById(R.id.pinlockView);
        for (char digit : digits.toCharArray()) {
            // key returns null when no button has that label, so a character that is not on the
            // keypad fails with a NullPointerException here.
            key(keypad, String.valueOf(digit)).performClick();
        }
    }

    private static Button key(View view, String label) {
        // Searches depth-first in child order and returns the first button whose text equals the
        // label.
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                Button found = key(((ViewGroup) view).getChildAt(k), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Intent nextStarted() {
        // Removes and returns the oldest intent not yet taken, or null when none is left.
        return shadowOf(app()).getNextStartedActivity();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Moves the looper's clock forward and runs every task that falls due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
