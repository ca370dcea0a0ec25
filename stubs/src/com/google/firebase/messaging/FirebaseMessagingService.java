// Stand-in for Firebase's messaging service: a started Service that turns the delivered intent's
// extras into a message and hands it to d(). The device's push service is what starts it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import j6.g0_2;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            d(new g0_2(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** A message arrived. */
    public void d(g0_2 message) {
    }

    /** A new token was issued. */
    public void e(String token) {
    }
}
