// Stand-in for Firebase Messaging: there is no instance-id service (iid is null), so the token is
// produced by TokenFetchTask on initExecutor.
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessaging {
    public static FirebaseMessaging instance;

    public final FirebaseInstanceIdInternal iid = null;
    public final Executor initExecutor = Executors.newSingleThreadExecutor();

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }
}
