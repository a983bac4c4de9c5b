// Stand-in for Firebase Messaging's FirebaseMessagingService: the service that pushes and new tokens are handed to.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import messaging.PushMessage;

/**
 * Both hooks are abstract; Firebase's have empty bodies.
 */
public abstract class FirebaseMessagingService extends Service {
    public abstract void onMessageReceived(PushMessage message);

    public abstract void onNewToken(String token);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
