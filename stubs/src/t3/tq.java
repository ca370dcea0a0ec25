// Stand-in for the ads SDK's settings manager (t3.tq). It keeps the set-up state that MainActivity's
// ad block reads; no ad SDK runs and no ad is shown.
package t3;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

public class tq {
    public static tq instance;

    /** Listeners waiting for the set-up to finish. */
    public final ArrayList<r2.b_2> a = new ArrayList<r2.b_2>();
    /** Lock over the set-up state. */
    public final Object b = new Object();
    public final Client c = new Client();
    /** Set-up under way. */
    public boolean d;
    /** Set-up done. */
    public boolean e;
    public zn0 g;

    public static synchronized tq b() {
        if (instance == null) {
            instance = new tq();
        }
        return instance;
    }

    /** The status of a finished set-up. */
    public r2.a_2 a() {
        return new r2.a_2();
    }

    /** Version text. */
    public String c() {
        return "stand-in-1";
    }

    /** Connects the client; there is nothing to connect to here. */
    public void d(Context context) {
    }

    /** The SDK's remote client; every call is accepted and does nothing. */
    public static class Client {
        public void X1(sq listener) throws RemoteException {
        }

        public void A2(y00 adapterStatus) throws RemoteException {
        }

        public void i() throws RemoteException {
        }

        public void t0(String appId, r3.b_2<?> wrappedContext) throws RemoteException {
        }
    }
}
