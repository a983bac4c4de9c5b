// Stand-in for Firebase Analytics' measurement service: runs its tasks and keeps the events logged.
package s4;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class w1_2 {
    /** The last parameters logged under each event name. */
    public final Map<String, Bundle> events = new HashMap<>();

    public void b(Runnable task) {
        task.run();
    }
}
