/*
 * Stand-in for Google Mobile Ads, under the short names the app calls. There is no ad network
 * here: every load reports its failure through its listener on the main looper.
 */
package d.g.b.a.a;

/** A load error; b is its message. */
public class j {
    public static final String NO_NETWORK = "No ad network is reachable";
    public final String b;

    public j(String message) {
        this.b = message;
    }
}
