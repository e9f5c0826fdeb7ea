// Stand-in for Pushwoosh: a receiver that hands push message intents to the app.
package com.arellomobile.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class BasePushMessageReceiver extends BroadcastReceiver {
	public static final String JSON_DATA_KEY = "pw_data_json_string";

	@Override
	public final void onReceive(Context pContext, Intent pIntent) {
		onMessageReceive(pIntent);
	}

	protected abstract void onMessageReceive(Intent pIntent);
}
