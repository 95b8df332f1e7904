/*
 * Stores four integer ad counters in the app's private shared-preferences file, named after the
 * package, with a static getter and setter for each key. The setters use commit(), so each write
 * reaches storage before the call returns.
 */
package digitalclock.livewallpaper.clocklivewallpaper;

import android.content.Context;

public class AdPreferences {
	private static String splashCountKey = "splashcount";
	private static String countKey = "count";
	private static String bannerKey = "banner";
	private static String interstitialKey = "inter";

	public static void setSplashCount(Context context, int value) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(splashCountKey, value)
				.commit();
	}

	public static int getSplashCount(Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(splashCountKey, 0);
	}

	public static void setCount(Context context, int value) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(countKey, value).commit();
	}

	/**
	 * Unlike the other getters, this one defaults to 1 when nothing is stored.
	 */
	public static int getCount(Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(countKey, 1);
	}

	/**
	 * AdManager uses the banner and interstitial keys only as 0/1 toggles that alternate between
	 * two ad unit IDs.
	 */
	public static void setBannerCount(Context context, int value) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(bannerKey, value).commit();
	}

	public static int getBannerCount(Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(bannerKey, 0);
	}
	
	
	public static void setInterstitialCount(Context context, int value) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(interstitialKey, value).commit();
	}

	public static int getInterstitialCount(Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(interstitialKey, 0);
	}
}
