/*
 * Stand-in for the rate-dialog library, under the short names the app calls. The app builds the
 * dialog itself; this keeps its options and does the work of its three buttons.
 */
package e.a.a;

import android.content.Context;

/**
 * The rate manager: a the single instance, b its context, c the dialog options, d the days since
 * install, e the launches and f the days since "later" before the dialog shows.
 */
public class a_2 {
    public static volatile a_2 a;
    public final Context b;
    public final e_2 c = new e_2();
    public int d = 10;
    public int e = 10;
    public int f = 1;

    public a_2(Context context) {
        this.b = context.getApplicationContext();
    }

    /** True when at least the given number of days has passed since the given time. */
    public static boolean a(long time, int days) {
        return System.currentTimeMillis() - time >= days * 24L * 60 * 60 * 1000;
    }
}
