// Stand-in for the Chartboost ad SDK, an ad service that is not rebuilt here (see README): no ad
// is ever cached, so there is never an interstitial to show.
package com.chartboost.sdk;

import android.util.Log;

public class Chartboost {
	public static boolean hasInterstitial(final String pLocation) {
		return false;
	}

	public static void showInterstitial(final String pLocation) {
		Log.i("Chartboost", "no interstitial cached for " + pLocation);
	}
}
