/*
 * Stand-in for Google Mobile Ads, under the short names the app calls. There is no ad network
 * here: every load reports its failure through its listener on the main looper.
 */
package d.g.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.g.b.a.a.w.b_2;
import d.g.b.a.a.w.c_2;

/** The SDK entry point. */
public class l {
    /** Initialises the SDK and tells the listener when done. */
    public static void i(Context context, final c_2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new b_2());
            }
        });
    }
}
