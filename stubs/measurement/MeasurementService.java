// Stand-in for Firebase Analytics' measurement service: runs its tasks and keeps the events logged.
package measurement;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs tasks inline; Firebase uses a worker.
 */
public class MeasurementService {
    /** The last parameters logged under each event name. */
    public final Map<String, Bundle> events = new HashMap<>();

    public void execute(Runnable task) {
        task.run();
    }
}
