/*
 * Handles push messages and token refreshes. Each message posts a notification that opens
 * SplashActivity when tapped, using the payload's notification body as its text. A message that
 * carries data also enqueues a one-time MyWorker job. A refreshed token is saved in shared
 * preferences under "user.token".
 */
package com.sylero.ParaTanima.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import app.logging.DebugLog;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.sylero.ParaTanima.R;
import com.sylero.ParaTanima.ui.SplashActivity;

import java.util.Collections;

import messaging.PushMessage;

import notification.NotificationBuilder;
import notification.NotificationFactory;

import prefs.PrefManager;

import work.OneTimeRequest;

import workimpl.WorkScheduler;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(PushMessage message) {
        DebugLog.log("From: %s", message.bundle.getString("from"));
        // The body is null when the message has no notification part, yet a notification is still
        // posted below.
        String body = message.getNotification() != null ? message.getNotification().body : null;
        Intent intent = new Intent(this, SplashActivity.class);
        // If SplashActivity is already in the task, the activities above it are finished rather
        // than a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The tap intent fires once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        String channelId = getString(R.string.default_notification_channel_id);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationBuilder builder = new NotificationBuilder(this, channelId);
        builder.notification.icon = R.mipmap.app_icon;
        builder.contentTitle = NotificationBuilder.limitCharSequenceLength(getString(R.string.app_name));
        builder.contentText = NotificationBuilder.limitCharSequenceLength(body);
        builder.setAutoCancel(true);
        builder.setSound(soundUri);
        builder.contentIntent = pendingIntent;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; recreating an existing channel id keeps the user's
        // settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The id is always 0, so each message replaces the previous notification instead of adding
        // another.
        notificationManager.notify(0, new NotificationFactory(builder).build());
        // This check comes after posting, so data-only messages also show a notification. The work
        // runs outside this callback.
        if (message.getData().size() > 0) {
            DebugLog.log("Message data payload: %s", message.getData());
            OneTimeRequest workRequest = new OneTimeRequest.Builder(MyWorker.class).build();
            WorkScheduler scheduler = WorkScheduler.getInstance(getApplicationContext());
            scheduler.beginWith(Collections.singletonList(workRequest)).enqueue();
        }
        if (message.getNotification() != null) {
            DebugLog.log("Message Notification Body: %s", message.getNotification().body);
        }
    }

    @Override
    public final void onNewToken(String token) {
        DebugLog.log("Refreshed token received");
        // Initializes the shared preferences used below
        PrefManager.getInstance(getApplicationContext());
        // apply() writes in the background and overwrites any earlier token.
        PrefManager.preferences.edit().putString("user.token", token).apply();
    }
}
