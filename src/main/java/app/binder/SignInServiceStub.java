/*
 * Receives binder transactions for a sign-in callback interface on the binder thread, and for one
 * of them schedules work on a Handler. The constructor attaches this object under the given
 * descriptor, which onTransact later checks against each call's interface token. asBinder returns
 * the object itself, so an in-process caller can get it back through queryLocalInterface.
 */
package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import signin.AccountInfo;
import signin.ParcelableEvent;
import signin.ParcelablePayload;
import signin.SignInCallbacks;

import connection.ConnectionInfo;

import apiclient.DeliverResultTask;
import apiclient.SignInCallbackImpl;

/**
 * An implementation of {@link Binder} that implements {@link IInterface} and reads incoming
 * sign-in transactions.
 */
public class SignInServiceStub extends Binder implements IInterface {
    public SignInServiceStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are offered to Binder first.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException when the caller's interface token does not match the
            // attached descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        // The cast runs for every code that reaches here, so this object must be a
        // SignInCallbacks, and for code 8 also a SignInCallbackImpl, or a ClassCastException is
        // thrown.
        SignInCallbacks callbacks = (SignInCallbacks) this;
        switch (code) {
            case 3:
                ParcelUtils.getParcelable(data, ConnectionInfo.CREATOR);
                ParcelUtils.getParcelable(data, AccountInfo.CREATOR);
                break;
            case 4:
            case 6:
                ParcelUtils.getParcelable(data, Status.CREATOR);
                break;
            case 7:
                ParcelUtils.getParcelable(data, Status.CREATOR);
                ParcelUtils.getParcelable(data, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                ParcelableEvent ev = ParcelUtils.getParcelable(data, ParcelableEvent.CREATOR);
                SignInCallbackImpl impl = (SignInCallbackImpl) callbacks;
                // Posting moves delivery off the binder thread onto the handler's thread, so
                // onTransact returns before the task runs.
                impl.handler.post(new DeliverResultTask(impl, ev, 0));
                break;
            case 9:
                ParcelUtils.getParcelable(data, ParcelablePayload.CREATOR);
                break;
            default:
                return false;
        }
        // Handled codes write an empty no-exception reply so the caller's readException returns
        // normally; unknown codes return false instead.
        reply.writeNoException();
        return true;
    }
}
