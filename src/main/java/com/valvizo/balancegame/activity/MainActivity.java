/*
 * Main menu screen that keeps its five menu buttons hidden until a login ID exists, runs the
 * Google Mobile Ads setup, and registers a receiver for the login-ID broadcast. When no ID is
 * stored in preferences, it runs FcmIdTask, which sends the FCM token to the server and routes the
 * reply to the inner ResponseHandler, where error replies become dialogs. Menu clicks write the
 * static BalanceGameActivity.rankMode or a history-menu preference before launching the matching
 * screen, so those values must be set ahead of each launch. The receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package com.valvizo.balancegame.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.http.HttpRequestTask;
import app.http.JsonResultParser;
import app.logging.Logger;
import app.receiver.LoginIdReceiver;
import app.util.DialogHelper;
import app.util.PrefHelper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.Flag;
import com.google.android.gms.internal.ads.FlagAccess;
import com.google.android.gms.internal.ads.Flags;
import com.google.android.gms.internal.ads.InitializationCompleteTask;
import com.google.android.gms.internal.ads.MainHandler;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;
import com.google.android.gms.internal.ads.sq;
import com.google.android.gms.internal.ads.v00;
import com.google.android.gms.internal.ads.y00;
import com.google.android.gms.internal.ads.zn0;
import com.valvizo.balancegame.R;


public class MainActivity extends AppCompatActivity implements View.OnClickListener {
	public static Logger LOG = Logger.getLogger("MainActivity");

	public LinearLayout  btnGame1 	  = null;
	public LinearLayout  btnGame2 	  = null;
	public LinearLayout  btnPlayHist = null;
	public LinearLayout  btnAddInfo = null;
	public LinearLayout  btnReview = null;

	/**
	 * Points at the activity itself. FcmIdTask and ResponseHandler use it to show dialogs.
	 */
	public Context       context     = this;
	public BroadcastReceiver loginReceiver = null;
	public LinearLayout  progressLayout = null;
	/**
	 * Set by FcmIdTask.onPostExecute. ResponseHandler interrupts it when a reply message arrives.
	 */
	public HttpRequestTask authThread = null;

	/**
	 * Created in a field initializer on the thread constructing the activity, so the no-argument
	 * Handler constructor binds it to that thread's looper, the main looper.
	 */
	public ResponseHandler responseHandler = new ResponseHandler();

	/**
	 * Registered as a field because registerForActivityResult must be called before the activity
	 * reaches the STARTED state.
	 */
	public ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
		@Override
		public void onActivityResult(ActivityResult result) {
			if (result.getResultCode() == Activity.RESULT_OK) {
			}
		}
	});

	@Override
	public void onClick(View v) {
		// Each button is checked separately by identity, and at most one can match the clicked
		// view.
		if (v == btnGame1) {
			// rankMode is a static field read by BalanceGameActivity, so it must be set before
			// launching. This screen uses "1", while RankPlayActivity uses "2" to "4".
			BalanceGameActivity.rankMode = "1";
			Intent intent = new Intent(this, BalanceGameActivity.class);
			resultLauncher.launch(intent, null);
		}

		if (v == btnGame2) {
			Intent intent = new Intent(this, RankPlayActivity.class);
			// NO_HISTORY keeps the rank menu off the back stack once the user leaves it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			resultLauncher.launch(intent, null);
		}

		if(v == btnAddInfo){
			// Both history buttons open the same screen. The SPF_KEY_HIST_MENU preference ("2"
			// here, "1" for play history) tells it which list to show.
			PrefHelper.putString(this, "SPF_KEY_HIST_MENU", "2");
			Intent intent = new Intent(this, BalanceGameCommHistActivity.class);
			resultLauncher.launch(intent, null);
		}

		if(v == btnPlayHist){
			PrefHelper.putString(this, "SPF_KEY_HIST_MENU", "1");
			Intent intent = new Intent(this, BalanceGameCommHistActivity.class);
			resultLauncher.launch(intent, null);
		}

		if(v == btnReview){
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.valvizo.balancegame"));
			// 문자열을 안드로이드 구글 플레이스토어의 스킴 형태로 변경하여 해당 에플리케이션의 페이지로 이동할 수 있도록 함 (실행하면 플레이스토어가 먼저 실행되고 그 안에 해당 에플리케이션 페이지가 실행되는 형태)
			this.context.startActivity(intent);

		}

	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Requires a theme that provides an action bar, because getSupportActionBar() returns null
        // otherwise.
        getSupportActionBar().hide();

		btnGame1 	  = findViewById(R.id.btn_game1);
		btnGame2 	  = findViewById(R.id.btn_game2);
		btnAddInfo 	  = findViewById(R.id.btn_add_info);
		btnPlayHist   = findViewById(R.id.btn_play_hist);
		btnReview     = findViewById(R.id.btn_review);


		btnGame1.setOnClickListener(this);
		btnGame2.setOnClickListener(this);
		btnAddInfo.setOnClickListener(this);
		btnPlayHist.setOnClickListener(this);
		btnReview.setOnClickListener(this);

		//처음에는 안보이게 해놓고 Google 서비스에 가입된 후 보이게 함
		btnGame1.setVisibility(View.GONE);
		btnGame2.setVisibility(View.GONE);
		btnAddInfo.setVisibility(View.GONE);
		btnPlayHist.setVisibility(View.GONE);
		btnReview.setVisibility(View.GONE);

		{ //광고 초기화
			OnInitializationCompleteListener initialListener = new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus status) {
				}
			};
			// The setting manager is a process-wide singleton. A MainActivity created later
			// therefore takes the queue branch or the already-initialized branch instead of
			// repeating setup.
			MobileAdsSettingManager settingManager = MobileAdsSettingManager.getInstance();
			// Setup runs only in the branch that sets isInitializing, under the lock. While it is
			// set, a second call only queues its listener, so setup cannot start twice.
			synchronized (settingManager.lock) {
				if (settingManager.isInitializing) {
					settingManager.listeners.add(initialListener);
				} else if (settingManager.isInitialized) {
					// When setup has already finished, the status is fetched and not used, and
					// this listener is neither queued nor called.
					settingManager.getInitializationStatus();
				} else {
					settingManager.isInitializing = true;
					settingManager.listeners.add(initialListener);
					try {
						if (v00.instance == null) {
							v00.instance = new v00();
						}
						v00.instance.a(this, null);
						settingManager.connect(this);
						settingManager.client.X1(new sq(settingManager));
						settingManager.client.A2(new y00());
						settingManager.client.i();
						settingManager.client.t0(null, new ObjectWrapper<>(null));
						Flags.initialize(this);
						Flag<Boolean> initFlag = Flags.initializationEnabled;
						// If the initialization flag is off and the version string does not end in
						// "0", initialization is skipped for this session. A status object is
						// stored, and InitializationCompleteTask is posted to the main handler to
						// notify the listener.
						if (!FlagAccess.instance.flags.get(initFlag) && !settingManager.getVersionString().endsWith("0")) {
							AdsLog.w("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
							settingManager.initializationStatus = new zn0(settingManager);
							MainHandler.handler.post(new InitializationCompleteTask(settingManager, initialListener, 1));
						}
					} catch (RemoteException e) {
						// The exception is only logged. isInitializing stays true, so later calls
						// simply queue their listeners.
						AdsLog.e("MobileAdsSettingManager initialization failed", e);
					}
				}
			}
		}


        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction("android.intent.action.BALANCE_GAME_LOGIN_ID");

        loginReceiver = new LoginIdReceiver(this);
        // On Android 13 and later, RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from
        // this app. The messaging service sends such broadcasts with its own package set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(loginReceiver, loginFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(loginReceiver, loginFilter);
        }

        // Must be assigned before setProgressVisible is called below, because that method
        // dereferences it.
        progressLayout = findViewById(R.id.layout_progress);

		//LOGIN ID가 없으면 FCM_ID를 구해 서버에 인증받음, ID가 있으면 인증 받지 않음
		String loginID = PrefHelper.getString(this, "SPF_KEY_USER_ID");
		if(loginID.isEmpty()) {
			// The progress overlay shown next stays visible until ResponseHandler hides it after
			// the auth reply.
			FcmIdTask fcmTask = new FcmIdTask(this);
			fcmTask.execute(null, null, null);
			setProgressVisible(true);
		} else {
			setProgressVisible(false);

			//Google 서비스에 가입된 후  상세 정보 입력, 입력 정보 조회 기능이
			//사용가능하게 보이게 함
			btnGame1.setVisibility(View.VISIBLE);
			btnGame2.setVisibility(View.VISIBLE);
			btnAddInfo.setVisibility(View.VISIBLE);
			btnPlayHist.setVisibility(View.VISIBLE);
			btnReview.setVisibility(View.VISIBLE);
		}

		//배경음악 상태 초기화
		BalanceGameActivity.musicOn = false;




    }



	/**
	 * Requires progressLayout to have been set, as onCreate does.
	 */
	public final void setProgressVisible(boolean visible) {
		progressLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

    @Override
    public void onDestroy() {
        // loginReceiver stays null only if onCreate did not reach registration, and unregistering
        // is skipped in that case.
        if (loginReceiver != null)
            unregisterReceiver(loginReceiver);

        super.onDestroy();
    }

	public class ResponseHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
            // Relies on authThread having been set, which FcmIdTask does before starting the
            // request.
            authThread.interrupt();
            setProgressVisible(false);

			Bundle bundle = msg.getData();

			int connectionResult = bundle.getInt("HTTP_CONNECTION");
			// An HTTP_CONNECTION value of 1 marks a connection failure. A missing key reads as 0
			// and falls through to parsing.
			if (connectionResult == 1) {
				DialogHelper.showMessage(context, "서버접속 실패");
				return;
			}

			String result = bundle.getString("HTTP_REQUEST_VALUE");

			try {
				JsonResultParser response = new JsonResultParser();
				response.load(result);

				// A FAIL result with ERR_CODE "1" shows the server-supplied NOTIFY_ERRMSG. Any
				// other FAIL code, or an exception while parsing, shows the generic failure
				// message.
				if ("FAIL".equals(response.getResultCode())) {
					if ("1".equals(response.getResultValue("ERR_CODE"))) {
						String errorMsg = response.getResultValue("NOTIFY_ERRMSG");
						DialogHelper.showMessage(context, errorMsg);
					} else {
						DialogHelper.showMessage(context, "서버접속 실패");
					}
					return;
				}
			} catch (Exception e) {
				DialogHelper.showMessage(context, "서버접속 실패");
				return;
			}
		}
	}


}
