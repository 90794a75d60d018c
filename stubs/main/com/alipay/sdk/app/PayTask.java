/*
 * Stand-in for the Alipay SDK, a billing service that is not rebuilt. It takes no money: every
 * payment answers "6001" (cancelled), unless a test has called payForTest(true); then "9000" (paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
	private static boolean paid;

	/**
	 * The activity is ignored here; the real PayTask shows its payment pages over it.
	 */
	public PayTask(Activity activity) {
	}

	/** For tests only: whether payments go through. */
	public static void payForTest(boolean pay) {
		paid = pay;
	}

	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		System.out.println("Alipay stand-in: " + orderInfo + (paid ? " paid" : " cancelled"));
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", paid ? "9000" : "6001");
		return result;
	}
}
