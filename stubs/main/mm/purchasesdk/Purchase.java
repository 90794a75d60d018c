/*
 * Stand-in for China Mobile's MM billing SDK, which no registry serves. It bills nothing: every
 * order answers NOT_PAID, unless a test has called payForTest(true); then it answers 102 (paid).
 */
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	/** This stand-in's own failure code. */
	public static final int NOT_PAID = 401;
	private static final Purchase INSTANCE = new Purchase();
	private static boolean paid;
	private static int orders;

	public static Purchase getInstance() {
		return INSTANCE;
	}

	/** For tests only: whether orders are paid. */
	public static void payForTest(boolean pay) {
		paid = pay;
	}

	public static String getReason(int code) {
		return code == NOT_PAID ? "not paid (billing stand-in)" : "code " + code;
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(100);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		System.out.println("MM billing stand-in: order " + paycode + (paid ? " paid" : " not paid"));
		if (!paid) {
			listener.onBillingFinish(NOT_PAID, null);
			return;
		}
		orders++;
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("OrderId", "MM" + orders);
		result.put("Paycode", paycode);
		result.put("TradeID", "T" + orders);
		result.put("OrderType", "0");
		listener.onBillingFinish(102, result);
	}
}
