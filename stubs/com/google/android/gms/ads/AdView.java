// Stand-in for Google Mobile Ads: no ad server here, so a banner never loads and stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context pContext) {
		super(pContext);
	}

	public void setAdSize(AdSize pAdSize) {
	}

	public void setAdUnitId(String pAdUnitId) {
	}

	public void loadAd(AdRequest pRequest) {
		// Nothing to fetch from: the view is left empty.
	}
}
