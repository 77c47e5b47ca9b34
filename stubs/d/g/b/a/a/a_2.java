/*
 * Stand-in for Google Mobile Ads, under the short names the app calls. There is no ad network
 * here: every load reports its failure through its listener on the main looper.
 */
package d.g.b.a.a;

/** An error shown by a full-screen ad. */
public class a_2 {
}
