// Stand-in for Firebase Messaging's RemoteMessage: a push, read from the Bundle it arrives in.
package messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * getData keeps "message_type" and "collapse_key", which RemoteMessage also drops, and the
 * notification carries only its body.
 */
public class PushMessage {
    public final Bundle bundle;

    public PushMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    // The data payload: every key but "from" and the reserved "google." / "gcm." ones
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            if (value != null && !key.equals("from") && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, value);
            }
        }
        return data;
    }

    public Notification getNotification() {
        String body = bundle.getString("gcm.notification.body");
        return body == null ? null : new Notification(body);
    }

    public static class Notification {
        public final String body;

        Notification(String body) {
            this.body = body;
        }
    }
}
