// Stand-in for Firebase Messaging: the app's messaging component and its topic subscriber.
package com.google.firebase.messaging;

import android.content.Context;
import android.util.Log;

import components.ComponentRegistry;

import java.util.LinkedHashSet;
import java.util.Set;

import tasks.TaskResult;
import tasks.TaskResults;

/**
 * Subscribing only records the topic: no name check or server request, unlike Firebase.
 */
public class FirebaseMessaging {
    public final TaskResult<TopicSubscriber> topicsSubscriberTask = TaskResults.forResult(new TopicSubscriber());

    public FirebaseMessaging(Context context) {
    }

    public static FirebaseMessaging getInstance(ComponentRegistry app) {
        return app.get(FirebaseMessaging.class);
    }

    public static class TopicSubscriber {
        public final Set<String> topics = new LinkedHashSet<>();

        public synchronized TaskResult<Void> subscribe(String topic) {
            topics.add(topic);
            Log.d("FirebaseMessaging", "Subscribed to topic " + topic);
            return TaskResults.forResult(null);
        }
    }
}
