// Stand-in for the StartApp ad service, which is not rebuilt here: the ad a listener is told of.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
