package com.alronix.duplex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.flurry.android.FlurryAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashGivesWayToTheHomeScreenOnTheGamesTimingSignedInWithMusic() {
		final DuplexActivity activity = LaunchDuplex.launch(null).get();
		assertEquals("Duplex Home Screen", ((AnalyticsClass) activity.getApplication())
				.getTracker(AnalyticsClass.TrackerName.APP_TRACKER).getHits().get(0).get("&cd"));
		assertEquals("YOUR_FLURRY_API_KEY", FlurryAgent.getSessionApiKey());

		LaunchDuplex.play(3.3);
		assertEquals(1, Screen.find(activity, "logo_zabuza.png").size());
		assertEquals(1, Screen.find(activity, "logo_labs.png").size());
		assertFalse(activity.isSignedIn());

		LaunchDuplex.play(0.4);
		assertEquals(1, Screen.find(activity, "game_title.png").size());
		assertEquals(1, Screen.find(activity, "btn_play.png").size());
		assertTrue(activity.isSignedIn());
		assertTrue(activity.bgMusic.isPlaying());
	}

	@Test
	public void offlineThePlayerIsNotSignedIn() {
		Screen.goOffline();
		final DuplexActivity activity = LaunchDuplex.launch(null).get();
		LaunchDuplex.play(5);
		assertEquals(1, Screen.find(activity, "game_title.png").size());
		assertFalse(activity.isSignedIn());
	}
}
