// Stand-in for Remote Config's ConfigCacheClient: holds one snapshot in memory.
package configstore;

import tasks.TaskResult;
import tasks.TaskResults;

public class ConfigCache {
    private ConfigSnapshot snapshot;

    public synchronized TaskResult<ConfigSnapshot> put(ConfigSnapshot snapshot) {
        this.snapshot = snapshot;
        return TaskResults.forResult(snapshot);
    }

    public synchronized TaskResult<ConfigSnapshot> get() {
        return TaskResults.forResult(snapshot);
    }
}
