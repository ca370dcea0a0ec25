// Stand-in for the sign-in API's callback interface: gets the sign-in result event.
package signin;

public interface SignInCallbacks {
    void a(ParcelableEvent event);
}
