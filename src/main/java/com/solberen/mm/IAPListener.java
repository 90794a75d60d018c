/*
 * Handles purchase SDK callbacks for a VendingActivity: when initialisation finishes it asks the
 * activity to buy, and when billing finishes it passes the pay code and order id of a success to
 * native code, then closes the activity.
 */
package com.solberen.mm;

import android.content.Context;
import android.util.Log;

import com.solberen.fishpirate.JniFactory;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {

	private VendingActivity context;
	private IAPHandler iapHandler;
	private final String TAG = "IAPListener";

	public IAPListener(Context context, IAPHandler iapHandler) {
		// The passed context must be a VendingActivity, or this cast throws ClassCastException.
		this.context = (VendingActivity) context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}

	@Override
	public void onBillingFinish(int code, HashMap info) {// 购买透传信息
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成功";
		iapHandler.obtainMessage(10001);
		// Only codes 102 and 104 take the success path; any other code swaps in the SDK's reason
		// text.
		if (code == 102 || code == 104) {
			// A success without an info map credits nothing but still closes the activity.
			if (info != null) {
				String orderId = (String) info.get("OrderId");// 计费编号
				String paycode = (String) info.get("Paycode");// 计费指令
				String tradeID = (String) info.get("TradeID");// 交易代码
				String orderType = (String) info.get("OrderType");// 订单类型
				onIabPurchaseFinished(paycode, orderId);
			}
		} else {
			result = "订购结果：" + Purchase.getReason(code);

		}
		// Runs after both outcomes, so every billing result closes the activity.
		context.finish();
		System.out.println(result);
	}

	public void onIabPurchaseFinished(String paycode, String ordersn) {
		// A missing order id reaches native code as "999" instead of null.
		if (ordersn == null) {
			ordersn = "999";
		}
		// Each pay code credits its PID as the native item index; an unrecognised code credits nothing.
		if (paycode.equals(SystemConst.PAY_CODE_100)) {
			JniFactory.nativeOnIapActionSuccess(SystemConst.PID_100, ordersn);
		} else if (paycode.equals(SystemConst.PAY_CODE_300)) {
			JniFactory.nativeOnIapActionSuccess(SystemConst.PID_300, ordersn);
		} else if (paycode.equals(SystemConst.PAY_CODE_500)) {
			JniFactory.nativeOnIapActionSuccess(SystemConst.PID_500, ordersn);
		}
	}

	@Override
	public void onInitFinish(int code) {// 在这个函数里面购买计费
		// Starts the purchase whatever init code arrives.
		context.buyProductByItem();
	}

	@Override
	public void onQueryFinish(int code, HashMap info) {
	}

	@Override
	public void onUnsubscribeFinish(int code) {
	}
}
