package com.valvizo.balancegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.util.PrefHelper;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAlertDialog;

import server.GameServer;

/** Shared steps of the screen tests: the running server, a stored user, waiting on the main looper. */
public class TestSupport {

    /** Starts the server and stores a user it issued. */
    public static String loginUser(String fcmId) {
        GameServer.start();
        String userId = GameServer.issueUser(fcmId);
        PrefHelper.putString(RuntimeEnvironment.getApplication(), "SPF_KEY_USER_ID", userId);
        return userId;
    }

    /** Runs the main looper until the condition holds, while request threads work. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out; latest dialog: " + dialogMessage());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The message of the latest dialog, or null. */
    public static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits until the latest dialog shows the message. */
    public static void waitForDialog(String message) {
        waitFor(() -> message.equals(dialogMessage()));
    }

    /** The image view shows the drawable resource. */
    public static void assertImage(int resId, ImageView view) {
        assertEquals(view.getContext().getDrawable(resId).getConstantState(), view.getDrawable().getConstantState());
    }
}
