// Stand-in for Google Play Games: the leaderboards API.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Leaderboards {
	Intent getAllLeaderboardsIntent(GoogleApiClient pClient);

	void submitScore(GoogleApiClient pClient, String pLeaderboardId, long pScore);
}
