// Stand-in for the StartApp ad service, which is not rebuilt here: every load fails, told to the
// listener on the main thread after loadAd returns, and nothing is ever shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
	public StartAppAd(Context context) {
	}

	public static void disableSplash() {
	}

	public void loadAd(final AdEventListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onFailedToReceiveAd(StartAppAd.this);
			}
		});
	}

	/**
	 * Shows nothing here, unlike StartApp, which displays a loaded ad.
	 */
	public void showAd() {
	}
}
