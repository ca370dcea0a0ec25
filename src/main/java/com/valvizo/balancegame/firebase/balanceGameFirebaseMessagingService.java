/*
 * Handles incoming FCM data messages and forwards a login-ID push as an in-app broadcast to the
 * LoginIdReceiver that MainActivity registers. Messages with no data, or with any other GCM_TYPE,
 * are ignored.
 */
package com.valvizo.balancegame.firebase;

import android.content.Intent;

import app.fcm.FcmNotifier;
import app.logging.Logger;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class balanceGameFirebaseMessagingService extends FirebaseMessagingService {

	public static Logger LOG = Logger.getLogger("balanceGameFirebaseMessagingService");

	@Override
    public void onMessageReceived(RemoteMessage message) {
		if (message.getData().size() > 0) {
			// The notifier is used here only for its context.
			FcmNotifier notifier = new FcmNotifier(this);
			Map<String, String> data = message.getData();
			//로그인 ID 푸시는 앱 내부 브로드캐스트로 전달
			if ("TYPE_BALANCE_GAME_LOGIN_ID".equals(data.get("GCM_TYPE"))) {
				// If GCM_BALANCE_GAME_USER_ID is absent, the extra is put as null.
				String userId = data.get("GCM_BALANCE_GAME_USER_ID");
				Intent intent = new Intent("android.intent.action.BALANCE_GAME_LOGIN_ID");
				intent.putExtra("KEY_BALANCE_GAME_LOGIN_ID", userId);
				// Restricting the intent to this app's package allows the receiver that
				// MainActivity registers as not exported to receive it.
				intent.setPackage(notifier.context.getPackageName());
				notifier.context.sendBroadcast(intent);
			}
		}
	}

    @Override
    public void onNewToken(String token) {
    }
}
