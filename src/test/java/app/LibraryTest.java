/*
 * Robolectric tests for the support classes: provider caching and retry, container keys and cycle
 * messages, event bus registration, ad sizes, the sign-in binder stub, theme-derived elevation
 * settings, the JSON result parser and the HTTP task's failure signal. Each test builds its object
 * directly and checks fields or return values; the binder test also idles the main looper to see
 * handler delivery, and the HTTP test starts a local GameServer and waits for the handler's reply.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

import app.adsize.AdSize;
import app.binder.RemoteProxy;
import app.di.Binding;
import app.di.DelegatingProvider;
import app.di.DependencyCycleException;
import app.di.DispatchTask;
import app.di.EventBus;
import app.di.Key;
import app.di.Lazy;
import app.di.NullProvider;
import app.di.ProviderSet;
import app.elevation.ElevationOverlayConfig;
import app.events.Event;
import app.events.EventListener;
import app.http.HttpRequestTask;
import app.http.JsonResultParser;
import app.inject.Provider;

import apiclient.SignInCallbackImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.valvizo.balancegame.TestSupport;
import com.valvizo.balancegame.activity.RankPlayActivity;

import connection.ConnectionInfo;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.GameServer;

import signin.AccountInfo;
import signin.ParcelableEvent;
import signin.ParcelablePayload;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * Used only as a qualifier in Key; its binary name, with the $, shows up in Key.toString.
     */
    public @interface Named {
    }

    /**
     * Wraps value in a Provider that counts each get in calls, so a test can see how often a
     * wrapper resolves it.
     */
    public static Provider<String> counting(AtomicInteger calls, String value) {
        return () -> {
            calls.incrementAndGet();
            return value;
        };
    }

    @Test
    public void providers() {
        AtomicInteger calls = new AtomicInteger();
        // A null result still counts as resolved: two gets make only one provider call.
        Lazy<String> lazy = new Lazy<>(counting(calls, null));
        assertNull(lazy.get());
        assertNull(lazy.get());
        assertEquals(1, calls.get());

        AtomicInteger setCalls = new AtomicInteger();
        ProviderSet<String> set = new ProviderSet<>(List.of(counting(setCalls, "a"), counting(setCalls, "b")));
        Set<String> resolved = set.get();
        assertEquals(Set.of("a", "b"), resolved);
        assertEquals(resolved, set.get());
        // Two providers, two calls in all: the second get reuses the first result.
        assertEquals(2, setCalls.get());
        // The returned set must be unmodifiable.
        assertThrows(UnsupportedOperationException.class, () -> resolved.add("c"));

        // A provider that fails on the first resolution leaves nothing resolved, so the next get() tries all again.
        AtomicInteger tries = new AtomicInteger();
        ProviderSet<String> retried = new ProviderSet<>(List.of(counting(setCalls, "a"), () -> {
            if (tries.getAndIncrement() == 0) {
                throw new IllegalStateException("not ready");
            }
            return "b";
        }));
        assertThrows(IllegalStateException.class, retried::get);
        assertEquals(Set.of("a", "b"), retried.get());

        // With null as the first argument, get answers from the second provider.
        assertEquals("d", new DelegatingProvider<>(null, () -> "d").get());
        assertNull(NullProvider.instance.get());
    }

    @Test
    public void keysAndBindings() {
        // Keys without a qualifier are equal by type, with equal hashes; adding a qualifier makes
        // a different key.
        assertEquals(Key.of(String.class), Key.of(String.class));
        assertEquals(Key.of(String.class).hashCode(), Key.of(String.class).hashCode());
        Key<String> named = new Key<>(Named.class, String.class);
        assertNotEquals(Key.of(String.class), named);
        assertEquals("java.lang.String", Key.of(String.class).toString());
        assertEquals("@app.LibraryTest$Named java.lang.String", named.toString());

        List<Binding<?>> cycle = List.of(new Binding<>(Key.of(String.class)), new Binding<>(named));
        // The cycle message must name each binding's key, qualifier included.
        String message = new DependencyCycleException(cycle).getMessage();
        assertTrue(message, message.contains("java.lang.String") && message.contains("@app.LibraryTest$Named"));
    }

    @Test
    public void eventBusKeepsListenersWithTheirExecutor() {
        // Both executors run tasks inline but are distinct objects, so assertSame can tell which
        // one a listener was stored with.
        Executor busExecutor = Runnable::run;
        Executor own = Runnable::run;
        EventBus bus = new EventBus(busExecutor);
        EventListener<String> first = event -> { };
        EventListener<Object> second = event -> { };
        bus.subscribe(String.class, own, first);
        bus.subscribe(String.class, second);
        assertSame(own, bus.subscribers.get(String.class).get(first));
        // The two-argument subscribe stores the bus's own executor for the listener.
        assertSame(busExecutor, bus.subscribers.get(String.class).get(second));
        // Listeners are filed under the class given to subscribe, not under the listener's type
        // parameter.
        assertFalse(bus.subscribers.containsKey(Object.class));
        // A null class, executor or listener each fails with NullPointerException.
        assertThrows(NullPointerException.class, () -> bus.subscribe(null, first));
        assertThrows(NullPointerException.class, () -> bus.subscribe(String.class, null, first));
        assertThrows(NullPointerException.class, () -> bus.subscribe(String.class, own, null));

        List<Object> handled = new ArrayList<>();
        Event<String> event = new Event<>("payload");
        // DispatchTask hands the Event itself, not its payload, to the listener.
        new DispatchTask(new AbstractMap.SimpleEntry<>((EventListener<String>) handled::add, own), event).run();
        assertEquals(List.of(event), handled);
    }

    @Test
    public void adSizeComparesWidthAndHeight() {
        // Equality and hash use width and height only; the third argument plays no part, and
        // toString prints width x height.
        assertEquals(AdSize.BANNER, new AdSize(320, 50, "as"));
        assertEquals(AdSize.BANNER.hashCode(), new AdSize(320, 50, "as").hashCode());
        assertNotEquals(AdSize.BANNER, new AdSize(320, 100, "mb"));
        assertEquals("320x50", AdSize.BANNER.toString());
    }

    /**
     * Builds an incoming transaction the way ParcelUtils.getParcelable reads it: the interface
     * token, then per argument an int marker, 0 for null, followed by the object; the position is
     * rewound for reading.
     */
    public static Parcel call(Object... args) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(SignInCallbackImpl.DESCRIPTOR);
        for (Object arg : args) {
            data.writeInt(arg == null ? 0 : 1);
            if (arg != null) {
                ((Parcelable) arg).writeToParcel(data, 0);
            }
        }
        data.setDataPosition(0);
        return data;
    }

    @Test
    public void signInStubReadsTransactions() throws Exception {
        SignInCallbackImpl impl = new SignInCallbackImpl(new Handler(Looper.getMainLooper()));
        // Code 8 is accepted at once, but delivered stays null until the main looper runs the
        // posted message.
        assertTrue(impl.transact(8, call(new ParcelableEvent("signed in")), Parcel.obtain(), 0));
        assertNull(impl.delivered);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("signed in", impl.delivered.result);

        // Each row is a transaction code followed by its arguments; a null argument travels as a 0
        // marker only.
        Object[][] calls = {{3, new ConnectionInfo(0), new AccountInfo("a")}, {4, new Status(0)}, {6, null},
                {7, new Status(1), new GoogleSignInAccount("a@b")}, {9, new ParcelablePayload("p")}};
        for (Object[] c : calls) {
            Parcel reply = Parcel.obtain();
            Object[] args = new Object[c.length - 1];
            System.arraycopy(c, 1, args, 0, args.length);
            Parcel data = call(args);
            assertTrue(impl.transact((Integer) c[0], data, reply, 0));
            // No bytes left means the stub read exactly the arguments that were written.
            assertEquals(0, data.dataAvail());
            reply.setDataPosition(0);
            // readException throws if the stub wrote an exception into the reply, so passing means
            // no error.
            reply.readException();
        }
        // Code 5 is not one the stub handles, so transact returns false.
        assertFalse(impl.transact(5, call(), Parcel.obtain(), 0));

        Parcel wrong = Parcel.obtain();
        wrong.writeInterfaceToken("other");
        wrong.setDataPosition(0);
        Parcel refused = Parcel.obtain();
        // A token other than DESCRIPTOR is answered with a SecurityException written into the
        // reply rather than thrown.
        impl.transact(4, wrong, refused, 0);
        refused.setDataPosition(0);
        assertThrows(SecurityException.class, refused::readException);

        assertSame(impl, new RemoteProxy(impl, SignInCallbackImpl.DESCRIPTOR).asBinder());
    }

    @Test
    public void elevationConfigReadsTheAppTheme() {
        // The expected values come from the theme RankPlayActivity starts with; density must match
        // the display metrics exactly.
        RankPlayActivity activity = Robolectric.setupActivity(RankPlayActivity.class);
        ElevationOverlayConfig config = new ElevationOverlayConfig(activity);
        assertTrue(config.enabled);
        assertEquals(0xFF000000, config.overlayColor);
        assertEquals(0xFF3F51B5, config.accentColor);
        assertEquals(0xFFFFFFFF, config.surfaceColor);
        assertEquals(activity.getResources().getDisplayMetrics().density, config.density, 0f);
    }

    @Test
    public void jsonParserRules() throws Exception {
        JsonResultParser parser = new JsonResultParser();
        parser.load("{\"RESULT_CODE\":\"OK\",\"RESULT\":{\"user\":{\"name\":\"kim\"},\"list\":[1]},"
                + "\"RESULT_LIST\":[{\"a\":\"1\",\"b\":null,\"c\":\"null\"}]}");
        assertEquals("OK", parser.getResultCode());
        // Dotted keys walk into nested objects under RESULT; a key holding an array rather than a
        // string throws.
        assertEquals("kim", parser.getResultValue("user.name"));
        assertThrows(Exception.class, () -> parser.getResultValue("list"));
        Map<String, String> row = parser.toMapList(parser.getArray("RESULT_LIST")).get(0);
        assertEquals("1", row.get("a"));
        // toMapList keeps a JSON null as a present key with a null value, and turns the string
        // "null" into null as well.
        assertTrue(row.containsKey("b") && row.get("b") == null && row.get("c") == null);
    }

    @Test
    public void errorStatusIsAFailure() {
        GameServer.start();
        List<Bundle> replies = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(msg.getData());
            }
        };
        // A page the server lacks must come back as HTTP_CONNECTION 1, the value
        // BalanceGameActivity treats as a failed connection.
        new HttpRequestTask("https://game-server.example/webServer/gameServer/balanceGame/missing.jsp", new HashMap<>(), handler).start();
        TestSupport.waitFor(() -> !replies.isEmpty());
        assertEquals(1, replies.get(0).getInt("HTTP_CONNECTION"));
    }
}
