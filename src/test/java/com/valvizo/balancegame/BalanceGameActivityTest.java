/*
 * Robolectric tests that open BalanceGameActivity through the menu buttons that launch it and play
 * against the local GameServer. Each test logs in a fresh user, uses openGame to start the screen
 * from the captured intent and wait for the first game, then drives clicks and waits on fields the
 * reply handler updates.
 */
package com.valvizo.balancegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valvizo.balancegame.activity.BalanceGameActivity;
import com.valvizo.balancegame.activity.BalanceGameCommentActivity;
import com.valvizo.balancegame.activity.MainActivity;
import com.valvizo.balancegame.activity.RankPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class BalanceGameActivityTest {

    @Before
    public void login() {
        // System.nanoTime gives each test its own user ID, so tests never share a user.
        TestSupport.loginUser("game-" + System.nanoTime());
    }

    /** Starts the game screen the way the given screen's button does and waits for the first game. */
    public static BalanceGameActivity openGame(Class<? extends Activity> from, int buttonId) {
        Activity menu = Robolectric.setupActivity(from);
        menu.findViewById(buttonId).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(BalanceGameActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the captured intent starts the screen exactly as the menu asked for it.
        BalanceGameActivity game = Robolectric.buildActivity(BalanceGameActivity.class, intent).setup().get();
        // currentIdx leaves "0" only once showGame has handled the first reply.
        TestSupport.waitFor(() -> !"0".equals(game.currentIdx));
        return game;
    }

    @Test
    public void plainPlayChoosesAndMovesOn() {
        BalanceGameActivity game = openGame(MainActivity.class, R.id.btn_game1);
        assertEquals("1", GameServer.lastRequest("balanceGamePlay.jsp").get("rankMode"));
        assertTrue(game.questionText.getText().length() > 0);
        String firstIdx = game.currentIdx;

        game.game1.performClick();
        TestSupport.waitFor(() -> game.tvGame1Per.getText().length() > 0);
        String shown = game.tvGame1Per.getText().toString();
        // The count must be a positive integer and the percent in brackets must equal the bar's
        // progress.
        assertTrue(shown, shown.matches("[1-9]\\d*명\n\\(" + game.game1.progress + "%\\)"));
        assertEquals(100, game.game1.progress + game.game2.progress);
        TestSupport.assertImage(R.drawable.style_rect_round_1_sel, game.game1);
        // Only the chosen side switches to its _sel drawable; the other keeps the plain one.
        TestSupport.assertImage(R.drawable.style_rect_round_2, game.game2);

        game.nextButton.performClick();
        TestSupport.waitFor(() -> !firstIdx.equals(game.currentIdx));
        // showGame clears the percent text for the new game.
        assertEquals("", game.tvGame1Per.getText().toString());
    }

    @Test
    public void commentRankAsksInModeThree() {
        openGame(RankPlayActivity.class, R.id.btn_comment);
        // RankPlayActivity's comment button must set the static rankMode to 3 before launching.
        assertEquals("3", BalanceGameActivity.rankMode);
        assertEquals("3", GameServer.lastRequest("balanceGamePlay.jsp").get("rankMode"));
    }

    @Test
    public void commentButtonOpensCommentsOfShownGame() {
        BalanceGameActivity game = openGame(MainActivity.class, R.id.btn_game1);
        game.commentButton.performClick();
        assertEquals(game.currentIdx, BalanceGameCommentActivity.currentIdx);
        assertEquals(BalanceGameCommentActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pastTheLastGameShowsServerMessage() {
        BalanceGameActivity game = openGame(MainActivity.class, R.id.btn_game1);
        String shownIdx;
        do {
            shownIdx = game.currentIdx;
            game.nextButton.performClick();
            // The overlay goes away only after the handler ran, so each pass sees the reply's
            // effect.
            TestSupport.waitFor(() -> game.progressLayout.getVisibility() == View.GONE);
        } while (!shownIdx.equals(game.currentIdx));
        // The server's NOTIFY_ERRMSG text is shown through the ERR_CODE 1 branch of the handler.
        TestSupport.waitForDialog("마지막 게임입니다. 새로운 질문을 기다려주세요.");
    }
}
