package com.valvizo.balancegame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.util.PrefHelper;

import com.valvizo.balancegame.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The app's start: a stored user sees the menu. */
    @Test
    public void startShowsMenuForStoredUser() {
        PrefHelper.putString(RuntimeEnvironment.getApplication(), "SPF_KEY_USER_ID", "U1");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (View button : new View[] {activity.btnGame1, activity.btnGame2, activity.btnAddInfo, activity.btnPlayHist, activity.btnReview}) {
            assertEquals(View.VISIBLE, button.getVisibility());
        }
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
    }
}
