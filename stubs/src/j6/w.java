// Stand-in for Firebase's token fetch (j6.w): makes a new registration token for this install and
// completes the task source with it.
package j6;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.UUID;

public class w implements Runnable {
    public final FirebaseMessaging messaging;
    public final h4.j_2<String> source;

    public w(FirebaseMessaging messaging, h4.j_2<String> source) {
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        source.b("fcm-" + UUID.randomUUID());
    }
}
