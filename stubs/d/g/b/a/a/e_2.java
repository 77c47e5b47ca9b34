/*
 * Stand-in for Google Mobile Ads, under the short names the app calls. There is no ad network
 * here: every load reports its failure through its listener on the main looper.
 */
package d.g.b.a.a;

/** An ad request, made by its builder a_2. */
public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
