/*
 * Stand-in for the rate-dialog library, under the short names the app calls. The app builds the
 * dialog itself; this keeps its options and does the work of its three buttons.
 */
package e.a.a;

/** The library's dialog style on Android 5. */
public final class h {
    public static final int CustomLollipopDialogStyle = R.style.CustomLollipopDialogStyle;
}
