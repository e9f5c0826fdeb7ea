// Stand-in for AndEngine GLES1: silent music track that only tracks its play state.
package org.anddev.andengine.audio.music;

public class Music {
	private boolean mPlaying, mLooping;

	Music() { }

	/**
	 * Plays nothing; AndEngine starts its MediaPlayer here.
	 */
	public void play() { mPlaying = true; }
	public void pause() { mPlaying = false; }
	public void resume() { mPlaying = true; }
	public void stop() { mPlaying = false; }
	public void setLooping(boolean pLooping) { mLooping = pLooping; }
	public boolean isLooping() { return mLooping; }
	public boolean isPlaying() { return mPlaying; }
}
