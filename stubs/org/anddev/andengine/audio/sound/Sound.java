// Stand-in for AndEngine GLES1: silent sound that counts its plays.
package org.anddev.andengine.audio.sound;

public class Sound {
	private int mPlayCount;

	Sound() { }

	public void play() { mPlayCount++; }
	public int getPlayCount() { return mPlayCount; }
}
