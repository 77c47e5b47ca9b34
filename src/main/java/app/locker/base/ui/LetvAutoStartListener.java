/*
 * Sends ALLOW in the auto-start dialog to one device maker's autoboot management screen.
 */
package app.locker.base.ui;

import android.app.Activity;

public class LetvAutoStartListener extends AutoStartListener {

    public LetvAutoStartListener(Activity activity) {
        super(activity, "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
    }
}
