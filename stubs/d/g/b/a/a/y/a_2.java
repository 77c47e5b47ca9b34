/*
 * Stand-in for Google Mobile Ads, under the short names the app calls. There is no ad network
 * here: every load reports its failure through its listener on the main looper.
 */
package d.g.b.a.a.y;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.g.b.a.a.e_2;
import d.g.b.a.a.i;
import d.g.b.a.a.j;

/** An interstitial ad; a loads one, b sets its content callback, d shows it. */
public abstract class a_2 {
    public static void a(Context context, String adUnitId, e_2 request, final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(new j(j.NO_NETWORK));
            }
        });
    }

    public abstract void b(i callback);

    public abstract void d(Activity activity);
}
