// Stand-in for Remote Config's ConfigContainer: a set of config values and when they were fetched.
package configstore;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drops abtExperiments and personalization, which Remote Config keeps.
 */
public class ConfigSnapshot {
    public static final Date DEFAULT_DATE = new Date(0L);

    public final JSONObject configs;
    public final Date fetchTime;

    public ConfigSnapshot(JSONObject configs, Date fetchTime, JSONArray abtExperiments,
            JSONObject personalization) throws JSONException {
        this.configs = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
    }
}
