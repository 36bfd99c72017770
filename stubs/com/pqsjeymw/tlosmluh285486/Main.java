// Stand-in for the Airpush ad SDK, an ad service that is not rebuilt here (see README): it counts
// and logs the ads asked for and shows none.
package com.pqsjeymw.tlosmluh285486;

import android.app.Activity;
import android.util.Log;

public class Main {
	private int mRequestCount;

	public Main(final Activity pActivity) { }

	public void startInterstitialAd(final AdConfig.AdType pAdType) {
		mRequestCount++;
		Log.i("Airpush", "asked for " + pAdType + ", none shown");
	}

	public int getRequestCount() { return mRequestCount; }
}
