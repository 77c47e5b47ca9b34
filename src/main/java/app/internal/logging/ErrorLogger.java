/*
 * Writes an error message and its stack trace to the log under one tag.
 */
package app.internal.logging;

import android.util.Log;

public class ErrorLogger {
    public static void logError(String message, Throwable throwable) {
        Log.e("SnapLock", message, throwable);
    }
}
