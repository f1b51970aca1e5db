// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): only what the app calls.
// Delivery as Firebase does it: the service (found by its MESSAGING_EVENT filter) is started with the
// message intent; action com.google.android.c2dm.intent.RECEIVE carries the message's data as extras and
// reaches onMessageReceived, action com.google.firebase.messaging.NEW_TOKEN carries "token" and reaches
// onNewToken. Firebase handles the intent on its own worker thread; the stand-in handles it at once.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onDeletedMessages() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        } else if ("com.google.firebase.messaging.NEW_TOKEN".equals(action)) {
            onNewToken(intent.getStringExtra("token"));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
