// Stand-in for AndEngine GLES1: keeps the musics it made.
package org.anddev.andengine.audio.music;

import java.util.ArrayList;

public class MusicManager {
	final ArrayList<Music> mMusics = new ArrayList<>(); // filled by MusicFactory
}
