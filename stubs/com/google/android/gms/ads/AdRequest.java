// Stand-in for the AdMob ad service, which is not rebuilt here: a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
	/** The code every load fails with: there is no ad network here. */
	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
