// Stand-in for Firebase Analytics' log-event task: logs one event with its parameters.
package s4;

import android.os.Bundle;
import android.util.Log;

public class n1_2 implements Runnable {
    private final w1_2 measurement;
    private final String origin;
    private final String name;
    private final Bundle params;

    public n1_2(w1_2 measurement, String origin, String name, Bundle params, boolean setTimestamp) {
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
