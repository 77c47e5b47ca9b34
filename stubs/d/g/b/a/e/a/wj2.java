/*
 * Stand-in for Google Mobile Ads' internal message helper, under the short name the app calls.
 */
package d.g.b.a.e.a;

import android.content.Context;
import android.widget.Toast;

public class wj2 {
    /** Shows the text to the user as a Toast for the given duration; the type picks no style here. */
    public static void o(Context context, String text, int duration, int type) {
        Toast.makeText(context, text, duration).show();
    }
}
