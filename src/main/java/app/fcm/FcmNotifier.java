package app.fcm;

import android.content.Context;

/**
 * Holds the context a push message is handed on from.
 */
public class FcmNotifier {
    public final Context context;

    public FcmNotifier(Context context) {
        this.context = context;
    }
}
