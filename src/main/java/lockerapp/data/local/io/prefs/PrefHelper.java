package lockerapp.data.local.io.prefs;

import android.content.Context;

/**
 * The locker's store: "name" holds the locked chats, "passstatus" and "currentpass" the state of
 * the PIN. A key never written reads as "0".
 */
public class PrefHelper {
    public static final String FILE = "snaplock_store";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, "0");
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
