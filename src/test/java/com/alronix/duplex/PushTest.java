/*
 * Checks Pushwoosh registration and push messages, which the app shows as toasts. Also checks that
 * background music follows pause, resume and the sound button.
 */
package com.alronix.duplex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.arellomobile.android.push.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private static void push(final DuplexActivity pActivity, final String pData) {
		// The extra key equals BasePushMessageReceiver.JSON_DATA_KEY, and 0.1 s of play lets the
		// broadcast be delivered.
		pActivity.sendBroadcast(new Intent(pActivity.getPackageName() + ".action.PUSH_MESSAGE_RECEIVE")
				.setPackage(pActivity.getPackageName()).putExtra("pw_data_json_string", pData));
		LaunchDuplex.play(0.1);
	}

	@Test
	public void registrationAndPushMessagesReachThePlayerOnlyInTheForeground() {
		final ActivityController<DuplexActivity> controller = LaunchDuplex.launch(null);
		LaunchDuplex.play(0.1);
		assertEquals("registered for push notifications", ShadowToast.getTextOfLatestToast());

		// Toasts are counted from here, so the message toast is told apart from the registration
		// toast.
		final int registered = ShadowToast.shownToastCount();
		push(controller.get(), "{\"title\":\"hi\"}");
		assertEquals("push message is {\"title\":\"hi\"}", ShadowToast.getTextOfLatestToast());
		assertEquals(registered + 1, ShadowToast.shownToastCount());

		final int shown = ShadowToast.shownToastCount();
		// Once the activity is paused, a pushed message must add no toast.
		controller.pause();
		push(controller.get(), "{\"title\":\"later\"}");
		assertEquals(shown, ShadowToast.shownToastCount());
	}

	@Test
	public void aPushThatOpensTheAppIsShown() {
		// A push carried in the launch intent's PUSH_RECEIVE_EVENT extra must be shown without any
		// broadcast.
		LaunchDuplex.launch(new Intent().putExtra(PushManager.PUSH_RECEIVE_EVENT, "{\"title\":\"opened\"}"));
		assertTrue(ShadowToast.showedToast("push message is {\"title\":\"opened\"}"));
	}

	@Test
	public void musicPausesWithTheAppAndResumesOnlyWhenSoundIsOn() {
		final ActivityController<DuplexActivity> controller = LaunchDuplex.launch(null);
		LaunchDuplex.play(5);
		controller.pause();
		assertFalse(controller.get().bgMusic.isPlaying());
		controller.resume();
		assertTrue(controller.get().bgMusic.isPlaying());

		// Turning sound off at (750, 430) must keep the music stopped across a later pause and
		// resume.
		LaunchDuplex.tap(controller.get(), 750, 430);
		controller.pause().resume();
		assertFalse(controller.get().bgMusic.isPlaying());
	}
}
