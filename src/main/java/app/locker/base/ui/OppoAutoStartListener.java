/*
 * Points the auto-start dialog's ALLOW button at one device maker's startup-app list screen.
 */
package app.locker.base.ui;

import android.app.Activity;

public class OppoAutoStartListener extends AutoStartListener {

    public OppoAutoStartListener(Activity activity) {
        super(activity, "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
    }
}
