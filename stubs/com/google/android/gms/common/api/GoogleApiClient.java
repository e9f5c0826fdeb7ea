// Stand-in for Google Play services: signs in a local player whose game data stays in memory.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient {
	private final Set<String> mUnlockedAchievements = new LinkedHashSet<String>();
	private final Map<String, List<Long>> mSubmittedScores = new LinkedHashMap<String, List<Long>>();
	private boolean mConnected;

	/**
	 * Connects at once, unlike Play services, which connects asynchronously and reports through
	 * callbacks.
	 */
	public void connect() {
		mConnected = true;
	}

	public void disconnect() {
		mConnected = false;
	}

	public boolean isConnected() {
		return mConnected;
	}

	public Set<String> getUnlockedAchievements() {
		return mUnlockedAchievements;
	}

	/** Leaderboard id -> scores in submission order. */
	public Map<String, List<Long>> getSubmittedScores() {
		return mSubmittedScores;
	}

	public static final class Builder {
		public Builder(Context pContext) {
		}

		public Builder addApi(Api pApi) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient();
		}
	}
}
