// Stand-in for Flurry Analytics: no server here, so the session key and user id are only kept.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
	private static String sApiKey;
	private static String sUserId;

	public static void onStartSession(Context pContext, String pApiKey) {
		sApiKey = pApiKey;
	}

	public static void setUserId(String pUserId) {
		sUserId = pUserId;
	}

	public static String getSessionApiKey() {
		return sApiKey;
	}

	public static String getUserId() {
		return sUserId;
	}
}
