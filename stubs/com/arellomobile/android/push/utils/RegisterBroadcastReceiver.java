// Stand-in for Pushwoosh: a receiver that hands registration results to the app.
package com.arellomobile.android.push.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class RegisterBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context pContext, Intent pIntent) {
		onRegisterActionReceive(pContext, pIntent);
	}

	public abstract void onRegisterActionReceive(Context pContext, Intent pIntent);
}
