/*
 * Caches typefaces read from the app's assets, keyed by asset path, so later lookups of a path
 * reuse the first Typeface made for it.
 */
package app.ads;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class TypefaceCache {
	public static Map<String, Typeface> typefaces = new HashMap<>();

	public static Typeface loadTypeface(String typefaceName, Context context) {
		// The context is used only on a miss. If createFromAsset throws, nothing is put into the
		// map, so the next call for that path tries again.
		if (!typefaces.containsKey(typefaceName)) {
			Typeface typeface = Typeface.createFromAsset(context.getAssets(), typefaceName);
			typefaces.put(typefaceName, typeface);
		}
		return typefaces.get(typefaceName);
	}
}
