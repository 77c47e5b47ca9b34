/*
 * The device-specific subclasses share this listener, and each one only fixes the package and
 * activity of the screen to open. ALLOW dismisses the dialog first, then starts that screen
 * through an explicit intent.
 */
package app.locker.base.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import app.locker.base.ads.AppDialog;

/** ALLOW in the "Enable AutoStart" dialog: closes it and opens the maker's auto-start screen. */
public class AutoStartListener implements AppDialog.ButtonListener {
    public final Activity activity;
    public final ComponentName autoStartScreen;

    public AutoStartListener(Activity activity, String packageName, String className) {
        this.activity = activity;
        this.autoStartScreen = new ComponentName(packageName, className);
    }

    @Override
    public void onOkButtonClicked(AppDialog appDialog) {
        appDialog.dismiss();
        // Naming the component directly means only that exact screen can answer the intent.
        activity.startActivity(new Intent().setComponent(autoStartScreen));
    }
}
