package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import d.b.c.i.b_2;

/** Stand-in for the push service: each start hands the intent's extras on as a message. */
public class FirebaseMessagingService extends Service {

    public void a(b_2 message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        a(new b_2(intent.getExtras()));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
