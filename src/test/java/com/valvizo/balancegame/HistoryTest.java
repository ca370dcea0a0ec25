/*
 * Robolectric tests of the history screen in its two modes, submitted questions (btn_add_info) and
 * played games (btn_play_hist). openHistory clicks the menu button, builds the history activity
 * from the intent the menu started and waits for isLoading to clear. So the started intent is what
 * tells the screen which list to show. The other helpers render a row's holder, fill a RoboMenu
 * from the options menu, and submit the add-question form. Paging and reload are checked through
 * the idx cursor that GameServer.lastRequest reports for balanceGameWriteHist.jsp.
 */
package com.valvizo.balancegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.AbsListView;

import app.adapter.WriteHistoryAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valvizo.balancegame.activity.BalanceGameActivity;
import com.valvizo.balancegame.activity.BalanceGameAddActivity;
import com.valvizo.balancegame.activity.BalanceGameCommHistActivity;
import com.valvizo.balancegame.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import server.GameServer;
import watcher.QuestionTextWatcher;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /** Opens the history screen from the main menu's button and waits for the first page. */
    public static BalanceGameCommHistActivity openHistory(int buttonId) {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        menu.findViewById(buttonId).performClick();
        // The test uses the intent MainActivity itself built, so the extras it puts in reach the
        // history screen unchanged.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        BalanceGameCommHistActivity history = Robolectric.buildActivity(BalanceGameCommHistActivity.class, intent).setup().get();
        // isLoading is read from the test thread while a background request runs, and waitFor
        // keeps running the looper until the page has been applied.
        TestSupport.waitFor(() -> !history.isLoading);
        return history;
    }

    public static WriteHistoryAdapter.WriteHistoryViewHolder row(BalanceGameCommHistActivity history, int position) {
        history.adapter.getView(position, null, history.lv_mylist.view);
        return history.adapter.holder;
    }

    public static Menu optionsMenu(Activity activity) {
        Menu menu = new RoboMenu(activity);
        // Creating the options menu by hand lets the tests see which items each mode adds.
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    public static void submit(BalanceGameAddActivity form, String question, String game1, String game2) {
        form.questionInput.setText(question);
        form.game1Input.setText(game1);
        form.game2Input.setText(game2);
        form.writeButton.performClick();
        // The form hides progressLayout once the reply is handled, so after this wait its result
        // dialog and cleared inputs can be checked.
        TestSupport.waitFor(() -> form.progressLayout.getVisibility() == View.GONE);
    }

    @Test
    public void submittedQuestionIsListedUnderReview() {
        TestSupport.loginUser("hist-write-" + System.nanoTime());
        BalanceGameAddActivity form = Robolectric.setupActivity(BalanceGameAddActivity.class);
        submit(form, "짜장면 짬뽕?", "짜장면", "짬뽕");
        assertEquals("질문등록 성공\n\n운영자 확인후 게임에 반영되며\n질문등록 메뉴를통해 확인가능합니다.\n매우 감사합니다.", TestSupport.dialogMessage());
        // After a successful submit the form empties its inputs.
        assertEquals("", form.game1Input.getText().toString());

        BalanceGameCommHistActivity history = openHistory(R.id.btn_add_info);
        // The newest submission is listed first, and its row reads 등록 검토중 (under review).
        assertEquals("짜장면 짬뽕?", history.items.get(0).question);
        WriteHistoryAdapter.WriteHistoryViewHolder row = row(history, 0);
        assertEquals(View.VISIBLE, row.tvAuth.getVisibility());
        assertEquals("등록 검토중", row.tvAuth.getText().toString());
    }

    @Test
    public void emptyFirstChoiceIsNotSent() {
        TestSupport.loginUser("hist-empty");
        BalanceGameAddActivity form = Robolectric.setupActivity(BalanceGameAddActivity.class);
        form.questionInput.setText("질문");
        form.game2Input.setText("둘");
        form.writeButton.performClick();
        assertEquals("첫번째 선택지를 작성해주세요", TestSupport.dialogMessage());
        // A null requestThread proves that validation stopped the submit before any request
        // started.
        assertNull(form.requestThread);
    }

    @Test
    public void playHistoryHighlightsChosenSide() {
        TestSupport.loginUser("hist-play-" + System.nanoTime());
        BalanceGameActivity game = BalanceGameActivityTest.openGame(MainActivity.class, R.id.btn_game1);
        game.game2.performClick();
        // The percentage text is filled only when the reply to the choice arrives, so the history
        // is opened after that.
        TestSupport.waitFor(() -> game.tvGame2Per.getText().length() > 0);

        BalanceGameCommHistActivity history = openHistory(R.id.btn_play_hist);
        // The user is new for this run, so its single play gives exactly one row.
        assertEquals(1, history.items.size());
        WriteHistoryAdapter.WriteHistoryViewHolder row = row(history, 0);
        // The chosen side, game2, uses the _sel drawables and game1 the plain one; the figures
        // must match what the game screen showed.
        TestSupport.assertImage(R.drawable.style_rect_round_2_sel, row.game2);
        TestSupport.assertImage(R.drawable.style_rect_round_2_bkgnd_sel, row.game2Background);
        TestSupport.assertImage(R.drawable.style_rect_round_1, row.game1);
        assertEquals(game.tvGame2Per.getText().toString(), row.tvGame2Per.getText().toString());
        assertEquals(game.game2.progress, row.game2.progress);
        assertEquals(View.GONE, row.tvAuth.getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsNextPageAndPullReloads() {
        TestSupport.loginUser("hist-page-" + System.nanoTime());
        BalanceGameAddActivity form = Robolectric.setupActivity(BalanceGameAddActivity.class);
        // 21 questions are one more than the first page holds, so the oldest, 질문 1, is left for
        // the next page.
        for (int i = 1; i <= 21; i++) {
            submit(form, "질문 " + i, "하나", "둘");
        }
        BalanceGameCommHistActivity history = openHistory(R.id.btn_add_info);
        assertEquals(20, history.items.size());

        // first visible 15 + 5 visible = total 20 means the last row is on screen, and going idle
        // then asks for the next page.
        history.onScroll(history.lv_mylist.view, 15, 5, 20);
        history.onScrollStateChanged(history.lv_mylist.view, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestSupport.waitFor(() -> !history.isLoading);
        // The cursor sent is the idx of the last loaded item, here at index 19, and the one
        // remaining question is appended at index 20.
        assertEquals(history.items.get(19).idx, GameServer.lastRequest("balanceGameWriteHist.jsp").get("idx"));
        assertEquals(21, history.items.size());
        assertEquals("질문 1", history.items.get(20).question);

        history.lv_mylist.setState(PullToRefreshBase.State.REFRESHING);
        TestSupport.waitFor(() -> !history.lv_mylist.isRefreshing());
        // A pull sends cursor "0" and replaces the list rather than appending, so it is back to
        // one page of 20.
        assertEquals("0", GameServer.lastRequest("balanceGameWriteHist.jsp").get("idx"));
        assertEquals(20, history.items.size());
    }

    @Test
    public void addMenuOnlyInWriteHistoryAndReturnReloads() {
        TestSupport.loginUser("hist-menu");
        // The add-question item exists only in the write history mode.
        assertNull(optionsMenu(openHistory(R.id.btn_play_hist)).findItem(R.id.action_question));

        BalanceGameCommHistActivity history = openHistory(R.id.btn_add_info);
        assertNotNull(optionsMenu(history).findItem(R.id.action_question));
        assertTrue(shadowOf(history).clickMenuItem(R.id.action_question));
        Intent form = shadowOf(history).getNextStartedActivity();
        assertEquals(BalanceGameAddActivity.class.getName(), form.getComponent().getClassName());
        Thread before = history.requestThread;
        // Even a cancelled return from the form starts a new request thread, which reloads from
        // cursor "0".
        shadowOf(history).receiveResult(form, Activity.RESULT_CANCELED, null);
        assertNotSame(before, history.requestThread);
        TestSupport.waitFor(() -> !history.isLoading);
        assertEquals("0", GameServer.lastRequest("balanceGameWriteHist.jsp").get("idx"));
    }

    @Test
    public void watcherCutsTextPastItsLimit() {
        BalanceGameAddActivity form = Robolectric.setupActivity(BalanceGameAddActivity.class);
        // Five characters over MAX_LENGTH are cut back to MAX_LENGTH, and a dialog is raised. No
        // user is stored because no request is made.
        form.questionInput.setText("가".repeat(QuestionTextWatcher.MAX_LENGTH + 5));
        assertEquals(QuestionTextWatcher.MAX_LENGTH, form.questionInput.getText().length());
        assertNotNull(TestSupport.dialogMessage());
    }
}
