// Stand-in for the MobileCore ad SDK, an ad service that is not rebuilt here (see README): the
// stickee is asked for and never shows.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public class MobileCore {
	public enum AD_UNITS { STICKEEZ }
	public enum AD_UNIT_TRIGGER { DEFAULT }
	public enum EStickeezPosition { MIDDLE_LEFT }

	public static boolean isStickeeShowing() {
		return false;
	}

	public static void loadAdUnit(final AD_UNITS pAdUnit, final AD_UNIT_TRIGGER pTrigger) {
		Log.i("MobileCore", "asked to load " + pAdUnit);
	}

	public static void showStickee(final Activity pActivity, final AD_UNIT_TRIGGER pTrigger) {
		Log.i("MobileCore", "no stickee to show");
	}

	public static void setStickeezPosition(final EStickeezPosition pPosition) { }
}
