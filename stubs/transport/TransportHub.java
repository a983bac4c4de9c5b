// Stand-in for Firebase Performance's transport: uploads a finished trace, which here is the log.
package transport;

import java.util.HashMap;
import java.util.Map;

import perf.PerformanceMonitor;

public class TransportHub {
    public static final TransportHub INSTANCE = new TransportHub();

    /** The attributes of the last upload of each trace name. */
    public final Map<String, Map<String, String>> uploaded = new HashMap<>();

    public synchronized void upload(String name, long durationUs, Map<String, String> attributes) {
        uploaded.put(name, new HashMap<>(attributes));
        PerformanceMonitor.logger.info("Trace " + name + ": " + durationUs + " us " + attributes);
    }
}
