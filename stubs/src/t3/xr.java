// Stand-in for the ads SDK's flag registry (t3.xr). Flags keep their defaults.
package t3;

import android.content.Context;

public class xr {
    /** Whether the SDK's set-up functionality is available. */
    public static sr<Boolean> n3 = new sr<Boolean>(true);

    /** Loads the flags; the defaults stand. */
    public static void c(Context context) {
    }

    public <T> T a(sr<T> flag) {
        return flag.value;
    }
}
