/*
 * Screen that plays balance games against the server: onCreate binds the views and requests the
 * first game, then each tap sends a request on an HttpRequestTask thread whose reply comes back to
 * GameResultHandler. The handler tells a selection reply from a game reply by whether the sent
 * parameters held select, and calls showResult or showGame. showGame stores the new game's idx in
 * currentIdx and turns on taps on both choices; showResult fills the bars with the percentages and
 * turns the taps off again. A progress overlay covers the screen from each send until its reply is
 * handled.
 */
package com.valvizo.balancegame.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.http.HttpRequestTask;
import app.http.JsonResultParser;
import app.http.RequestParams;
import app.logging.Logger;
import app.util.DialogHelper;
import app.util.PrefHelper;

import com.valvizo.balancegame.InvertedTextProgressbar;
import com.valvizo.balancegame.R;

import java.util.HashMap;

/**
 * 밸런스 게임 플레이
 */

public class BalanceGameActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Shows one game at a time in the order of rankMode; a tap on a choice sends it
	 * and shows how everyone chose.
	 */
	public static Logger logger = Logger.getLogger("BalanceGameActivity");

	/**
	 * "1" plain play, "2" most played, "3" most commented, "4" closest split. Set before the
	 * screen starts.
	 */
	public static String rankMode = "1";
	public static boolean musicOn = false;

	/**
	 * Kept so the inner handler can open dialogs on this activity.
	 */
	public Context context = this;
	public LinearLayout progressLayout = null;

	public TextView questionText = null;
	public TextView tvGame1 = null;
	public TextView tvGame2 = null;
	public TextView tvGame1Per = null;
	public TextView tvGame2Per = null;
	public InvertedTextProgressbar game1Background = null;
	public InvertedTextProgressbar game1 = null;
	public InvertedTextProgressbar game2Background = null;
	public InvertedTextProgressbar game2 = null;
	public View nextButton = null;
	public View commentButton = null;

	public String currentIdx = "0"; // 화면에 보이는 게임 고유번호, "0"은 첫 게임 요청

	public HttpRequestTask requestThread = null;
	/**
	 * A no-argument Handler binds to the looper of the thread that creates it, here the one
	 * building the activity, so replies are handled on that thread.
	 */
	public GameResultHandler resultHandler = new GameResultHandler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance_game);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle("밸런스 게임");

		questionText = (TextView) findViewById(R.id.question);
		tvGame1 = (TextView) findViewById(R.id.tv_Game1);
		tvGame2 = (TextView) findViewById(R.id.tv_Game2);
		tvGame1Per = (TextView) findViewById(R.id.tv_Game1_per);
		tvGame2Per = (TextView) findViewById(R.id.tv_Game2_per);
		game1Background = (InvertedTextProgressbar) findViewById(R.id.game1_background);
		game1 = (InvertedTextProgressbar) findViewById(R.id.game1);
		game2Background = (InvertedTextProgressbar) findViewById(R.id.game2_background);
		game2 = (InvertedTextProgressbar) findViewById(R.id.game2);
		nextButton = findViewById(R.id.btn_next);
		commentButton = findViewById(R.id.btn_comment);
		progressLayout = (LinearLayout) findViewById(R.id.layout_progress);

		nextButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);

		// Nothing is shown until this reply arrives and showGame replaces currentIdx.
		requestGame();
	}

	/**
	 * Asks for the game that follows the one on show in rankMode's order.
	 */
	public void requestGame() {
		HashMap<String, String> params = new HashMap<String, String>();
		// An unset user ID goes out as the empty string, since PrefHelper returns "" for missing
		// keys.
		params.put("userId", PrefHelper.getString(this, "SPF_KEY_USER_ID"));
		params.put("rankMode", rankMode);
		params.put("idx", currentIdx);
		sendRequest("https://game-server.example/webServer/gameServer/balanceGame/balanceGamePlay.jsp", params);
	}

	public void sendSelect(String select) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", PrefHelper.getString(this, "SPF_KEY_USER_ID"));
		params.put("idx", currentIdx);
		// The presence of this select key is what the handler later uses to treat the reply as a
		// result.
		params.put("select", select);
		sendRequest("https://game-server.example/webServer/gameServer/balanceGame/balanceGameSelect.jsp", params);
	}

	public void sendRequest(String url, HashMap<String, String> params) {
		// The overlay stays up until GameResultHandler hides it, on success and failure alike.
		setProgressVisible(true);
		// Each send replaces requestThread; the handler interrupts whichever thread is stored when
		// a reply comes in.
		requestThread = new HttpRequestTask(url, params, resultHandler);
		requestThread.start();
	}

	@Override
	public void onClick(View view) {
		// game1 and game2 carry this listener only between showGame and showResult, so a choice
		// can be sent once per game.
		if (view == game1) {
			sendSelect("1");
		} else if (view == game2) {
			sendSelect("2");
		} else if (view == nextButton) {
			requestGame();
		} else if (view == commentButton) {
			// The comment screen reads the game idx from this static field, so it is set before
			// the activity starts.
			BalanceGameCommentActivity.currentIdx = currentIdx;
			startActivity(new Intent(this, BalanceGameCommentActivity.class));
		}
	}

	public class GameResultHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			requestThread.interrupt();
			setProgressVisible(false);

			Bundle bundle = msg.getData();
			RequestParams sendParams = (RequestParams) bundle.getSerializable("HTTP_SEND_PARAM");
			// A value of 1 marks a failed request; the reply body is then not parsed.
			int connectionResult = bundle.getInt("HTTP_CONNECTION");

			if (connectionResult == 1) {
				logger.e("HTTP_CONNECTION :  FAIL");
				DialogHelper.showMessage(context, "서버접속 실패");
				return;
			}

			try {
				JsonResultParser parser = new JsonResultParser();
				parser.load(bundle.getString("HTTP_REQUEST_VALUE"));

				if ("FAIL".equals(parser.getResultCode())) {
					// ERR_CODE 1 carries a message meant for the user, such as the one shown when
					// no game follows; any other code gets the generic failure text.
					if ("1".equals(parser.getResultValue("ERR_CODE"))) {
						DialogHelper.showMessage(context, parser.getResultValue("NOTIFY_ERRMSG"));
					} else {
						DialogHelper.showMessage(context, "서버접속 실패");
					}
				} else if (sendParams.params.containsKey("select")) {
					// Both kinds of request share this handler, so the sent parameters, not the
					// reply, decide which view is drawn.
					showResult(parser, sendParams.params.get("select"));
				} else {
					showGame(parser);
				}
			} catch (Exception e) {
				// A missing key or a non-numeric percent lands here and ends in the generic
				// failure dialog.
				logger.e(e.getMessage());
				DialogHelper.showMessage(context, "서버접속 실패");
			}
		}
	}

	/**
	 * A new game: full bars in the plain drawables, no counts, both choices take taps.
	 */
	public void showGame(JsonResultParser parser) throws Exception {
		// Only a successful game reply moves currentIdx; after a FAIL reply the next request asks
		// from the same game again.
		currentIdx = parser.getResultValue("idx");
		questionText.setText(parser.getResultValue("question"));
		tvGame1.setText(parser.getResultValue("select1"));
		tvGame2.setText(parser.getResultValue("select2"));
		tvGame1Per.setText("");
		tvGame2Per.setText("");

		game1Background.setImageResource(R.drawable.style_rect_round_1_bkgnd);
		game1.setImageResource(R.drawable.style_rect_round_1);
		game2Background.setImageResource(R.drawable.style_rect_round_2_bkgnd);
		game2.setImageResource(R.drawable.style_rect_round_2);
		// With the default range 0 to 100 this draws the whole image, wiping out the previous
		// result's bar.
		game1.setProgress(100);
		game2.setProgress(100);

		game1.setOnClickListener(this);
		game2.setOnClickListener(this);
	}

	/**
	 * How everyone chose: bars filled to their percent, the chosen side highlighted, no more taps.
	 */
	public void showResult(JsonResultParser parser, String select) throws Exception {
		String game1Count = parser.getResultValue("select1Cnt");
		String game2Count = parser.getResultValue("select2Cnt");
		String game1Percent = parser.getResultValue("select1Per");
		String game2Percent = parser.getResultValue("select2Per");

		// For select1Per "62", game1 draws its image clipped to 62 percent of its width.
		game1.setProgress(Integer.parseInt(game1Percent));
		game2.setProgress(Integer.parseInt(game2Percent));
		tvGame1Per.setText(game1Count + "명\n(" + game1Percent + "%)");
		tvGame2Per.setText(game2Count + "명\n(" + game2Percent + "%)");

		// Any select other than "1" highlights game2; only the chosen side's drawables change, the
		// other side keeps its plain ones.
		if ("1".equals(select)) {
			game1Background.setImageResource(R.drawable.style_rect_round_1_bkgnd_sel);
			game1.setImageResource(R.drawable.style_rect_round_1_sel);
		} else {
			game2Background.setImageResource(R.drawable.style_rect_round_2_bkgnd_sel);
			game2.setImageResource(R.drawable.style_rect_round_2_sel);
		}

		// Taps stay off until showGame sets them again, so one game takes one vote.
		game1.setOnClickListener(null);
		game2.setOnClickListener(null);
	}

	public final void setProgressVisible(boolean visible) {
		progressLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow enabled in onCreate just closes this screen.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
