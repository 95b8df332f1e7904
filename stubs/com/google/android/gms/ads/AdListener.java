// Stand-in for the AdMob ad service, which is not rebuilt here: listeners are only told that
// loads fail.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
