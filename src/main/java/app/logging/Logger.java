/*
 * Binds one tag per instance; d and e forward to Log at debug and error level, passing the message
 * through String.valueOf so a null message logs as "null" instead of reaching Log as null.
 */
package app.logging;

import android.util.Log;

/**
 * Tagged logger over android.util.Log.
 */
public class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public void d(String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void e(String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
