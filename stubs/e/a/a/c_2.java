/*
 * Stand-in for the rate-dialog library, under the short names the app calls. The app builds the
 * dialog itself; this keeps its options and does the work of its three buttons.
 */
package e.a.a;

import android.content.Context;
import android.content.DialogInterface;

/** The later button: remembers now, so the reminder interval counts from here. */
public class c_2 implements DialogInterface.OnClickListener {
    private final Context context;
    private final f_2 callback;

    public c_2(Context context, f_2 callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit().putLong("android_rate_remind_interval", System.currentTimeMillis()).apply();
        if (callback != null) {
            callback.a(which);
        }
    }
}
