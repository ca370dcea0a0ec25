// Stand-in for the Firebase app: the one default app of this process.
package com.google.firebase;

public class FirebaseApp {
    public static final FirebaseApp instance = new FirebaseApp();

    public static FirebaseApp getInstance() {
        return instance;
    }
}
