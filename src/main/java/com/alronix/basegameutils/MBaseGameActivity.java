package com.alronix.basegameutils;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Engine game activity with Google Play Games sign-in on top.
 */
public abstract class MBaseGameActivity extends BaseGameActivity {

	// Client for the Games API, built once the activity is created.
	private GoogleApiClient mGoogleApiClient;

	// Set once the player signs in, so that the activity connects again each time it starts.
	private boolean mConnectOnStart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built here, so getApiClient returns null before onCreate; isSignedIn checks for that
		// null.
		mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(Games.API).build();
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public boolean isSignedIn() {
		return mGoogleApiClient != null && mGoogleApiClient.isConnected();
	}

	// Signs the player in: tried after the splash when online, and from the Google Play buttons.
	public void beginUserInitiatedSignIn() {
		// Set before connecting, so a stop and start connects this player again even if this
		// attempt fails.
		mConnectOnStart = true;
		mGoogleApiClient.connect();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A player who never asked to sign in is not connected on start, which keeps an offline
		// launch signed out.
		if (mConnectOnStart) {
			mGoogleApiClient.connect();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Disconnected whenever the activity leaves the screen; onStart connects a signed-in player again.
		if (mGoogleApiClient != null) {
			mGoogleApiClient.disconnect();
		}
	}
}
