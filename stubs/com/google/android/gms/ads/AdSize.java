// Stand-in for the AdMob ad service, which is not rebuilt here: the sizes AdManager asks for.
package com.google.android.gms.ads;

public class AdSize {
	/**
	 * Carries no width or height in this stub, unlike AdMob's sizes.
	 */
	public static final AdSize SMART_BANNER = new AdSize();
	public static final AdSize LARGE_BANNER = new AdSize();
	public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
