// Stand-in for the ads SDK's flag registry. Flags keep their defaults.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class Flags {
    /** Whether the SDK's set-up functionality is available. */
    public static Flag<Boolean> initializationEnabled = new Flag<Boolean>(true);

    /** Loads the flags; the defaults stand. */
    public static void initialize(Context context) {
    }

    public <T> T get(Flag<T> flag) {
        return flag.value;
    }
}
