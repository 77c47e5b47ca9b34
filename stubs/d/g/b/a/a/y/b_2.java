/*
 * Stand-in for Google Mobile Ads, under the short names the app calls. There is no ad network
 * here: every load reports its failure through its listener on the main looper.
 */
package d.g.b.a.a.y;

import d.g.b.a.a.j;

/** The interstitial load callback: a on failure, b on success. */
public abstract class b_2 {
    public void a(j loadAdError) {
    }

    public void b(a_2 interstitialAd) {
    }
}
