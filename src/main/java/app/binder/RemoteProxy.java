package app.binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * An implementation of {@link IInterface} that holds a remote binder and its interface
 * descriptor.
 */
public class RemoteProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    /**
     * Neither argument is checked, and asBinder returns the binder exactly as given.
     */
    public RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
