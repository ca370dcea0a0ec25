// Stand-in for the ads SDK's main-thread handler holder (t3.i90).
package t3;

import android.os.Handler;
import android.os.Looper;

public class i90 {
    public static Handler b = new Handler(Looper.getMainLooper());
}
