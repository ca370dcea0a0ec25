/*
 * Robolectric tests that drive the comment screen for one question through its own widgets.
 * openComments sets the static question index, builds the activity, waits for its request thread
 * to end and runs the main looper so the reply reaches commentItems. The other helpers write a
 * comment and wait until it heads the list, render one row to read its view holder, and press the
 * positive button of the newest dialog. The tests cover own versus others' comments, empty input,
 * pull to refresh, an empty reply list and the date column.
 */
package com.valvizo.balancegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import app.adapter.CommentAdapter;
import app.model.CommentItem;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valvizo.balancegame.activity.BalanceGameCommentActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    /** Opens the comments of question 2, as the game screen does, and waits for the list. */
    public static BalanceGameCommentActivity openComments() {
        // This is a static field, so it is set before the activity is built and stays set for
        // later tests in the same JVM.
        BalanceGameCommentActivity.currentIdx = "2";
        BalanceGameCommentActivity activity = Robolectric.setupActivity(BalanceGameCommentActivity.class);
        TestSupport.waitFor(() -> !activity.requestThread.isAlive());
        // waitFor only idles the looper after a failed check, so if the thread had already ended,
        // this line is what delivers its queued reply.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static void write(BalanceGameCommentActivity activity, String message) {
        activity.commentInput.setText(message);
        activity.writeButton.performClick();
        // The check reads index 0 because newer comments come first in the list.
        TestSupport.waitFor(() -> !activity.commentItems.isEmpty() && message.equals(activity.commentItems.get(0).message));
    }

    public static CommentAdapter.CommentViewHolder row(BalanceGameCommentActivity activity, int position) {
        // With a null convertView the adapter inflates a fresh row, and the holder it just filled
        // is read back from its holder field.
        activity.adapter.getView(position, null, activity.lv_mylist.view);
        return activity.adapter.holder;
    }

    public static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void writeDeleteAndReport() {
        // Each nanoTime-suffixed id gives a separate user, so the first user's comment is one the
        // second user did not write.
        TestSupport.loginUser("comment-other-" + System.nanoTime());
        write(openComments(), "다른 사람의 댓글");

        TestSupport.loginUser("comment-mine-" + System.nanoTime());
        BalanceGameCommentActivity activity = openComments();
        write(activity, "내 댓글");
        CommentAdapter.CommentViewHolder mine = row(activity, 0);
        assertEquals(View.VISIBLE, mine.deleteButton.getVisibility());
        assertEquals(View.GONE, mine.reportButton.getVisibility());

        mine.deleteButton.performClick();
        confirm();
        // Deleting keeps the comment in place at position 0 and only changes its status to "N", so
        // the same row is rendered again to see its new look.
        TestSupport.waitFor(() -> "N".equals(activity.commentItems.get(0).status));
        mine = row(activity, 0);
        // 0xFF888888 is an opaque grey, and a deleted comment offers neither delete nor report.
        assertEquals(0xFF888888, mine.message.getCurrentTextColor());
        assertEquals(View.GONE, mine.deleteButton.getVisibility());
        assertEquals(View.GONE, mine.reportButton.getVisibility());

        // Row 1 is the first user's older comment, which shows report instead of delete.
        CommentAdapter.CommentViewHolder other = row(activity, 1);
        assertEquals("다른 사람의 댓글", other.message.getText().toString());
        assertEquals(View.VISIBLE, other.reportButton.getVisibility());
        other.reportButton.performClick();
        confirm();
        // The thank-you dialog comes only after the report reply arrives from the request thread,
        // so the test waits for it instead of asserting at once.
        TestSupport.waitForDialog("신고 감사합니다.\n욕설, 비속어등은 확인후 삭제합니다.");
    }

    @Test
    public void emptyInputIsNotSent() {
        TestSupport.loginUser("comment-empty");
        BalanceGameCommentActivity activity = openComments();
        Thread before = activity.requestThread;
        activity.commentInput.setText("");
        activity.writeButton.performClick();
        // The same Thread object before and after the click proves that no request was started.
        assertSame(before, activity.requestThread);
    }

    @Test
    public void pullReloadsTheList() {
        TestSupport.loginUser("comment-pull");
        BalanceGameCommentActivity activity = openComments();
        write(activity, "새로고침");
        // Emptying the list first means the assertion below can only pass if the refresh reloaded
        // it.
        activity.commentItems.clear();
        Thread before = activity.requestThread;

        activity.lv_mylist.setState(PullToRefreshBase.State.REFRESHING);
        // Entering REFRESHING must start a new request thread at once, before the looper runs.
        assertNotSame(before, activity.requestThread);
        TestSupport.waitFor(() -> !activity.lv_mylist.isRefreshing());
        assertEquals("새로고침", activity.commentItems.get(0).message);
    }

    @Test
    public void replyWithNoCommentsEmptiesTheList() {
        TestSupport.loginUser("comment-none");
        BalanceGameCommentActivity activity = openComments();
        write(activity, "마지막 댓글");
        Message reply = Message.obtain();
        // A hand-built reply goes straight to resultHandler, with the JSON body under the
        // HTTP_REQUEST_VALUE key: an empty RESULT_LIST must clear the comment that was just
        // written.
        reply.getData().putString("HTTP_REQUEST_VALUE",
                "{\"RESULT_CODE\":\"OK\",\"RESULT\":{\"commentGubn\":\"D\",\"commentCnt\":\"0\"},\"RESULT_LIST\":[]}");
        activity.resultHandler.handleMessage(reply);
        assertTrue(activity.commentItems.isEmpty());
    }

    @Test
    public void dateShowsTimeTodayAndDateOtherDays() {
        // Timestamps from today show a 12-hour time: 000500 gives 오전 12:05, because midnight reads
        // as 12; 123000 gives 오후 12:30; and 134500 gives 오후 1:45, with no leading zero. Any other
        // day shows yyyy.MM.dd, so 20200102130000 gives 2020.01.02.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String[][] cases = {{today + "000500", "오전 12:05"}, {today + "123000", "오후 12:30"}, {today + "134500", "오후 1:45"},
                {"20200102130000", "2020.01.02"}};
        for (String[] c : cases) {
            CommentItem item = new CommentItem();
            item.writeDate = c[0];
            ArrayList<CommentItem> items = new ArrayList<CommentItem>();
            items.add(item);
            // The adapter is built on the application context alone, with no activity or list, so
            // only its date formatting is tested.
            CommentAdapter adapter = new CommentAdapter(RuntimeEnvironment.getApplication(), items);
            adapter.getView(0, null, null);
            assertEquals(c[1], adapter.holder.dateTime.getText().toString());
        }
    }
}
