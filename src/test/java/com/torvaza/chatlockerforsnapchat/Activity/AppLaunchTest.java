/*
 * Resolves the package's launch intent and builds whichever activity that intent names. On a fresh
 * install with no PIN saved, it checks that the screen's title is the set-PIN prompt. The window's
 * visible texts are gathered depth-first and printed on one line.
 */
package com.torvaza.chatlockerforsnapchat.Activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chatlocker.snaplock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does, from its LAUNCHER entry, and prints its first screen's
 * texts: the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    @Test
    public void launcherOpensThePinSetUpOnAFreshInstall() throws Exception {
        // Returns null when the package declares no launcher activity, and the next line would
        // then throw.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.chatlocker.snaplock");
        // The class is looked up by name from the intent, so the test follows whatever the
        // manifest declares.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

        StringBuilder shown = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), shown);
        System.out.println("First screen of " + screen.getSimpleName() + ":" + shown);
        assertEquals(activity.getString(R.string.pinlock_settitle), ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }

    /**
     * Hidden or gone views are skipped together with all their children. Non-empty texts are
     * appended in tree order as " [text]", so two labels A and B give " [A] [B]".
     */
    private static void collectTexts(View view, StringBuilder shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                collectTexts(((ViewGroup) view).getChildAt(k), shown);
            }
        }
    }
}
