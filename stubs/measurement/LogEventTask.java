// Stand-in for Firebase Analytics' log-event task: logs one event with its parameters.
package measurement;

import android.os.Bundle;
import android.util.Log;

/**
 * Events go to Logcat and the measurement's events map, not to Firebase Analytics' upload.
 */
public class LogEventTask implements Runnable {
    private final MeasurementService measurement;
    private final String origin;
    private final String name;
    private final Bundle params;

    public LogEventTask(MeasurementService measurement, String origin, String name, Bundle params, boolean setTimestamp) {
        this.measurement = measurement;
        this.origin = origin == null ? "app" : origin;
        this.name = name;
        this.params = new Bundle(params);
    }

    @Override
    public void run() {
        Log.i("FA", "Logging event: origin=" + origin + ", name=" + name + ", params=" + params);
        measurement.events.put(name, params);
    }
}
