/*
 * Pays for one item through Alipay as soon as the screen is created, credits the item to the game
 * under the same order number when payment succeeds, and closes either way.
 */
package com.solberen.alipay;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.solberen.fishpirate.JniFactory;

import java.util.Map;
import java.util.UUID;

public class VendingActivity extends Activity {
	private int buyItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same default as the chooser's.
		this.buyItem = this.getIntent().getIntExtra("buyItem", 1);
		// A random UUID with its hyphens removed gives 32 lowercase hex digits, the form
		// PaymentTest checks for.
		String orderSn = UUID.randomUUID().toString().replace("-", "");
		String orderInfo = "out_trade_no=" + orderSn + "&subject=" + this.buyItem;
		Map<String, String> result = new PayTask(this).payV2(orderInfo, true);
		// "9000" is the only paid status.
		if ("9000".equals(result.get("resultStatus"))) {
			JniFactory.nativeOnIapActionSuccess(this.buyItem, orderSn);
		}
		// The activity closes after every payment result, paid or not.
		this.finish();
	}
}
