/*
 * Shows a pageable list of history items loaded from one of two endpoints, chosen by menuType from
 * preferences. loadHistory(true) asks for the first page with idx "0". loadHistory(false) sends
 * the idx of the last loaded item as the cursor. Loads are triggered by creation, pull-to-refresh,
 * returning from BalanceGameAddActivity, and scrolling to the bottom. HistResultHandler turns
 * RESULT_LIST rows into HistoryItems in the shared items list, replacing the list when the reply
 * answers a first-page request, and then notifies the adapter. The isLoading and hasMore flags
 * coordinate scroll paging, so one idle scroll near the end triggers at most one load.
 */
package com.valvizo.balancegame.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.adapter.WriteHistoryAdapter;
import app.http.HttpRequestTask;
import app.http.JsonResultParser;
import app.http.RequestParams;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valvizo.balancegame.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.logging.Logger;

import app.model.HistoryItem;

import app.util.DialogHelper;
import app.util.PrefHelper;

/**
 * 밸런스게임 커뮤니티 >> 작성보기, 게임기록보기
 */

public class BalanceGameCommHistActivity extends AppCompatActivity implements AbsListView.OnScrollListener {
	/**
	 * Pageable history list. SPF_KEY_HIST_MENU "1" shows play history; any other
	 * value shows the user's own submitted questions.
	 */
	public static Logger logger = Logger.getLogger("BalanceGameCommHistActivity");

	public Context context = this;
	public HttpRequestTask requestThread = null;
	/**
	 * Built while the activity is constructed, so it binds to that thread's Looper and may update
	 * the list views in handleMessage.
	 */
	public HistResultHandler resultHandler = new HistResultHandler();

	public PullToRefreshListView lv_mylist;
	public WriteHistoryAdapter adapter;

	/**
	 * The same list instance is given to the adapter; the handler mutates it and must call
	 * notifyDataSetChanged afterwards.
	 */
	public ArrayList<HistoryItem> items;

	public TextView tv_title_desc = null;
	public ProgressBar progress;

	public String menuType = "";
	/**
	 * Set by onScroll and consumed by onScrollStateChanged.
	 */
	public boolean hasMore;
	/**
	 * True from the start of loadHistory until the handler runs; it stops scroll paging from
	 * stacking requests.
	 */
	public boolean isLoading;

