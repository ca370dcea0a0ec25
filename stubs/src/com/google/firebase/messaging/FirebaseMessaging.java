// Stand-in for Firebase Messaging: there is no instance-id service (b is null), so the token is
// produced by j6.w on the executor h.
package com.google.firebase.messaging;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import m5.e_2;

public class FirebaseMessaging {
    public static FirebaseMessaging instance;

    public final b6.a_2 b = null;
    public final Executor h = Executors.newSingleThreadExecutor();

    public static synchronized FirebaseMessaging getInstance(e_2 app) {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }
}
