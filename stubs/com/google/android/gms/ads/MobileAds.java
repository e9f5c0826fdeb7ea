// Stand-in for Google Mobile Ads: no ad server here, so there is nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	/**
	 * Does nothing here, while the real SDK initializes itself.
	 */
	public static void initialize(Context pContext, String pAppId) {
	}
}
