/*
 * Stand-in for Google Mobile Ads, under the short names the app calls. There is no ad network
 * here: every load reports its failure through its listener on the main looper.
 */
package d.g.b.a.a;

/** A banner size; a is the standard banner. */
public final class f_2 {
    public static final f_2 a = new f_2();
}
