/*
 * Collects a question and two choices, checks that both choices are filled in, and posts them with
 * the stored user id to the server on a background HttpRequestTask. setLoading(true) locks the
 * form and shows the progress layout while the request runs. AddResultHandler receives the reply,
 * unlocks the form, and then either shows the server's error message, shows a generic failure, or
 * clears the fields and shows the success notice.
 */
package com.valvizo.balancegame.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.http.HttpRequestTask;
import app.http.JsonResultParser;

import com.valvizo.balancegame.R;

import java.util.HashMap;

import watcher.Game1TextWatcher;
import watcher.Game2TextWatcher;
import watcher.QuestionTextWatcher;

import app.logging.Logger;

import app.util.DialogHelper;
import app.util.PrefHelper;

/**
 * 밸런스 게임 등록
 */

public class BalanceGameAddActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Form for submitting a new balance-game question with two choices; the server
	 * stores it for operator review.
	 */
	public static Logger logger = Logger.getLogger("BalanceGameAddActivity");

	/**
	 * Shown only while a request is in flight; setLoading is the only place that changes its
	 * visibility.
	 */
	public LinearLayout progressLayout = null;
	/**
	 * Set to the activity itself when the object is built, so the handler can open dialogs without
	 * needing its own Activity reference.
	 */
	public Context context = this;

	public EditText questionInput = null;
	public EditText game1Input = null;
	public EditText game2Input = null;
	public Button writeButton = null;

	/**
	 * Holds the most recent request so the handler can interrupt it once its result has arrived.
	 */
	public HttpRequestTask requestThread = null;
	/**
	 * Created with the no-arg Handler constructor while the activity is built, so it binds to that
	 * thread's Looper and handleMessage can touch views directly.
	 */
	public AddResultHandler resultHandler = new AddResultHandler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance_game_add);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("질문등록");

		// 컴포넌트 초기화및 변수설정
		questionInput = (EditText) findViewById(R.id.et_question);
		game1Input = (EditText) findViewById(R.id.et_game1);
		game2Input = (EditText) findViewById(R.id.et_game2);
		writeButton = (Button) findViewById(R.id.btn_write);
		// setLoading below uses all five of these references, so it must run after every
		// findViewById here.
		progressLayout = (LinearLayout) findViewById(R.id.layout_progress);

		writeButton.setOnClickListener(this);

		// 로딩모드설정
		setLoading(false);

		questionInput.addTextChangedListener(new QuestionTextWatcher(this));
		game1Input.addTextChangedListener(new Game1TextWatcher(this));
		game2Input.addTextChangedListener(new Game2TextWatcher(this));
	}

	@Override
	public void onClick(View view) {

		if (view == writeButton) {
			String question = questionInput.getText().toString();
			String game1 = game1Input.getText().toString();
			String game2 = game2Input.getText().toString();

			// Only the two choices are validated; the question is sent as typed, even when it is
			// empty.
			if (game1.isEmpty() || game1.length() == 0) {
				DialogHelper.showMessage(context, "첫번째 선택지를 작성해주세요");
			} else if (game2.isEmpty() || game2.length() == 0) {
				DialogHelper.showMessage(context, "두번째 선택지를 작성해주세요");
			} else {
				// Locking the inputs and button before starting means a second tap cannot launch a
				// parallel request until the handler calls setLoading(false).
				setLoading(true);

				HashMap<String, String> params = new HashMap<String, String>();
				params.put("userId", PrefHelper.getString(this, "SPF_KEY_USER_ID"));
				params.put("question", question);
				params.put("select1", game1);
				params.put("select2", game2);

				// The request runs off the UI thread; its outcome comes back as a Message to
				// resultHandler.
				requestThread = new HttpRequestTask("https://game-server.example/webServer/gameServer/balanceGame/balanceGameWrite.jsp", params, resultHandler);
				requestThread.start();
			}
		}
	}

	public class AddResultHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// The form is unlocked before any parsing, so it becomes usable again on every
			// outcome, including the exception path.
			requestThread.interrupt();

			setLoading(false);

			Bundle bundle = msg.getData();
			int connectionResult = bundle.getInt("HTTP_CONNECTION");

			// A value of 1 means the connection failed. Any other value, including 0 from getInt
			// when the key is absent, is treated as a received body.
			if (connectionResult == 1) {
				logger.e("HTTP_CONNECTION :  FAIL");
				DialogHelper.showMessage(context, "서버접속 실패");
			} else {
				String retVal = bundle.getString("HTTP_REQUEST_VALUE");

				try {
					logger.d(retVal);

					JsonResultParser parser = new JsonResultParser();
					parser.load(retVal);

					// ERR_CODE "1" shows the server-supplied text; any other FAIL shows a fixed
					// message. Any result code other than "FAIL" counts as success.
					if ("FAIL".equals(parser.getResultCode())) {
						if ("1".equals(parser.getResultValue("ERR_CODE"))) {
							String message = parser.getResultValue("NOTIFY_ERRMSG");
							logger.d("error message: " + message);
							DialogHelper.showMessage(context, message);
						} else {
							logger.d("error code");
							DialogHelper.showMessage(context, "서버접속 실패");
						}
					} else {
						// The fields are cleared only on success, so after a failure the user can
						// resubmit without retyping.
						questionInput.setText("");
						game1Input.setText("");
						game2Input.setText("");
						
						DialogHelper.showMessage(context, "질문등록 성공\n\n운영자 확인후 게임에 반영되며\n질문등록 메뉴를통해 확인가능합니다.\n매우 감사합니다.");
					}
				} catch (Exception e) {
					// A parse error or a missing key ends up here and is shown as a connection
					// failure.
					logger.e(e.getMessage());
					DialogHelper.showMessage(context, "서버접속 실패");
				}
			}
		}
	}

	/**
	 * Shows the progress layout and disables all three inputs and the button together, or reverses
	 * both.
	 */
	public final void setLoading(boolean isLoading) {
		if (isLoading) {
			progressLayout.setVisibility(View.VISIBLE);
		} else {
			progressLayout.setVisibility(View.GONE);
		}

		game1Input.setEnabled(!isLoading);
		game2Input.setEnabled(!isLoading);
		questionInput.setEnabled(!isLoading);
		writeButton.setEnabled(!isLoading);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The Up arrow closes this screen rather than navigating to a parent.
		if (id == android.R.id.home) {
			finish();			
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
