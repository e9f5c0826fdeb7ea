// Stand-in for Google Play Games: achievements and scores go to the signed-in client's memory.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Games {
	public static final Api API = new Api();

	public static final Achievements Achievements = new Achievements() {
		@Override
		public Intent getAchievementsIntent(GoogleApiClient pClient) {
			checkConnected(pClient);
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}

		@Override
		public void unlock(GoogleApiClient pClient, String pAchievementId) {
			checkConnected(pClient);
			pClient.getUnlockedAchievements().add(pAchievementId);
		}
	};

	public static final Leaderboards Leaderboards = new Leaderboards() {
		@Override
		public Intent getAllLeaderboardsIntent(GoogleApiClient pClient) {
			checkConnected(pClient);
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}

		@Override
		public void submitScore(GoogleApiClient pClient, String pLeaderboardId, long pScore) {
			checkConnected(pClient);
			// Each score is appended to the client's in-memory list for that leaderboard, so every
			// submission is kept in order; Play Games sends it to its servers instead.
			final Map<String, List<Long>> scores = pClient.getSubmittedScores();
			if(!scores.containsKey(pLeaderboardId)) {
				scores.put(pLeaderboardId, new ArrayList<Long>());
			}
			scores.get(pLeaderboardId).add(pScore);
		}
	};

	private static void checkConnected(GoogleApiClient pClient) {
		if(pClient == null || !pClient.isConnected()) {
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}
	}
}
