/*
 * Stand-in for the rate-dialog library, under the short names the app calls. The app builds the
 * dialog itself; this keeps its options and does the work of its three buttons.
 */
package e.a.a;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** The rate button: opens the app's store page and stops asking. */
public class b_2 implements DialogInterface.OnClickListener {
    private final Context context;
    private final f_2 callback;

    public b_2(e_2 options, Context context, f_2 callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        context.startActivity(intent);
        context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit().putBoolean("android_rate_is_agree_show_dialog", false).apply();
        if (callback != null) {
            callback.a(which);
        }
    }
}
