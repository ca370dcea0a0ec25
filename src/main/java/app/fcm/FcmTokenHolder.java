package app.fcm;

/**
 * The FCM token handed from the token callback to the waiting task.
 */
public class FcmTokenHolder {
    public volatile String value;
    public volatile boolean completed;
}
