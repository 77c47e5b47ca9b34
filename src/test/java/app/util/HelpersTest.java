/*
 * Runs Robolectric tests that hold the helpers to exact results: string building and arithmetic in
 * StringUtils, the RecyclerView description, binder reads from parcels, the typeface cache and the
 * letter-icon attribute indexes. A change to any helper's format or arithmetic fails here.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

import app.ads.TypefaceCache;
import app.lettericon.LetterIconAttrs;

/** The helpers do what their comments say. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void stringUtilsBuildsAndCountsAsDocumented() {
        assertEquals("id:7", StringUtils.buildStringInt(0, "id:", 7));
        assertEquals("a1b2", StringUtils.buildStringIntStringInt(1, "a", 1, "b", 2));
        assertEquals(10f, StringUtils.shiftScaleOffset(5, 2, 3, 1), 0f);
        assertEquals(31d, StringUtils.multiplyAndOffset(5, 2, 3, 1), 0d);
        // Integer addition wraps, so MAX_VALUE plus 1 must come out as MIN_VALUE rather than throw
        // or widen.
        assertEquals(Integer.MIN_VALUE, StringUtils.sum(Integer.MAX_VALUE, 1, 0, 0));
        // A null string is joined as the text "null", as Java string concatenation does.
        assertEquals("xnull", StringUtils.concatenateString("x", null));
        assertEquals(5, StringUtils.sumParameters("ab", 3));
        // The expected 4 for null equals the length of "null", which fits "ab" plus 3 giving 5.
        assertEquals(4, StringUtils.sumParameters(null, 0));
        assertEquals(("m".hashCode() + 2) * 3, StringUtils.sumParameters("m", 2, 3));

        StringBuilder builder = StringUtils.createBuilder("a", "b");
        assertEquals("abcd", StringUtils.appendAndBuild(builder, "c", "d"));
        // appendAndBuild appended into this same builder, so the new text follows "abcd".
        StringUtils.appendMultiplesString(builder, "-", 5L, "!");
        assertEquals("abcd-5!", builder.toString());

        HashMap<String, Integer> extras = new HashMap<>();
        // "k" is named twice, so its later value replaces the earlier one and only three keys
        // remain.
        StringUtils.putMultiplesExtra(1, extras, "k", 2, "j", 3, "l", 4, "k");
        assertEquals(Integer.valueOf(4), extras.get("k"));
        assertEquals(3, extras.size());
    }

    @Test
    public void appendDescriptionAppendsTheRecyclerViewsLabel() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView view = new RecyclerView(context);
        view.setLayoutManager(new LinearLayoutManager(context));
        // The builder starts non-empty, which shows the description is appended rather than
        // written over; the returned label must equal the builder's final text.
        StringBuilder result = new StringBuilder("state:");
        String label = StringUtils.appendDescription(view, result);
        assertEquals(label, result.toString());
        assertTrue(label.startsWith("state: " + view + ", adapter:null, layout:"));
        assertTrue(label.endsWith(", context:" + context));
    }

    @Test
    public void binderHelpersReadCheckAndRecycle() {
        RemoteException returned = StringUtils.exceptionBinder("binder died", new IllegalStateException());
        // The returned exception carries no message, and the text goes only to the log, under the
        // same tag ErrorLogger uses.
        assertNull(returned.getMessage());
        assertEquals("binder died", ShadowLog.getLogsForTag("SnapLock").get(0).msg);

        String token = "androidx.media2.session.IMediaController";
        Binder binder = new Binder();
        Parcel in = Parcel.obtain();
        in.writeInterfaceToken(token);
        in.writeStrongBinder(binder);
        // Rewinds the parcel so the helper reads from the start, token first, as a binder call
        // would.
        in.setDataPosition(0);
        assertSame(binder, StringUtils.getMediaControllerBinder(in, token).asBinder());

        // Rewinds again so the same parcel is read with a descriptor that does not match its
        // token.
        in.setDataPosition(0);
        try {
            StringUtils.getMediaControllerBinder(in, "other.Descriptor");
            fail("a mismatched descriptor is refused");
        } catch (SecurityException expected) {
        }
        in.recycle();

        // This parcel has no interface token, so getCoreBinder must read the binder straight away.
        Parcel core = Parcel.obtain();
        core.writeStrongBinder(binder);
        core.setDataPosition(0);
        assertSame(binder, StringUtils.getCoreBinder(core).asBinder());
    }

    @Test
    public void typefaceCacheReadsEachFontOnce() {
        Context context = RuntimeEnvironment.getApplication();
        Typeface first = TypefaceCache.loadTypeface("fonts/DejaVuSansMono.ttf", context);
        // The test requires the same instance, not an equal one, so the second load must come from
        // the cache.
        assertSame(first, TypefaceCache.loadTypeface("fonts/DejaVuSansMono.ttf", context));
        try {
            TypefaceCache.loadTypeface("fonts/missing.ttf", context);
            fail("a missing font is not cached");
        } catch (RuntimeException expected) {
        }
        // The failed load must leave no entry that later calls would return.
        assertFalse(TypefaceCache.typefaces.containsKey("fonts/missing.ttf"));
    }

    @Test
    public void letterIconIndexesArePositionsInTheAttributeArray() {
        assertEquals(13, LetterIconAttrs.MaterialLetterIcon.length);
        // The shape-type index is the last position, 12 of the 13.
        assertEquals(LetterIconAttrs.MaterialLetterIcon.length - 1, LetterIconAttrs.MaterialLetterIcon_mli_shape_type);
        assertEquals(2130969259, LetterIconAttrs.MaterialLetterIcon[LetterIconAttrs.MaterialLetterIcon_mli_border]);
    }
}
