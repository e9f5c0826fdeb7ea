// Stand-in for Google Mobile Ads: ad event callbacks, all empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
	public AdListener() {
	}

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int pErrorCode) {
	}
}
