// Stand-in for Pushwoosh: no push server here, so registration hands out a local token.
package com.arellomobile.android.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
	public static final String REGISTER_BROADCAST_ACTION = "com.arellomobile.android.push.REGISTER_BROADCAST_ACTION";
	public static final String REGISTER_EVENT = "REGISTER_EVENT";
	public static final String REGISTER_ERROR_EVENT = "REGISTER_ERROR_EVENT";
	public static final String PUSH_RECEIVE_EVENT = "PUSH_RECEIVE_EVENT";

	private static PushManager sInstance;

	private final Context mAppContext;
	private Context mStartedContext;

	private PushManager(Context pAppContext) {
		mAppContext = pAppContext;
	}

	public static synchronized PushManager getInstance(Context pContext) {
		final Context app = pContext.getApplicationContext();
		if(sInstance == null || sInstance.mAppContext != app) {
			sInstance = new PushManager(app);
		}
		return sInstance;
	}

	public void onStartup(Context pContext) throws Exception {
		mStartedContext = pContext;
	}

	public void registerForPushNotifications() {
		final String pkg = mAppContext.getPackageName();
		final Intent intent = new Intent(pkg + "." + REGISTER_BROADCAST_ACTION);
		intent.setPackage(pkg);
		if(mStartedContext == null) {
			intent.putExtra(REGISTER_ERROR_EVENT, "onStartup was not called");
		} else {
			intent.putExtra(REGISTER_EVENT, getToken());
		}
		mAppContext.sendBroadcast(intent);
	}

	/** Made once per install, then kept in the app's preferences. */
	private String getToken() {
		final SharedPreferences prefs = mAppContext.getSharedPreferences("pushwoosh", Context.MODE_PRIVATE);
		String token = prefs.getString("push_token", null);
		if(token == null) {
			// Unlike Pushwoosh, whose token comes from the platform's push service, the token here
			// is a random UUID made on the device.
			token = UUID.randomUUID().toString();
			prefs.edit().putString("push_token", token).commit();
		}
		return token;
	}
}
