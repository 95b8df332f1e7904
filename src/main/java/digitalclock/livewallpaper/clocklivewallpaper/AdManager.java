/*
 * Loads and shows Google Mobile Ads banners and interstitials, and falls back to StartApp ads when
 * a Google ad fails to load. Each request picks one of two ad unit IDs by flipping a 0/1 toggle
 * stored through AdPreferences, so successive requests alternate units, even across restarts. A
 * splash counter in AdPreferences is reset to 0 whenever a Google ad loads and goes up by one each
 * time a Google banner fails. scheduleInterstitial acts only while that counter is below 10.
 */
package digitalclock.livewallpaper.clocklivewallpaper;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class AdManager {

	Context context;
	String packageName;
	String developerName;
	String interstitialId1;
	String interstitialId2;
	String bannerId1;
	String bannerId2;	
	String currentBannerId;
	String currentInterstitialId;

	StartAppAd startAppAd;

	ConnectivityManager connectivityManager;

	InterstitialAd interstitialAd;

	public AdManager(Context context, String packageName, String developerName,
			String interstitialId1, String interstitialId2, String bannerId1,
			String bannerId2) {
		this.context = context;
		this.packageName = packageName;
		this.developerName = developerName;
		this.interstitialId1 = interstitialId1;
		this.interstitialId2 = interstitialId2;
		this.bannerId1 = bannerId1;
		this.bannerId2 = bannerId2;

		// Created once here and reused for every StartApp fallback in showInterstitialAd.
		startAppAd = new StartAppAd(this.context);
		connectivityManager = (ConnectivityManager) this.context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

	}

	/**
	 * While the splash counter is under 10, this turns off StartApp's splash ad and, on a first
	 * run, queues an interstitial load after delayInSec seconds; for example, 5 gives a 5000 ms
	 * delay. At 10 or more it does nothing, and when isFirstRun is false it only disables the
	 * splash.
	 */
	public void scheduleInterstitial(final boolean isFirstRun,
			final int delayInSec) {
		if (AdPreferences.getSplashCount(context) < 10) {
			StartAppAd.disableSplash();

			if (isFirstRun) {
				// create timer
				Handler timerHandler = new Handler();
				timerHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						loadInterstitial(delayInSec, context);
					}
				}, delayInSec * 1000);
			}

		}
	}

	/**
	 * Flips the interstitial toggle, requests an ad for the chosen unit and shows it as soon as it
	 * loads. Unlike showInterstitialAd, it has no StartApp fallback.
	 */
	private void loadInterstitial(int delayInSec, final Context context) {

		prepareAds(context);

		// A stored 0 selects the first unit and writes 1; any other value selects the second unit
		// and writes 0. showInterstitialAd flips the same key, so the two methods share one
		// alternation.
		if (AdPreferences.getInterstitialCount(context) == 0) {
			currentInterstitialId = interstitialId1;
			AdPreferences.setInterstitialCount(context, 1);
		} else {
			currentInterstitialId = interstitialId2;
			AdPreferences.setInterstitialCount(context, 0);
		}

		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd = new InterstitialAd(context);
			interstitialAd.setAdUnitId(currentInterstitialId);

			interstitialAd.loadAd(adRequest);

			interstitialAd.setAdListener(new AdListener() {

				@Override
				public void onAdLoaded() {
					interstitialAd.show();

					// Reset splash ad count
					AdPreferences.setSplashCount(context, 0);
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {

				}
			});
		} catch (Exception e) {

		}
	}

	/**
	 * bannerType 1, or any unknown value, gives SMART_BANNER; 2 gives LARGE_BANNER and 3 gives
	 * MEDIUM_RECTANGLE. The unit ID alternates through the banner toggle in the same way as
	 * interstitials.
	 */
	public void showBanner(final RelativeLayout layout, int bannerType) {
		AdSize adType = AdSize.SMART_BANNER;

		if (bannerType == 1) {
			adType = AdSize.SMART_BANNER;
		} else if (bannerType == 2) {
			adType = AdSize.LARGE_BANNER;
		} else if (bannerType == 3) {
			adType = AdSize.MEDIUM_RECTANGLE;
		} else {
			adType = AdSize.SMART_BANNER;
		}

		if (AdPreferences.getBannerCount(context) == 0) {
			currentBannerId = bannerId1;
			AdPreferences.setBannerCount(context, 1);
		} else {
			currentBannerId = bannerId2;
			AdPreferences.setBannerCount(context, 0);
		}

		final AdView adView = new AdView(context);
		adView.setAdSize(adType);
		adView.setAdUnitId(currentBannerId);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		layout.addView(adView);
		// The cast needs layout's own parent to be a RelativeLayout, or it throws
		// ClassCastException. The top margin of 10 is in pixels.
		RelativeLayout.LayoutParams lParms = (RelativeLayout.LayoutParams) layout
				.getLayoutParams();

		lParms.setMargins(0, 10, 0, 0);
		layout.setLayoutParams(lParms);

		adView.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {

				layout.setVisibility(View.VISIBLE);

				// Reset splash ad count
				AdPreferences.setSplashCount(context, 0);
				super.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

				// Portrait uses a tenth of the screen height, so 1920 gives 192. Landscape uses
				// height / 6.5, so 1080 gives 166 after truncation. A square screen falls back to
				// a tenth.
				DisplayMetrics metrics = context.getResources()
						.getDisplayMetrics();
				if (metrics.heightPixels > metrics.widthPixels) {
					layout.getLayoutParams().height = metrics.heightPixels / 10;
				} else if (metrics.widthPixels > metrics.heightPixels) {
					layout.getLayoutParams().height = (int) (metrics.heightPixels / 6.5);
				} else {
					layout.getLayoutParams().height = metrics.heightPixels / 10;
				}
				final BannerStandard ad = new BannerStandard(context);
				final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.CENTER_HORIZONTAL); // Banner will
																// appear
																// centered
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

				layout.setVisibility(View.VISIBLE);
				layout.setBackgroundColor(Color.TRANSPARENT);
				layout.addView(ad, lp);
				ad.setBannerListener(new BannerListener() {
					@Override
					public void onReceiveAd(View view) {

					}

					@Override
					public void onFailedToReceiveAd(View view) {
						layout.destroyDrawingCache();
					}

					@Override
					public void onClick(View view) {
						ad.hideBanner();
					}
				});
				// Counts Google banner failures since the last Google ad loaded; once it reaches
				// 10, scheduleInterstitial stops scheduling.
				AdPreferences.setSplashCount(context,
						AdPreferences.getSplashCount(context) + 1);
			}
		});
	}

	/**
	 * Requests a Google interstitial for the toggled unit and shows it as soon as it loads. If
	 * that load fails, a StartApp interstitial is loaded and shown instead.
	 */
	public void showInterstitialAd(final Context context) {

		if (AdPreferences.getInterstitialCount(context) == 0) {
			currentInterstitialId = interstitialId1;
			AdPreferences.setInterstitialCount(context, 1);
		} else {
			currentInterstitialId = interstitialId2;
			AdPreferences.setInterstitialCount(context, 0);
		}

		prepareAds(context);

		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd = new InterstitialAd(context);
			interstitialAd.setAdUnitId(currentInterstitialId);
			interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new AdListener() {

				@Override
				public void onAdLoaded() {
					interstitialAd.show();

					// Reset splash ad count
					AdPreferences.setSplashCount(context, 0);
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					startAppAd.loadAd(new AdEventListener() {

						@Override
						public void onReceiveAd(Ad ad) {
							startAppAd.showAd();
							// Each StartApp ad shown adds one to the count key, which reads as 1
							// when unset, so the first fallback writes 2.
							AdPreferences.setCount(context,
									AdPreferences.getCount(context) + 1);
						}

						@Override
						public void onFailedToReceiveAd(Ad ad) {

						}

					});
				}
			});
		} catch (Exception e) {

		}
	}

	private void prepareAds(Context context) {

	}

}
