// Stand-in for the ads SDK's dynamite loader; there is no module to load.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class v00 {
    public static v00 instance;

    public void a(Context context, String appId) {
    }
}
