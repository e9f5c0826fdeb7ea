/*
 * Checks the home screen that follows the splash: the demo game behind it, the sound toggle and
 * its saved choice, the sliding tray of Google Play and share buttons, and the mode menu behind
 * the play button. Each test launches through LaunchDuplex with the random seed fixed and plays 5
 * s past the splash. It then taps points of the 800x480 camera and gives animations time with play
 * before reading the scene through Screen.
 */
package com.alronix.duplex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.util.MathUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	private DuplexActivity home() {
		// Fixing the seed of MathUtils.RANDOM makes any of its draws repeat from run to run.
		MathUtils.RANDOM.setSeed(7);
		final DuplexActivity activity = LaunchDuplex.launch(null).get();
		LaunchDuplex.play(5);
		return activity;
	}

	private DuplexActivity trayOpened() {
		final DuplexActivity activity = home();
		// The arrow at (47, 440) slides the tray out; 0.6 s lets the slide finish before its
		// buttons are tapped.
		LaunchDuplex.tap(activity, 47, 440);
		LaunchDuplex.play(0.6);
		return activity;
	}

	@Test
	public void theDemoRunsAndAHitBurstsIntoParticles() {
		final DuplexActivity activity = home();
		assertEquals(2, Screen.find(activity, "ninja_1.png").size());
		assertEquals(2, Screen.find(activity, "platform.png").size());
		// Waits up to 100 steps of 0.05 s for the first particle. Burst pieces are expected to
		// come in fives, so the count is checked modulo 5.
		for (int i = 0; i < 100 && Screen.find(activity, "ninjaParticle_1.png").isEmpty(); i++) {
			LaunchDuplex.play(0.05);
		}
		assertFalse(Screen.find(activity, "enemy_1.png").isEmpty());
		assertEquals(0, Screen.find(activity, "ninjaParticle_1.png").size() % 5);
		assertFalse(Screen.find(activity, "ninjaParticle_1.png").isEmpty());
	}

	@Test
	public void theSoundButtonTogglesMusicAndTileAndTheChoiceSurvivesARestart() {
		// This launch keeps its controller so the activity can be destroyed before the second
		// launch has to read the sound choice back.
		final ActivityController<DuplexActivity> first = LaunchDuplex.launch(null);
		LaunchDuplex.play(5);
		final AnimatedSprite sound = (AnimatedSprite) Screen.find(first.get(), "btn_sound_ON_OFF.png").get(0);
		// Tile 0 is the starting frame; the tap at (750, 430) must show tile 1 and stop the music.
		assertEquals(0, sound.getCurrentTileIndex());
		LaunchDuplex.tap(first.get(), 750, 430);
		assertEquals(1, sound.getCurrentTileIndex());
		assertFalse(first.get().bgMusic.isPlaying());
		first.pause().stop().destroy();

		final DuplexActivity second = home();
		final AnimatedSprite soundAgain = (AnimatedSprite) Screen.find(second, "btn_sound_ON_OFF.png").get(0);
		// A new activity starts with tile 1 and no music, so the off choice outlived the first
		// activity; tapping again turns both back on.
		assertEquals(1, soundAgain.getCurrentTileIndex());
		assertFalse(second.bgMusic.isPlaying());
		LaunchDuplex.tap(second, 750, 430);
		assertEquals(0, soundAgain.getCurrentTileIndex());
		assertTrue(second.bgMusic.isPlaying());
	}

	@Test
	public void theTrayArrowOpensAndClosesTheTray() {
		final DuplexActivity activity = home();
		final Sprite arrow = Screen.find(activity, "arrow.png").get(0);
		final Sprite leaderboard = Screen.find(activity, "btn_leaderboard.png").get(0);
		LaunchDuplex.tap(activity, 47, 440);
		LaunchDuplex.play(0.6);
		assertTrue(arrow.isFlippedHorizontal());
		// When the tray is open, the buttons' parent sits at x 10; when closed, at -75. The
		// arrow's horizontal flip follows the open state.
		assertEquals(10, leaderboard.getParent().getX(), 0);
		LaunchDuplex.tap(activity, 47, 440);
		LaunchDuplex.play(0.6);
		assertFalse(arrow.isFlippedHorizontal());
		assertEquals(-75, leaderboard.getParent().getX(), 0);
	}

	@Test
	public void leaderboardsAndAchievementsOpenOnlineAndToastOffline() {
		final DuplexActivity activity = trayOpened();
		// (47, 157) is the leaderboard button and (47, 247) the achievements button. Online, each
		// starts an activity for result with the matching Games intent action.
		LaunchDuplex.tap(activity, 47, 157);
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
		LaunchDuplex.tap(activity, 47, 247);
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

		// Offline, both taps show a toast instead and start no activity. The toast record is reset
		// between them so the second message is checked on its own.
		Screen.goOffline();
		LaunchDuplex.tap(activity, 47, 157);
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		LaunchDuplex.tap(activity, 47, 247);
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void shareSendsTheTextThroughTheShareSheet() {
		final DuplexActivity activity = trayOpened();
		// (47, 337) is share: the started intent is a chooser wrapping an ACTION_SEND whose text
		// opens with the game's line.
		LaunchDuplex.tap(activity, 47, 337);
		final Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		final Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Duplex is a pretty cool game."));
	}

	@Test
	public void theSelectorsSwapTheModeMenuAndMarkTheChosenOne() {
		final DuplexActivity activity = home();
		// Play at (400, 330) opens the menu for two platforms. The selector at (170, 230) picks
		// three and the one at (170, 360) picks four, each given 1.5 s to animate.
		LaunchDuplex.tap(activity, 400, 330);
		LaunchDuplex.play(1.5);
		assertMenu(activity, 1, 1, 1, 1, 1, 0, 0);

		LaunchDuplex.tap(activity, 170, 230);
		LaunchDuplex.play(1.5);
		// With three platforms only classic is left in the menu; with four, classic and mirror.
		assertMenu(activity, 1, 0, 0, 0, 0, 1, 0);

		LaunchDuplex.tap(activity, 170, 360);
		LaunchDuplex.play(1.5);
		assertMenu(activity, 1, 0, 0, 1, 0, 0, 1);
	}

	// Counts of the classic, double, reverse and mirror buttons, then the 2/3/4 selectors' tiles.
	private static void assertMenu(final DuplexActivity pActivity, final int... pExpected) {
		final String[] buttons = { "classic.png", "2cntrl.png", "2cntrlopp.png", "mirror.png" };
		for (int i = 0; i < buttons.length; i++) {
			assertEquals(buttons[i], pExpected[i], Screen.find(pActivity, buttons[i]).size());
		}
		final String[] selectors = { "2b.png", "3b.png", "4b.png" };
		for (int i = 0; i < selectors.length; i++) {
			final List<Sprite> selector = Screen.find(pActivity, selectors[i]);
			// Only the first sprite of each selector is read, and tile 1 marks the chosen platform
			// count.
			assertEquals(selectors[i], pExpected[4 + i], ((AnimatedSprite) selector.get(0)).getCurrentTileIndex());
		}
	}
}
