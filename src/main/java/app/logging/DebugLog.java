/*
 * Logs debug lines under one tag, formatting only when arguments are given, so a lone '%' in a
 * plain message cannot throw.
 */
package app.logging;

import android.util.Log;

/** The app's debug log. */
public final class DebugLog {
    public static final String TAG = "ParaTanima";

    public static void log(String format, Object... args) {
        Log.d(TAG, args.length == 0 ? format : String.format(format, args));
    }
}