	/**
	 * Registered as a field initializer so registration happens before the activity starts. Any
	 * return from the launched screen, whatever its result code, reloads the first page.
	 */
	public ActivityResultLauncher<Intent> writeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
		@Override
		public void onActivityResult(ActivityResult result) {
			loadHistory(true);
		}
	});

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_hist);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		menuType = PrefHelper.getString(this, "SPF_KEY_HIST_MENU");
		tv_title_desc = (TextView) findViewById(R.id.tv_title_desc);

		progress = (ProgressBar) findViewById(R.id.progress);

		items = new ArrayList<HistoryItem>();
		// The adapter receives menuType so its rows can depend on the mode.
		adapter = new WriteHistoryAdapter(context, items, menuType);

		lv_mylist = (PullToRefreshListView) findViewById(R.id.lv_user_list);
		lv_mylist.setAdapter(adapter);

		lv_mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadHistory(true);
			}
		});

		if ("1".equals(menuType)) {
			setTitle("게임기록 확인");
			tv_title_desc.setText("게임플레이 기록을 확인하세요");
		} else {
			setTitle("질문등록 확인");
			tv_title_desc.setText("내가 작성한 질문정보를 확인하세요\n전체이용가 기준에 맞지않는 경우 거절될 수 있습니다");
		}

		lv_mylist.setOnScrollListener(this);

		// Initial first-page load.
		loadHistory(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The add-question menu is inflated only for "2". Other non-"1" values still show
		// submitted questions but offer no add action.
		if ("2".equals(menuType)) {
			getMenuInflater().inflate(R.menu.menu, menu);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_question) {
			Intent intent = new Intent(this, BalanceGameAddActivity.class);
			// Launched through writeLauncher so that coming back triggers the reload in its
			// callback.
			writeLauncher.launch(intent, null);
			return true;
		} else if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// True when the last visible row is within three of the end, the list is non-empty, and it
		// holds fewer than 1000 items. For example, with total 20, first 14 and visible 4, the
		// check is 17 <= 18, so it is true.
		hasMore = (totalItemCount - 3) <= (firstVisibleItem + visibleItemCount) && items.size() > 0 && items.size() < 1000;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && hasMore) {
			// Cleared before loading so each idle event near the end causes at most one request.
			hasMore = false;
			if (!isLoading) {
				loadHistory(false);
			}
		}
	}

	/**
	 * flag true restarts from the first page; false fetches the page after the last loaded item.
	 */
	public void loadHistory(boolean flag) {
		progress.setVisibility(View.VISIBLE);
		isLoading = true;

		String lastID = "0";
		// An empty list also starts from "0", even when flag is false.
		if (flag || items.size() <= 0) {
			lastID = "0";
		} else {
			HistoryItem item = items.get(items.size() - 1);
			// The last item's idx becomes the paging cursor.
			lastID = "" + item.idx;
		}

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", PrefHelper.getString(this, "SPF_KEY_USER_ID"));
		params.put("idx", lastID);

		if ("1".equals(menuType)) {
			requestThread = new HttpRequestTask("https://game-server.example/webServer/gameServer/balanceGame/balanceGamePlayHist.jsp", params, resultHandler);
		} else {
			requestThread = new HttpRequestTask("https://game-server.example/webServer/gameServer/balanceGame/balanceGameWriteHist.jsp", params, resultHandler);
		}
		requestThread.start();
	}

	public class HistResultHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			requestThread.interrupt();

			// Loading state is cleared before parsing, so paging can resume even if this reply
			// fails.
			progress.setVisibility(View.GONE);
			isLoading = false;
			lv_mylist.setEnabled(true);

			// Ends the pull-to-refresh indicator if this reply answers a pull.
			if (lv_mylist.isRefreshing()) {
				lv_mylist.setState(PullToRefreshBase.State.RESET);
			}

			Bundle bundle = msg.getData();
			// The parameters sent with the request come back with the reply; the handler uses them
			// to tell a first-page reply from a next-page one.
			RequestParams sendParams = (RequestParams) bundle.getSerializable("HTTP_SEND_PARAM");
			int connectionResult = bundle.getInt("HTTP_CONNECTION");

			if (connectionResult == 1) {
				logger.e("HTTP_CONNECTION :  FAIL");
				DialogHelper.showMessage(context, "서버접속 실패");
			} else {
				String retVal = bundle.getString("HTTP_REQUEST_VALUE");

				try {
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
						ArrayList<Map<String, String>> list = parser.toMapList(parser.getArray("RESULT_LIST"));
                        // A reply with no rows changes nothing, so a refresh that returns nothing
                        // keeps the old items.
                        if (list.size() > 0) {

							for (int i = 0; i < list.size(); i++) {
								Map<String, String> obj = list.get(i);
								HistoryItem item = new HistoryItem();
								item.question = obj.get("question");
								item.game1Name = obj.get("select1");
								item.game2Name = obj.get("select2");
								item.game1Count = obj.get("select1Cnt");
								item.game2Count = obj.get("select2Cnt");
								item.game1Percent = obj.get("select1Per");
								item.game2Percent = obj.get("select2Per");
								item.idx = obj.get("idx");

								// Non-breaking spaces keep each choice name from being split
								// across lines when the text wraps.
								item.game1Name = item.game1Name.replace(" ", "\u00A0");
								item.game2Name = item.game2Name.replace(" ", "\u00A0");

								// Play history carries the user's chosen option; written questions
								// carry the approval state instead.
								if ("1".equals(menuType)) {
									item.selectedGame = obj.get("select");
								} else {
									item.approvalState = obj.get("adminYn");
								}

								// The old rows are cleared only when the first new row arrives and
								// the request was for idx "0", so a first-page reply replaces the
								// list and a later page appends to it.
								if (i == 0 && sendParams.params.get("idx").equals("0")) {
									items.clear();
								}

								items.add(item);
							}
						}

						logger.d("history list");
						adapter.notifyDataSetChanged();

					}

				} catch (Exception e) {
					// Still notifies the adapter, so any rows added before the exception are
					// displayed.
					adapter.notifyDataSetChanged();
					logger.e(e.getMessage());
				}
			}
		}
	}
}
