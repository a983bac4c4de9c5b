// Stand-in for FirebaseRemoteConfig: defaults, fetched and active values of one namespace.
package remoteconfig;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import configstore.ConfigCache;
import configstore.ConfigSnapshot;

import tasks.TaskResult;
import tasks.TaskResults;

public class RemoteConfig {
    public final Context context;
    public final ConfigCache defaultsCache = new ConfigCache();
    public final ConfigCache activatedCache = new ConfigCache();
    public final ConfigFetchHandler fetchHandler = new ConfigFetchHandler();

    public RemoteConfig(Context context) {
        this.context = context;
    }

    /** Makes the fetched values the active ones (over the defaults), if they are newer. */
    public TaskResult<Boolean> activate() {
        ConfigSnapshot fetched = fetchHandler.fetchedConfigsCache.get().getResult();
        ConfigSnapshot active = activatedCache.get().getResult();
        if (fetched == null || (active != null && !fetched.fetchTime.after(active.fetchTime))) {
            return TaskResults.forResult(false);
        }
        activatedCache.put(fetched);
        return TaskResults.forResult(true);
    }
}
