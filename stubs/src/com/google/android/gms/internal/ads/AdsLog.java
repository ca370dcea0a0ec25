// Stand-in for the ads SDK's log helper over android.util.Log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class AdsLog {
    public static void w(String message) {
        Log.w("Ads", message);
    }

    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
