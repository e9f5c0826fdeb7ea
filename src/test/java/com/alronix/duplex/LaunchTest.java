/*
 * Checks launch: the analytics sent at once, the splash timing, Google Play sign-in with music,
 * and reconnecting after the app goes to the background.
 */
package com.alronix.duplex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.flurry.android.FlurryAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashGivesWayToTheHomeScreenOnTheGamesTimingSignedInWithMusic() {
		final DuplexActivity activity = LaunchDuplex.launch(null).get();
		// The app tracker's first hit must name the home screen, and the Flurry stub must hand
		// back the key the session started with.
		assertEquals("Duplex Home Screen", ((AnalyticsClass) activity.getApplication())
				.getTracker(AnalyticsClass.TrackerName.APP_TRACKER).getHits().get(0).get("&cd"));
		assertEquals("YOUR_FLURRY_API_KEY", FlurryAgent.getSessionApiKey());

		// At 3.3 s the splash logos still show and sign-in has not happened. By 3.7 s the home
		// title and play button are up, the player is signed in and music plays.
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

	@Test
	public void backFromTheBackgroundASignedInPlayerIsSignedInAgainAndAnOfflineOneIsNot() {
		final ActivityController<DuplexActivity> online = LaunchDuplex.launch(null);
		LaunchDuplex.play(5);
		// Stopping disconnects the client. Restart and start connect again because sign-in had
		// been asked for, and a game then submits exactly one score.
		online.pause().stop();
		assertFalse(online.get().isSignedIn());
		online.restart().start().resume();
		assertTrue(online.get().isSignedIn());
		final DuplexActivity activity = Screen.startGame(online.get(), 2, 0);
		LaunchDuplex.tap(activity, 400, 240);
		assertTrue(Screen.playUntilGameOver(activity, 30));
		assertEquals(1, activity.getApiClient().getSubmittedScores().get("CgkIyMeV-dELEAIQAA").size());
		online.pause().stop().destroy();

		Screen.goOffline();
		final ActivityController<DuplexActivity> offline = LaunchDuplex.launch(null);
		LaunchDuplex.play(5);
		// Offline there was no sign-in, so the same cycle leaves the player signed out.
		offline.pause().stop().restart().start().resume();
		assertFalse(offline.get().isSignedIn());
	}
}
