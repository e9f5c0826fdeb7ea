package com.alronix.duplex;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's settings (high score, sound, rating...), kept in one private preferences file.
 * Reads and changes go between connectDB and closeDB; changes are saved by closeDB.
 */
public class SharedPreferenceManager {

	private static final String PREFS_NAME = "DuplexPreferences";

	private final Context mContext;
	private SharedPreferences mPreferences;
	private SharedPreferences.Editor mEditor;

	public SharedPreferenceManager(Context context) {
		mContext = context;
	}

	public void connectDB() {
		mPreferences = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Each connect starts a new editor, so set calls before connectDB or after closeDB throw a
		// NullPointerException.
		mEditor = mPreferences.edit();
	}

	// Commits whatever was set since connectDB.
	public void closeDB() {
		// A second closeDB without a connectDB in between does nothing.
		if (mEditor != null) {
			mEditor.commit();
			mEditor = null;
		}
	}

	// 0 for a key never written.
	public int getInt(String key) {
		// Before any connectDB this throws a NullPointerException.
		return mPreferences.getInt(key, 0);
	}

	// false for a key never written.
	public boolean getBoolean(String key) {
		return mPreferences.getBoolean(key, false);
	}

	public void setBoolean(String key, boolean value) {
		mEditor.putBoolean(key, value);
	}

	public void setInt(String key, int value) {
		mEditor.putInt(key, value);
	}
}
