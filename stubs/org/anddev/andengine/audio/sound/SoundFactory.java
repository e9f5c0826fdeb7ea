// Stand-in for AndEngine GLES1: makes sounds after checking the asset exists.
package org.anddev.andengine.audio.sound;

import android.content.Context;
import java.io.IOException;
import java.io.InputStream;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) { sAssetBasePath = pAssetBasePath; }

	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
		// The asset is only opened and closed to prove it exists; no audio is decoded or played.
		InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
		in.close();
		Sound sound = new Sound();
		pSoundManager.mSounds.add(sound);
		return sound;
	}
}
