package com.alronix.duplex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: launches the manifest's launcher activity under Robolectric as Android does, lets the
 * splash play out and prints what the screen then holds. Run it with `mvn -q test -Dtest=LaunchDuplex`.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchDuplex {

	@Test
	public void launch() {
		final DuplexActivity activity = launch(null).get();
		play(5);
		System.out.println("Duplex, after the splash:\n" + describe(activity.getEngine().getScene(), "  "));
	}

	/** Starts the launcher activity that the manifest names, with the launcher intent plus pExtras. */
	static ActivityController<DuplexActivity> launch(final Intent pExtras) {
		// Null if the manifest names no launcher activity, which fails below with a
		// NullPointerException.
		final Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		if (pExtras != null) {
			launcher.putExtras(pExtras);
		}
		try {
			@SuppressWarnings("unchecked")
			final Class<DuplexActivity> activityClass = (Class<DuplexActivity>) Class.forName(launcher.getComponent().getClassName());
			// setup runs the activity through create, start, resume and being visible, as Android
			// would.
			return Robolectric.buildActivity(activityClass, launcher).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Lets the game run for pSeconds of clock time. */
	static void play(final double pSeconds) {
		// Milliseconds are truncated, so 0.0015 s runs the clock 1 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	/** A player's tap at a point of the game's 800x480 camera, then a frame. */
	static void tap(final Activity pActivity, final float pX, final float pY) {
		// A window without a RenderSurfaceView gives null here and a NullPointerException on the
		// next line.
		final View view = find(pActivity.getWindow().getDecorView());
		final int[] location = new int[2];
		view.getLocationInWindow(location);
		// Camera points scale to view pixels; in a 1600-wide view, x 400 lands 800 px right of the
		// view's left edge.
		final float x = location[0] + pX * view.getWidth() / 800f;
		final float y = location[1] + pY * view.getHeight() / 480f;
		for (final int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			final long now = SystemClock.uptimeMillis();
			final MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			pActivity.getWindow().getDecorView().dispatchTouchEvent(event);
			event.recycle();
		}
		// One 20 ms frame, so the engine has handled the touch before the caller checks.
		play(0.02);
	}

	/**
	 * Depth-first; the first RenderSurfaceView found wins.
	 */
	private static View find(final View pView) {
		if (pView instanceof RenderSurfaceView) {
			return pView;
		}
		if (pView instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
				final View found = find(((ViewGroup) pView).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Each entity with its kind, texture asset or text, position and size; children indented. */
	static String describe(final IEntity pEntity, final String pIndent) {
		Class<?> kind = pEntity.getClass();
		// Anonymous subclasses have an empty simple name, so the nearest named superclass is
		// printed.
		while (kind.isAnonymousClass()) {
			kind = kind.getSuperclass();
		}
		final StringBuilder out = new StringBuilder(pIndent).append(kind.getSimpleName());
		if (pEntity instanceof Sprite) {
			out.append(' ').append(((Sprite) pEntity).getTextureRegion().getAssetPath());
		}
		if (pEntity instanceof Text) {
			out.append(" \"").append(((Text) pEntity).getText()).append('"');
		}
		out.append(String.format(" x=%.0f y=%.0f", pEntity.getX(), pEntity.getY()));
		if (pEntity instanceof IShape) {
			out.append(String.format(" w=%.0f h=%.0f", ((IShape) pEntity).getWidth(), ((IShape) pEntity).getHeight()));
		}
		out.append('\n');
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			out.append(describe(pEntity.getChild(i), pIndent + "  "));
		}
		// The child scene comes after the scene's own children.
		if (pEntity instanceof Scene && ((Scene) pEntity).hasChildScene()) {
			out.append(pIndent).append("child scene:\n").append(describe(((Scene) pEntity).getChildScene(), pIndent + "  "));
		}
		return out.toString();
	}
}
