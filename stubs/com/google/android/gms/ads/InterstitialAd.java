// Stand-in for the ad library's InterstitialAd: no ad network here, so a load fails with no fill, isLoaded() stays false and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private AdListener mAdListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		AdRequest.failLoad(() -> mAdListener);
	}

	public boolean isLoaded() {
		// Always false, unlike the real ad, which is true once an ad loads.
		return false;
	}

	public void show() {
	}
}
