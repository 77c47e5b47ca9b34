/*
 * Points the auto-start dialog's ALLOW button at one device maker's process-protection settings
 * screen.
 */
package app.locker.base.ui;

import android.app.Activity;

public class HonorAutoStartListener extends AutoStartListener {

    public HonorAutoStartListener(Activity activity) {
        super(activity, "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
    }
}
