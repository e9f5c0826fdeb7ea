// Stand-in for Google Analytics: hands out trackers that keep their hits in memory.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
	private static GoogleAnalytics sInstance;

	private final Context mContext;

	private GoogleAnalytics(Context pContext) {
		mContext = pContext;
	}

	public static synchronized GoogleAnalytics getInstance(Context pContext) {
		final Context app = pContext.getApplicationContext();
		if(sInstance == null || sInstance.mContext != app) {
			sInstance = new GoogleAnalytics(app);
		}
		return sInstance;
	}

	/**
	 * The tracking id is ignored, whereas the real factory binds the tracker to that property.
	 */
	public Tracker newTracker(String pTrackingId) {
		return new Tracker();
	}
}
