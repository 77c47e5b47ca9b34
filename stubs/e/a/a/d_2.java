/*
 * Stand-in for the rate-dialog library, under the short names the app calls. The app builds the
 * dialog itself; this keeps its options and does the work of its three buttons.
 */
package e.a.a;

import android.content.Context;
import android.content.DialogInterface;

/** The never button: stops asking. */
public class d_2 implements DialogInterface.OnClickListener {
    private final Context context;
    private final f_2 callback;

    public d_2(Context context, f_2 callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit().putBoolean("android_rate_is_agree_show_dialog", false).apply();
        if (callback != null) {
            callback.a(which);
        }
    }
}
