/*
 * Checks the messaging service: pushes carrying data queue a worker that logs a fixed message, the
 * notification manager ends with one notification showing the last push's body and opening the
 * splash screen, and a new token is stored in default preferences under user.token.
 */
package com.sylero.ParaTanima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.sylero.ParaTanima.service.MyFirebaseMessagingService;
import com.sylero.ParaTanima.ui.SplashActivity;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import messaging.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import work.OneTimeRequest;
import workimpl.WorkScheduler;

@RunWith(RobolectricTestRunner.class)
public class PushMessagingTest {
    /**
     * A new service per test, since JUnit makes a fresh test instance for each method.
     */
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

    // Queued after the pushes; once it has run, the workers they queued have run too
    public static class Barrier extends Worker {
        /**
         * Static because the work library builds the worker from its class alone; one countDown
         * opens it.
         */
        static final CountDownLatch DONE = new CountDownLatch(1);

        public Barrier(Context context, WorkerParameters params) {
            super(context, params);
        }

        @Override
        public Result doWork() {
            DONE.countDown();
            return new Result.Success();
        }
    }

    /**
     * data holds key, value pairs, so its length must be even.
     */
    private static PushMessage push(String body, String... data) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        // The notification text; null for the data-only push.
        bundle.putString("gcm.notification.body", body);
        for (int i = 0; i < data.length; i += 2) bundle.putString(data[i], data[i + 1]);
        return new PushMessage(bundle);
    }

    @Test
    public void pushPostsNotificationAndRunsWorkerOnlyWithData() throws Exception {
        service.onMessageReceived(push(null, "rate", "1.4"));
        service.onMessageReceived(push("Plain"));
        service.onMessageReceived(push("Rates changed", "rate", "1.5"));
        WorkScheduler.getInstance(service).beginWith(Collections.singletonList(new OneTimeRequest.Builder(Barrier.class).build())).enqueue();
        // The workers run asynchronously, so the test blocks on the latch for up to ten seconds.
        assertTrue(Barrier.DONE.await(10, TimeUnit.SECONDS));
        // Two of the three pushes carried data, so the worker's message is logged twice.
        assertEquals(2, ShadowLog.getLogs().stream().filter(l -> l.msg.equals("Performing long running task in scheduled job")).count());

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification n = shadowOf(manager).getNotification(0);
        assertEquals(service.getString(R.string.default_notification_channel_id), n.getChannelId());
        assertEquals(service.getString(R.string.app_name), shadowOf(n).getContentTitle().toString());
        assertEquals("Rates changed", shadowOf(n).getContentText().toString());
        // Auto-cancel removes the notification once it is tapped.
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(SplashActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void newTokenIsStored() {
        service.onNewToken("token-1");
        assertEquals("token-1", PreferenceManager.getDefaultSharedPreferences(service).getString("user.token", null));
    }
}
