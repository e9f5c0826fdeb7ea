package com.alronix.duplex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.util.MathUtils;
import org.robolectric.RuntimeEnvironment;

/** Test helper: what the tests read off the screen, and the way a player reaches a game. */
final class Screen {

	private Screen() {
	}

	static void goOffline() {
		// No active network is what the game sees as offline.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	static Scene scene(final DuplexActivity pActivity) {
		return pActivity.getEngine().getScene();
	}

	/** The sprites showing the asset, in the scene and its child scenes. */
	static List<Sprite> find(final IEntity pEntity, final String pAsset) {
		final List<Sprite> found = new ArrayList<Sprite>();
		// Assets are matched under gfx/, so callers pass only the file name.
		if (pEntity instanceof Sprite && ((Sprite) pEntity).getTextureRegion().getAssetPath().equals("gfx/" + pAsset)) {
			found.add((Sprite) pEntity);
		}
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			found.addAll(find(pEntity.getChild(i), pAsset));
		}
		// The child scene, such as the game-over screen, is searched after the scene's own
		// children.
		if (pEntity instanceof Scene && ((Scene) pEntity).hasChildScene()) {
			found.addAll(find(((Scene) pEntity).getChildScene(), pAsset));
		}
		return found;
	}

	static List<Sprite> find(final DuplexActivity pActivity, final String pAsset) {
		return find(scene(pActivity), pAsset);
	}

	static boolean shows(final DuplexActivity pActivity, final String pText) {
		// Matches the whole quoted text, so "Score: 1" does not match "Score: 10".
		return LaunchDuplex.describe(scene(pActivity), "").contains("\"" + pText + "\"");
	}

	/** From the start: past the splash, then the mode as from the home screen. */
	static DuplexActivity startGame(final int pPlatforms, final int pButton) {
		// Seeded before launch, so enemies come the same way in every run.
		MathUtils.RANDOM.setSeed(7);
		final DuplexActivity activity = LaunchDuplex.launch(null).get();
		LaunchDuplex.play(5);
		return startGame(activity, pPlatforms, pButton);
	}

	/** From the home screen: play, the 2/3/4 selector, then the menu's pButton-th mode button. */
	static DuplexActivity startGame(final DuplexActivity pActivity, final int pPlatforms, final int pButton) {
		LaunchDuplex.tap(pActivity, 400, 330);
		LaunchDuplex.play(1.5);
		if (pPlatforms != 2) {
			// The 3 selector is at y 230 and the 4 selector at y 360; 2 is already chosen.
			LaunchDuplex.tap(pActivity, 170, pPlatforms == 3 ? 230 : 360);
			LaunchDuplex.play(1.5);
		}
		// Mode buttons sit 100 apart; button 3 is at y 390.
		LaunchDuplex.tap(pActivity, 400, 90 + 100 * pButton);
		return pActivity;
	}

	/** Plays until the game is over, at most pSeconds. */
	static boolean playUntilGameOver(final DuplexActivity pActivity, final double pSeconds) {
		// Game over shows as a child scene; 30 s is at most 300 steps of 0.1 s.
		for (double t = 0; t < pSeconds && !scene(pActivity).hasChildScene(); t += 0.1) {
			LaunchDuplex.play(0.1);
		}
		return scene(pActivity).hasChildScene();
	}
}
