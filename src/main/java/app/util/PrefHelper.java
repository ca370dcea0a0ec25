package app.util;

import android.content.Context;

/**
 * String values kept in the app's shared preferences.
 */
public class PrefHelper {
    public static final String PREF_NAME = "balancegame";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * An unset key gives "".
     */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
