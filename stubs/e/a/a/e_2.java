/*
 * Stand-in for the rate-dialog library, under the short names the app calls. The app builds the
 * dialog itself; this keeps its options and does the work of its three buttons.
 */
package e.a.a;

import java.lang.ref.Reference;

/**
 * The dialog options: a shows the "later" button, b makes the dialog cancelable, c is the store,
 * d, e_3, f, g_2 and h are the title, message, rate, later and never texts, i a message that
 * replaces e_3, j the button callback.
 */
public class e_2 {
    public boolean a = true;
    public boolean b = false;
    public int c = 1;
    public int d = R.string.new_rate_dialog_title;
    public int e_3 = R.string.new_rate_dialog_message;
    public int f = R.string.new_rate_dialog_ok;
    public int g_2 = R.string.new_rate_dialog_later;
    public int h = R.string.new_rate_dialog_never;
    public String i;
    public Reference<f_2> j;
}
