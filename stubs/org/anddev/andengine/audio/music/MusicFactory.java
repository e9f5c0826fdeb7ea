// Stand-in for AndEngine GLES1: makes music after checking the asset exists.
package org.anddev.andengine.audio.music;

import android.content.Context;
import java.io.IOException;
import java.io.InputStream;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) { sAssetBasePath = pAssetBasePath; }

	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
		// The asset is only opened and closed to prove it exists; no audio is decoded or played.
		InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
		in.close();
		Music music = new Music();
		pMusicManager.mMusics.add(music);
		return music;
	}
}
