/*
 * Points the auto-start dialog's ALLOW button at one device maker's auto-start management screen.
 */
package app.locker.base.ui;

import android.app.Activity;

public class XiaomiAutoStartListener extends AutoStartListener {

    public XiaomiAutoStartListener(Activity activity) {
        super(activity, "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
    }
}
