/*
 * Stand-in for the Google Mobile Ads SDK's full-screen ad: it never loads, so isLoaded() stays
 * false and the app goes straight to its next screen.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		// Always false, unlike the SDK once an ad has loaded.
		return false;
	}

	public void show() {
	}

	public void setAdListener(AdListener adListener) {
	}
}
