// Stand-in for the ads SDK's dynamite loader (t3.v00); there is no module to load.
package t3;

import android.content.Context;

public class v00 {
    public static v00 b;

    public void a(Context context, String appId) {
    }
}
