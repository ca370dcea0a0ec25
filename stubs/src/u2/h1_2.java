// Stand-in for the ads SDK's log helper (u2.h1_2) over android.util.Log.
package u2;

import android.util.Log;

public class h1_2 {
    public static void g(String message) {
        Log.w("Ads", message);
    }

    public static void k(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
