// Stand-in for AndEngine GLES1: keeps the sounds it made.
package org.anddev.andengine.audio.sound;

import java.util.ArrayList;

public class SoundManager {
	final ArrayList<Sound> mSounds = new ArrayList<>(); // filled by SoundFactory
}
