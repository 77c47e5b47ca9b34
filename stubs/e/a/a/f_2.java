/*
 * Stand-in for the rate-dialog library, under the short names the app calls. The app builds the
 * dialog itself; this keeps its options and does the work of its three buttons.
 */
package e.a.a;

/** Told which dialog button was clicked. */
public interface f_2 {
    void a(int which);
}
