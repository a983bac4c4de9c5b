// Stand-in for Firebase Performance's logger: writes its messages to android.util.Log.
package app.util;

import android.util.Log;

public class PerformanceLogger {
    public void info(String message) {
        Log.i("FirebasePerformance", message);
    }
}
