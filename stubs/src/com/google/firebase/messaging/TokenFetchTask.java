// Stand-in for Firebase's token fetch: makes a new registration token for this install and
// completes the task source with it.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

public class TokenFetchTask implements Runnable {
    public final FirebaseMessaging messaging;
    public final TaskCompletionSource<String> source;

    public TokenFetchTask(FirebaseMessaging messaging, TaskCompletionSource<String> source) {
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        source.setResult("fcm-" + UUID.randomUUID());
    }
}
