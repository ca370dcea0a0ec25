/*
 * Broadcast receiver tied to one MainActivity: on each broadcast it saves the login ID extra to
 * preferences, then makes five of the activity's menu buttons visible.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.util.PrefHelper;

import com.valvizo.balancegame.activity.MainActivity;

/**
 * Stores the login ID pushed after authentication and shows the menu buttons.
 */
public class LoginIdReceiver extends BroadcastReceiver {
    public final MainActivity activity;

    public LoginIdReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Saved under the same key BalanceGameActivity reads as userId for every request; a
        // broadcast without the extra passes null here.
        PrefHelper.putString(context, "SPF_KEY_USER_ID", intent.getStringExtra("KEY_BALANCE_GAME_LOGIN_ID"));

        activity.btnGame1.setVisibility(View.VISIBLE);
        activity.btnGame2.setVisibility(View.VISIBLE);
        activity.btnAddInfo.setVisibility(View.VISIBLE);
        activity.btnPlayHist.setVisibility(View.VISIBLE);
        activity.btnReview.setVisibility(View.VISIBLE);
    }
}
