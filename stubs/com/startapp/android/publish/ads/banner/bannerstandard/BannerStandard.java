// Stand-in for the StartApp ad service, which is not rebuilt here: an empty banner view that asks
// for its ad when created and fails, told to its listener on the main thread afterwards.
package com.startapp.android.publish.ads.banner.bannerstandard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.startapp.android.publish.ads.banner.BannerListener;

public class BannerStandard extends View {
	private BannerListener bannerListener;

	public BannerStandard(Context context) {
		super(context);
		// Always reports a failed ad in this stub, whereas StartApp's banner can receive real ads.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (bannerListener != null) {
					bannerListener.onFailedToReceiveAd(BannerStandard.this);
				}
			}
		});
	}

	public void setBannerListener(BannerListener bannerListener) {
		this.bannerListener = bannerListener;
	}

	public void hideBanner() {
		setVisibility(View.GONE);
	}
}
