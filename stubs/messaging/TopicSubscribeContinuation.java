// Stand-in for Firebase Messaging's subscribe continuation: subscribes the subscriber to one topic.
package messaging;

import com.google.firebase.messaging.FirebaseMessaging;

import tasks.SuccessContinuation;
import tasks.TaskResult;

public class TopicSubscribeContinuation implements SuccessContinuation<FirebaseMessaging.TopicSubscriber, Void> {
    private final String topic;

    // the int picks the step in the real library; here there is only this one
    public TopicSubscribeContinuation(int step, String topic) {
        this.topic = topic;
    }

    @Override
    public TaskResult<Void> then(FirebaseMessaging.TopicSubscriber subscriber) {
        return subscriber.subscribe(topic);
    }
}
