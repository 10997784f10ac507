/*
 * Stand-in for the Google Mobile Ads SDK's banner: an empty view, since no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Loads nothing, unlike the SDK, which fetches a banner.
	 */
	public void loadAd(AdRequest request) {
	}
}
