/*
 * Points the auto-start dialog's ALLOW button at one device maker's background-startup manager
 * screen.
 */
package app.locker.base.ui;

import android.app.Activity;

public class VivoAutoStartListener extends AutoStartListener {

    public VivoAutoStartListener(Activity activity) {
        super(activity, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
    }
}
