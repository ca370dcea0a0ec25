// Stand-in for the ads SDK's settings manager. It keeps the set-up state that MainActivity's ad
// block reads; no ad SDK runs and no ad is shown.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;

public class MobileAdsSettingManager {
    public static MobileAdsSettingManager instance;

    /** Listeners waiting for the set-up to finish. */
    public final ArrayList<OnInitializationCompleteListener> listeners = new ArrayList<OnInitializationCompleteListener>();
    /** Lock over the set-up state. */
    public final Object lock = new Object();
    public final Client client = new Client();
    public boolean isInitializing;
    public boolean isInitialized;
    public zn0 initializationStatus;

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    /** The status of a finished set-up. */
    public InitializationStatus getInitializationStatus() {
        return new InitializationStatus();
    }

    public String getVersionString() {
        return "stand-in-1";
    }

    /** Connects the client; there is nothing to connect to here. */
    public void connect(Context context) {
    }

    /** The SDK's remote client; every call is accepted and does nothing. */
    public static class Client {
        public void X1(sq listener) throws RemoteException {
        }

        public void A2(y00 adapterStatus) throws RemoteException {
        }

        public void i() throws RemoteException {
        }

        public void t0(String appId, ObjectWrapper<?> wrappedContext) throws RemoteException {
        }
    }
}
