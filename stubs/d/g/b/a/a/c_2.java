/*
 * Stand-in for Google Mobile Ads, under the short names the app calls. There is no ad network
 * here: every load reports its failure through its listener on the main looper.
 */
package d.g.b.a.a;

/** The banner listener: c is called when a load fails. */
public abstract class c_2 {
    public void onAdClicked() {
    }

    public void b() {
    }

    public void c(j loadAdError) {
    }

    public void e() {
    }

    public void g() {
    }
}
