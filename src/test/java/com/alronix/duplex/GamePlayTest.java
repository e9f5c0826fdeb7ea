/*
 * Plays whole games through the launcher activity and checks what the scene holds after taps and
 * clock time. Each test reaches a mode the way a player does, through Screen.startGame, and
 * advances time with LaunchDuplex.play. Positions are in the 800x480 camera, so a tap at x 100
 * lands in the left half and one at x 700 in the right. The scoring test writes a preference
 * before launch and reads it back afterwards from the same preferences file. It also reads the
 * reported scores off the activity's API client.
 */
package com.alronix.duplex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

	@Test
	public void eachModeStartsWithItsPlayersAndRunsFromTheFirstTap() {
		// selector, button, players, mirrored players
		final int[][] modes = { { 2, 0, 2, 0 }, { 2, 1, 2, 0 }, { 2, 2, 2, 0 }, { 2, 3, 2, 1 }, { 3, 0, 3, 0 }, { 4, 0, 4, 0 }, { 4, 1, 4, 2 } };
		// Take {4, 1, 4, 2}: startGame taps the 4 selector at (170, 360), then the button at y 90
		// + 100 * 1 = 190. That mode is expected to show four ninja sprites, four platforms and
		// two horizontally mirrored ninjas, each right of x 400.
		for (final int[] mode : modes) {
			final DuplexActivity activity = Screen.startGame(mode[0], mode[1]);
			final List<Sprite> players = Screen.find(activity, "ninja_1.png");
			assertEquals(mode[2], players.size());
			assertEquals(mode[2], Screen.find(activity, "platform.png").size());
			int mirrored = 0;
			for (final Sprite player : players) {
				if (player.isFlippedHorizontal()) {
					mirrored++;
					assertTrue(player.getX() > 400);
				}
			}
			assertEquals(Arrays.toString(mode), mode[3], mirrored);
			assertTrue(Screen.shows(activity, "Tap to continue"));
			// Before the first tap, one second of play must spawn no enemy; after it, 0.75 s must
			// be enough for exactly one.
			LaunchDuplex.play(1);
			assertTrue(Screen.find(activity, "enemy_1.png").isEmpty());

			LaunchDuplex.tap(activity, 400, 240);
			assertFalse(Screen.shows(activity, "Tap to continue"));
			LaunchDuplex.play(0.75);
			assertEquals(1, Screen.find(activity, "enemy_1.png").size());
		}
	}

	@Test
	public void aTapFlipsThePlayersAndInTheTwoControlModesOnlyTheHalfsPlayer() {
		final DuplexActivity classic = Screen.startGame(2, 0);
		LaunchDuplex.tap(classic, 400, 240);
		// The starting tap leaves the players at y 80 and 370. A classic-mode tap then moves both
		// by 50, to 130 and 320, and flips only the first one vertically.
		assertEquals(Arrays.asList(80f, 370f), playerYs(classic));
		LaunchDuplex.tap(classic, 100, 240);
		assertEquals(Arrays.asList(130f, 320f), playerYs(classic));
		assertTrue(Screen.find(classic, "ninja_1.png").get(0).isFlippedVertical());
		assertFalse(Screen.find(classic, "ninja_1.png").get(1).isFlippedVertical());

		final DuplexActivity twoControls = Screen.startGame(2, 1);
		LaunchDuplex.tap(twoControls, 400, 240);
		LaunchDuplex.tap(twoControls, 100, 240);
		// In the two-control mode a left-half tap moves only the first player (80 to 130), and a
		// right-half tap moves only the second (370 to 320).
		assertEquals(Arrays.asList(130f, 370f), playerYs(twoControls));
		LaunchDuplex.tap(twoControls, 700, 240);
		assertEquals(Arrays.asList(130f, 320f), playerYs(twoControls));

		final DuplexActivity reverse = Screen.startGame(2, 2);
		LaunchDuplex.tap(reverse, 400, 240);
		LaunchDuplex.tap(reverse, 100, 240);
		// The reverse mode swaps the halves: the left-half tap moves the second player instead,
		// giving 80 and 320.
		assertEquals(Arrays.asList(80f, 320f), playerYs(reverse));
	}

	private static List<Float> playerYs(final DuplexActivity pActivity) {
		final List<Sprite> players = Screen.find(pActivity, "ninja_1.png");
		return Arrays.asList(players.get(0).getY(), players.get(1).getY());
	}

	@Test
	public void aPassedObstacleScoresAndAHitEndsTheGameOnceSavingAndReportingIt() {
		// An anonymous subclass writes the attempt total before launch, and closeDB commits it.
		// The game thus starts from 499, and one finished game must leave 500.
		new SharedPreferenceManager(RuntimeEnvironment.getApplication()) {
			{
				connectDB();
				setInt("gameAttemptTotalOverAll", 499);
				closeDB();
			}
		};
		final DuplexActivity activity = Screen.startGame(2, 0);
		LaunchDuplex.tap(activity, 400, 240);
		// At most 100 steps of 0.1 s, ten seconds of play, for the first obstacle to be passed.
		for (int i = 0; i < 100 && !Screen.shows(activity, "Score: 1"); i++) {
			LaunchDuplex.play(0.1);
		}
		assertTrue(Screen.shows(activity, "Score: 1"));
		assertTrue(Screen.playUntilGameOver(activity, 30));
		LaunchDuplex.play(2);

		// The regex keeps only the digits of the quoted "Score: n" text in the scene dump, which
		// is the final score.
		final int score = Integer.parseInt(LaunchDuplex.describe(Screen.scene(activity), "").replaceAll("(?s).*\"Score: (\\d+)\".*", "$1"));
		assertTrue(Screen.shows(activity, "Best: " + score));
		final SharedPreferenceManager preferences = new SharedPreferenceManager(activity);
		preferences.connectDB();
		assertEquals(score, preferences.getInt("high_score"));
		assertEquals(500, preferences.getInt("gameAttemptTotalOverAll"));
		preferences.closeDB();
		// Exactly one submission, the final score as a long, is expected under that id.
		assertEquals(Arrays.asList((long) score), activity.getApiClient().getSubmittedScores().get("CgkIyMeV-dELEAIQAA"));
		assertTrue(activity.getApiClient().getUnlockedAchievements().contains("CgkIyMeV-dELEAIQIQ"));
	}

	@Test
	public void signedOutTheGameReportsNothing() {
		Screen.goOffline();
		final DuplexActivity activity = Screen.startGame(2, 0);
		LaunchDuplex.tap(activity, 400, 240);
		assertTrue(Screen.playUntilGameOver(activity, 30));
		// With no active network the game must still end, but no score at all may be submitted.
		assertTrue(activity.getApiClient().getSubmittedScores().isEmpty());
	}

	@Test
	public void replayAndHomeWorkFromTheGameOverScreen() {
		final DuplexActivity activity = Screen.startGame(3, 0);
		LaunchDuplex.tap(activity, 400, 240);
		assertTrue(Screen.playUntilGameOver(activity, 30));
		assertEquals(1, Screen.find(activity, "game_over.png").size());
		LaunchDuplex.tap(activity, 400, 240);
		assertTrue(Screen.scene(activity).hasChildScene());

		// After game over, (220, 350) replays: the child scene closes and a new three-player game
		// starts at score 0. After the second game over, (340, 350) leads back to the home title.
		LaunchDuplex.tap(activity, 220, 350);
		assertFalse(Screen.scene(activity).hasChildScene());
		assertEquals(3, Screen.find(activity, "ninja_1.png").size());
		assertTrue(Screen.shows(activity, "Score: 0"));
		LaunchDuplex.tap(activity, 400, 240);
		assertTrue(Screen.playUntilGameOver(activity, 30));

		LaunchDuplex.tap(activity, 340, 350);
		assertEquals(1, Screen.find(activity, "game_title.png").size());
	}
}
