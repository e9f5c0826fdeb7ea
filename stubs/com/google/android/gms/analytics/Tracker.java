// Stand-in for Google Analytics: no collection server here, so sent hits are kept in memory.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	private final List<Map<String, String>> mHits = new ArrayList<Map<String, String>>();
	private String mScreenName;

	public void setScreenName(String pScreenName) {
		mScreenName = pScreenName;
	}

	/**
	 * The hit is only kept in memory; the real Tracker dispatches it to Google Analytics.
	 */
	public void send(Map<String, String> pParams) {
		final Map<String, String> hit = new HashMap<String, String>(pParams);
		hit.put("&cd", mScreenName);
		mHits.add(hit);
	}

	public List<Map<String, String>> getHits() {
		return mHits;
	}
}
