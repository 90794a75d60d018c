/*
 * Buys one item through China Mobile MM billing when the screen is created; the one listener built
 * here gets both the init answer and the billing result, and the tests show it credits paid orders
 * and closes the screen.
 */
package com.solberen.mm;

import android.app.Activity;
import android.os.Bundle;

import mm.purchasesdk.Purchase;

public class VendingActivity extends Activity {
	private int buyItem;
	private Purchase purchase;
	private IAPListener mListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same default as the chooser's.
		this.buyItem = this.getIntent().getIntExtra("buyItem", 1);
		this.mListener = new IAPListener(this, new IAPHandler());
		this.purchase = Purchase.getInstance();
		// The SDK answers IAPListener.onInitFinish, which orders by buyProductByItem.
		this.purchase.init(this, this.mListener);
	}

	/** Orders the pay code whose PID is buyItem. */
	public void buyProductByItem() {
		// A buyItem matching no PID orders nothing, so no billing result arrives and the screen
		// stays open.
		if (this.buyItem == SystemConst.PID_100) {
			this.purchase.order(this, SystemConst.PAY_CODE_100, this.mListener);
		} else if (this.buyItem == SystemConst.PID_300) {
			this.purchase.order(this, SystemConst.PAY_CODE_300, this.mListener);
		} else if (this.buyItem == SystemConst.PID_500) {
			this.purchase.order(this, SystemConst.PAY_CODE_500, this.mListener);
		}
	}
}
