// Stand-in for Remote Config's fetch step: keeps fresh fetched values, else fetches from the backend.
package fetch;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import configstore.ConfigSnapshot;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tasks.Continuation;
import tasks.TaskResult;

public class FetchContinuation implements Continuation<ConfigSnapshot, ConfigSnapshot> {
    private final long minimumIntervalSeconds;
    private final ConfigFetchHandler handler;

    public FetchContinuation(long minimumIntervalSeconds, ConfigFetchHandler handler) {
        this.minimumIntervalSeconds = minimumIntervalSeconds;
        this.handler = handler;
    }

    @Override
    public TaskResult<ConfigSnapshot> then(TaskResult<ConfigSnapshot> cached) throws JSONException {
        Date now = new Date();
        ConfigSnapshot last = cached.getResult();
        if (last != null && now.getTime() - last.fetchTime.getTime() < minimumIntervalSeconds * 1000) {
            return cached;
        }
        // the stand-in's backend serves a template with no parameters (there is no network)
        JSONObject template = new JSONObject();
        return handler.fetchedConfigsCache.put(new ConfigSnapshot(template, now, new JSONArray(), new JSONObject()));
    }
}
