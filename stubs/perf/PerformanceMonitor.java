// Stand-in for FirebasePerformance: the app's performance component and its logger.
package perf;

import android.content.Context;

import app.util.PerformanceLogger;

public class PerformanceMonitor {
    public static final PerformanceLogger logger = new PerformanceLogger();

    public PerformanceMonitor(Context context) {
        logger.info("Performance monitoring started for " + context.getPackageName());
    }
}
