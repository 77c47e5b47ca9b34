/*
 * Stand-in for Google Mobile Ads, under the short names the app calls. There is no ad network
 * here: every load reports its failure through its listener on the main looper.
 */
package d.g.b.a.a;

/** The full-screen content callback: a is called when the ad is dismissed, b when it fails to show. */
public abstract class i {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }

    public void d() {
    }
}
