// Stand-in for AndEngine GLES1: frame loop on the main Looper driving update handlers and the scene; routes touches.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import java.util.ArrayList;
import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private static final long FRAME_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final FontManager mFontManager = new FontManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<>();
	private Scene mScene;
	/**
	 * Frames, update handlers and runOnUpdateThread runnables all run on the main thread through
	 * this Handler, not on a separate update thread as in AndEngine.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mRunning;
	private long mLastFrameMillis;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			if (!mRunning) {
				return;
			}
			long now = SystemClock.uptimeMillis();
			onFrame((now - mLastFrameMillis) / 1000f);
			mLastFrameMillis = now;
			if (mRunning) {
				mHandler.removeCallbacks(this);
				mHandler.postDelayed(this, FRAME_MILLIS);
			}
		}
	};

	public Engine(EngineOptions pEngineOptions) { mEngineOptions = pEngineOptions; }
	public EngineOptions getEngineOptions() { return mEngineOptions; }
	public void setScene(Scene pScene) { mScene = pScene; }
	public Scene getScene() { return mScene; }
	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public FontManager getFontManager() { return mFontManager; }
	public TextureManager getTextureManager() { return mTextureManager; }

	public SoundManager getSoundManager() {
		if (!mEngineOptions.needsSound()) {
			throw new IllegalStateException("EngineOptions.setNeedsSound(true) was not called");
		}
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		if (!mEngineOptions.needsMusic()) {
			throw new IllegalStateException("EngineOptions.setNeedsMusic(true) was not called");
		}
		return mMusicManager;
	}

	public void runOnUpdateThread(Runnable pRunnable) { mUpdateThreadRunnables.add(pRunnable); }

	public void start() {
		if (mRunning) {
			return;
		}
		mRunning = true;
		mLastFrameMillis = SystemClock.uptimeMillis();
		mHandler.removeCallbacks(mFrame);
		mHandler.postDelayed(mFrame, FRAME_MILLIS);
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	public boolean isRunning() { return mRunning; }

	public boolean onTouch(MotionEvent pEvent, int pViewWidth, int pViewHeight) {
		Camera camera = mEngineOptions.getCamera();
		// Touches are only scaled by camera size over view size: a 480-wide camera in a 960-wide
		// view halves X. The camera's position is ignored here, unlike AndEngine.
		float scaleX = pViewWidth == 0 ? 1 : camera.getWidth() / pViewWidth;
		float scaleY = pViewHeight == 0 ? 1 : camera.getHeight() / pViewHeight;
		TouchEvent touchEvent = new TouchEvent(pEvent.getActionMasked(), pEvent.getX() * scaleX, pEvent.getY() * scaleY);
		if (mScene != null) {
			mScene.onSceneTouchEvent(touchEvent);
		}
		return true;
	}

	private void onFrame(float pSecondsElapsed) {
		Runnable[] runnables = mUpdateThreadRunnables.toArray(new Runnable[0]);
		mUpdateThreadRunnables.clear();
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		for (int i = 0; i < mUpdateHandlers.size(); i++) {
			mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}
}
