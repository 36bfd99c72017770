// Stand-in for Google Play billing, a store that is not rebuilt here (see README): every purchase
// answers unpaid. Only a test's own call to setPaidForTest(true) makes it answer paid.
package com.android.vending.billing;

import android.app.Activity;

public class PurchaseFlow {
	public interface OnPurchaseFinishedListener {
		public void onPurchaseFinished(String pProductId, boolean pIsPaid);
	}

	private static boolean sPaid;

	public static void setPaidForTest(final boolean pPaid) {
		sPaid = pPaid;
	}

	public static void launch(final Activity pActivity, final String pProductId, final OnPurchaseFinishedListener pListener) {
		pListener.onPurchaseFinished(pProductId, sPaid);
	}
}
