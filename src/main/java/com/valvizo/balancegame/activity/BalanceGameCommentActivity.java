/*
 * Shows and manages the comments for the game whose id is in the static currentIdx. Every action
 * goes through sendComment with a mode code: "R" reads (on creation and on pull-to-refresh), "W"
 * writes the typed text, and "X" or "D" target one comment by its commentIdx. Each reply reaches
 * CommentResultHandler. That handler handles errors, shows a dialog when the reply echoes
 * commentGubn "X", empties the list when commentCnt is "0", and otherwise rebuilds the list from
 * RESULT_LIST. Because currentIdx is static, it must hold the target game's id before this
 * activity is created.
 */
package com.valvizo.balancegame.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.CommentAdapter;
import app.http.HttpRequestTask;
import app.http.JsonResultParser;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valvizo.balancegame.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import app.logging.Logger;

import app.model.CommentItem;

import app.listener.CommentActionListener;

import app.util.DialogHelper;
import app.util.PrefHelper;

/**
 * 밸런스 댓글화면
 */

public class BalanceGameCommentActivity extends AppCompatActivity implements View.OnClickListener, CommentActionListener {
	public static Logger logger = Logger.getLogger("BalanceGameCommentActivity");

	public Context context = this;

	/**
	 * Replaced on each sendComment; the handler interrupts whichever request is current when a
	 * reply arrives.
	 */
	public HttpRequestTask requestThread = null;
	public CommentAdapter adapter;

	/**
	 * The same list instance is given to the adapter; the handler rebuilds it in place.
	 */
	public ArrayList<CommentItem> commentItems;
	public PullToRefreshListView lv_mylist;

	public EditText commentInput = null;
	public View writeButton = null;
	/**
	 * Built while the activity is constructed, so handleMessage runs on that thread's Looper and
	 * can update views.
	 */
	public CommentResultHandler resultHandler = new CommentResultHandler();

	/**
	 * Static, so it is shared by every instance and outlives this activity.
	 */
	public static String currentIdx = ""; // 밸런스 게임 고유번호

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance_game_comment);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle("댓글화면");

		commentInput = (EditText) findViewById(R.id.et_comment);
		writeButton = (View) findViewById(R.id.btn_write);
		writeButton.setOnClickListener(this);

		commentItems = new ArrayList<CommentItem>();
		adapter = new CommentAdapter(context, commentItems);
		// Lets the adapter report row actions back to this activity.
		adapter.listener = this;
		lv_mylist = (PullToRefreshListView) findViewById(R.id.lv_comment_list);
		lv_mylist.setAdapter(adapter);

		lv_mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				sendComment("R", null);
			}
		});

		sendComment("R", null);
	}

	/**
	 * Builds the shared userId, mode and game idx parameters, then adds mode-specific ones. item
	 * is read only for "X" and "D", so "R" and "W" callers pass null.
	 */
	public void sendComment(String gubn, CommentItem item) {
		// Writes are sent with commentIdx "0".
		String commentIdx = "0";

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", PrefHelper.getString(this, "SPF_KEY_USER_ID"));
		params.put("commentGubn", gubn);
		params.put("idx", currentIdx);

		if ("W".equals(gubn)) {
			// The text is read at call time, so onClick must call this before clearing the input.
			params.put("commentMsg", commentInput.getText().toString());
			params.put("commentIdx", commentIdx);
		} else if ("X".equals(gubn) || "D".equals(gubn)) {
			params.put("commentIdx", item.commentIdx);
		}

		requestThread = new HttpRequestTask("https://game-server.example/webServer/gameServer/balanceGame/balanceGameCommet.jsp", params, resultHandler);
		requestThread.start();
	}

	public class CommentResultHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			requestThread.interrupt();

			// Re-enables the list and resets the pull indicator before checking the outcome, so
			// both happen even on failure.
			lv_mylist.setEnabled(true);

			if (lv_mylist.isRefreshing()) {
				lv_mylist.setState(PullToRefreshBase.State.RESET);
			}

			Bundle bundle = msg.getData();
			int connectionResult = bundle.getInt("HTTP_CONNECTION");

			// A value of 1 means the connection failed; any other value, including a missing key
			// read as 0, is parsed as a reply.
			if (connectionResult == 1) {
				logger.e("HTTP_CONNECTION :  FAIL");
				DialogHelper.showMessage(context, "서버접속 실패");
			} else {
				String retVal = bundle.getString("HTTP_REQUEST_VALUE");

				try {
					logger.d(retVal);
					JsonResultParser parser = new JsonResultParser();
					parser.load(retVal);

					if ("FAIL".equals(parser.getResultCode())) {
						if ("1".equals(parser.getResultValue("ERR_CODE"))) {
							String message = parser.getResultValue("NOTIFY_ERRMSG");
							logger.d("error message: " + message);
							DialogHelper.showMessage(context, message);
						} else {
							logger.d("error code");
							DialogHelper.showMessage(context, "수신실패");
						}
					} else {
						// The dialog is shown first, and the same reply still goes on to update
						// the list.
						if ("X".equals(parser.getResultValue("commentGubn"))) {
							DialogHelper.showDialog(context, "신고완료", "신고 감사합니다.\n욕설, 비속어등은 확인후 삭제합니다.", null, null);

						}
						
						// No comments left: the list is emptied before returning.
						if ("0".equals(parser.getResultValue("commentCnt"))) {
							logger.d("댓글이 없다.");
							commentItems.clear();
							adapter.notifyDataSetChanged();
							return;
						}
						
						// Any non-FAIL reply is expected to carry RESULT_LIST; if it does not, the
						// catch block reports a connection failure.
						JSONArray array = parser.getArray("RESULT_LIST");
						logger.d(array.toString());
						ArrayList<Map<String, String>> list = parser.toMapList(array);
						
						if (list.size() > 0) {
							for (int i = 0; i < list.size(); i++) {
								Map<String, String> obj = list.get(i);
								CommentItem item = new CommentItem();
                                item.commentIdx = obj.get("commentIdx");
								item.myComment = obj.get("commentSelfYn");
								item.message = obj.get("commentMsg");
								item.writeDate = obj.get("commentRegDt");
								item.status = obj.get("commentUseYn");
								// The list is cleared only when the first row arrives, so each
								// reply with rows replaces every comment rather than appending.
								if (i == 0 ) {
									commentItems.clear();
								}
								
								commentItems.add(item);
							}
						}
						
						logger.d("Balance Game comment List");
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					// Any parse failure is reported as a connection failure, and the adapter still
					// refreshes with whatever the list holds.
					DialogHelper.showMessage(context, "서버접속 실패");
					adapter.notifyDataSetChanged();
					logger.e(e.getMessage());
				}
			}
		}
	}

	@Override
	public void onClick(View view) {

		if (view == writeButton) {
			String value = commentInput.getText().toString();

			// Only an exactly empty string is rejected; whitespace-only text is still sent.
			if (value.equals(""))
				return;

			sendComment("W", null);

			// Clearing happens after sendComment has already copied the text into its parameters.
			commentInput.setText("");

			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The Up arrow behaves like the system back action.
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
