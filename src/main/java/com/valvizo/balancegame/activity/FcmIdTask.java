/*
 * Fetches the Firebase Cloud Messaging token on a background thread and, back on the UI thread,
 * either shows an error dialog or sends the token to the authentication endpoint. doInBackground
 * picks one of two token sources, attaches an FcmTokenCallback that shares an FcmTokenHolder with
 * this task, and polls that holder's completed flag. onPostExecute stores the HttpRequestTask it
 * starts on the owning MainActivity's authThread field, so the activity's ResponseHandler can
 * interrupt it when the reply arrives.
 */
package com.valvizo.balancegame.activity;

import android.os.AsyncTask;

import app.fcm.FcmTokenCallback;
import app.fcm.FcmTokenHolder;
import app.http.HttpRequestTask;
import app.util.DialogHelper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.TokenFetchTask;

import java.util.HashMap;

public class FcmIdTask extends AsyncTask<Void, Void, String> {
    public final MainActivity activity;

    public FcmIdTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public String doInBackground(Void... params) {
        FcmTokenHolder token = new FcmTokenHolder();
        token.value = null;
        token.completed = false;

        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        // If an instance-id component is present, its token task is used. Otherwise a
        // TokenFetchTask runs on the messaging init executor and completes a TaskCompletionSource,
        // whose task is used instead.
        FirebaseInstanceIdInternal instanceId = messaging.iid;
        Task<String> tokenTask;
        if (instanceId != null) {
            tokenTask = instanceId.getTokenTask();
        } else {
            TaskCompletionSource<String> taskSource = new TaskCompletionSource<>();
            messaging.initExecutor.execute(new TokenFetchTask(messaging, taskSource));
            tokenTask = taskSource.getTask();
        }
        tokenTask.addOnCompleteListener(new FcmTokenCallback(token));

        //토큰 수신이 끝날 때까지 대기
        try {
            // Polls every 100 ms. An interrupt or any other exception ends the wait early, and the
            // result is then whatever the holder contains, possibly null.
            while (!token.completed) {
                Thread.sleep(100L);
            }
        } catch (Exception e) {
        }

        String result = token.value;
        // A null token becomes the empty string, which onPostExecute treats as no token received.
        if (result == null) {
            result = "";
        }
        return result;
	}

    @Override
    public void onPostExecute(String result) {
		// An empty token means no token came back, so a dialog is shown and no auth request is
		// sent.
		if (result == "" || result.length() == 0) {
			DialogHelper.showMessage(activity.context, "Google Play 서비스를 사용할 수 없습니다. Google Play 서비스 연결정보를 확인하세요.");
			return;
        }
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("fcmId", result);

		// Assigned to the activity before start(), so ResponseHandler.handleMessage can interrupt
		// this thread once a response message arrives.
		activity.authThread = new HttpRequestTask(
			"https://api.example/webServer/gameServer/balanceGame/balanceGameAuth.jsp", params,
			activity.responseHandler);
		activity.authThread.start();
    }
}
