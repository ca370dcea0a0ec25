/*
 * Robolectric tests of the start screen. A user id stored under SPF_KEY_USER_ID shows the five
 * menu buttons at once, while without one the buttons stay hidden behind progressLayout until a
 * login push arrives. The push test takes the push GameServer queued, replays it as a Firebase
 * messaging intent to the app's messaging service and expects the stored id to match. Further
 * tests check the failure dialog when the server is down and the store intent of the review
 * button.
 */
package com.valvizo.balancegame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.util.PrefHelper;

import com.valvizo.balancegame.activity.MainActivity;
import com.valvizo.balancegame.firebase.balanceGameFirebaseMessagingService;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The five menu buttons are always shown or hidden together, so one visibility is checked for
     * all of them.
     */
    public static void assertMenuVisibility(MainActivity activity, int visibility) {
        for (View button : new View[] {activity.btnGame1, activity.btnGame2, activity.btnAddInfo, activity.btnPlayHist, activity.btnReview}) {
            assertEquals(visibility, button.getVisibility());
        }
    }

    /** The app's start: a stored user sees the menu. */
    @Test
    public void startShowsMenuForStoredUser() {
        PrefHelper.putString(RuntimeEnvironment.getApplication(), "SPF_KEY_USER_ID", "U1");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertMenuVisibility(activity, View.VISIBLE);
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
    }

    @Test
    public void firstLaunchLogsInThroughThePushMessage() {
        GameServer.start();
        // Draining the queue first leaves only the push this launch causes to be counted below.
        GameServer.takePushes();
        // Only create runs, so the state before any reply is observed: menu hidden, progress
        // shown.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        assertMenuVisibility(activity, View.GONE);
        assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());

        // Progress hides once the auth reply arrives, but the menu waits for the push.
        TestSupport.waitFor(() -> activity.progressLayout.getVisibility() == View.GONE);
        List<Map<String, String>> pushes = GameServer.takePushes();
        assertEquals(1, pushes.size());

        // The device's push service starts the messaging service with the message's data.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Each key of the push data becomes an intent extra, as the push service would deliver it.
        pushes.get(0).forEach(push::putExtra);
        Robolectric.buildService(balanceGameFirebaseMessagingService.class, push).create().startCommand(0, 1);
        TestSupport.waitFor(() -> activity.btnGame1.getVisibility() == View.VISIBLE);

        // The id saved in preferences must be the one carried in the push.
        assertEquals(pushes.get(0).get("GCM_BALANCE_GAME_USER_ID"), PrefHelper.getString(activity, "SPF_KEY_USER_ID"));
        assertMenuVisibility(activity, View.VISIBLE);
    }

    @Test
    public void unreachableServerShowsFailure() {
        // The server is stopped so that the connection fails.
        GameServer.stop();
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            TestSupport.waitForDialog("서버접속 실패");
            assertMenuVisibility(activity, View.GONE);
        } finally {
            // The server is static, so it is restarted even if the assertions fail, or later tests
            // in the same JVM would find it down.
            GameServer.start();
        }
    }

    @Test
    public void reviewOpensStorePage() {
        PrefHelper.putString(RuntimeEnvironment.getApplication(), "SPF_KEY_USER_ID", "U1");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.btnReview.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The market: scheme opens the store page of this app's own package.
        assertEquals("market://details?id=com.valvizo.balancegame", intent.getDataString());
    }
}
