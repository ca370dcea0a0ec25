// Stand-in for the sign-in API client's delivery task: hands the event to the callback.
package apiclient;

import signin.ParcelableEvent;

public class DeliverResultTask implements Runnable {
    public final SignInCallbackImpl impl;
    public final ParcelableEvent event;
    public final int kind;

    public DeliverResultTask(SignInCallbackImpl impl, ParcelableEvent event, int kind) {
        this.impl = impl;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        impl.a(event);
    }
}
