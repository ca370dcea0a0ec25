// Stand-in for the sign-in API client's callback binder: the service stub that keeps the event
// delivered to it, on its handler's thread.
package apiclient;

import android.os.Handler;

import app.binder.SignInServiceStub;

import signin.ParcelableEvent;
import signin.SignInCallbacks;

public class SignInCallbackImpl extends SignInServiceStub implements SignInCallbacks {
    public static final String DESCRIPTOR = "signin.ISignInCallbacks";

    public final Handler handler;
    public volatile ParcelableEvent delivered;

    public SignInCallbackImpl(Handler handler) {
        super(DESCRIPTOR);
        this.handler = handler;
    }

    @Override
    public void a(ParcelableEvent event) {
        delivered = event;
    }
}
