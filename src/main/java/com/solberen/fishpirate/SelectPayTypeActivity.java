/*
 * Sends a purchase to one of two payment screens, picked by mobile carrier and item id. onCreate
 * reads the item id from the launching intent and, when the carrier and item do not qualify for
 * carrier billing, forwards at once to the Alipay vending screen. Otherwise it shows a chooser
 * whose buttons close it, start carrier or Alipay payment, or open the dialer. Both payment paths
 * pass buyItem along and finish this activity, so it leaves the back stack.
 */
package com.solberen.fishpirate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;

import com.solberen.mm.SystemConst;
import com.solberen.mm.VendingActivity;

public class SelectPayTypeActivity extends Activity {
	/**
	 * Stays -1 only until onCreate reads the intent; both payment methods forward whatever value
	 * it holds.
	 */
	private int buyItem = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select);
		// A missing extra gives 1, not the field's -1.
		this.buyItem = this.getIntent().getIntExtra("buyItem", 1);
		// Unless the carrier is China Mobile and buyItem is PID_500 or less, this goes straight to Alipay.
		// startAliPay finishes this activity, but the listeners below are still set.
		if (this.getProviders() != SystemConst.CHINA_MOBILE || this.buyItem > SystemConst.PID_500) {
			this.startAliPay();
		}
		this.findViewById(R.id.imageViewClose).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				SelectPayTypeActivity.this.finish();
			}
		});
		this.findViewById(R.id.imageViewMobile).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				SelectPayTypeActivity.this.startMobilePay();
			}
		});
		this.findViewById(R.id.imageViewAlipay).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SelectPayTypeActivity.this.startAliPay();
			}
		});
		this.findViewById(R.id.textViewTel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:555-0100"));
				// Needed for the dialer to open as its own task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				SelectPayTypeActivity.this.startActivity(intent);
			}
		});
	}
	/** Carrier from the IMSI prefix: 1 = China Mobile (default), 2 = China Telecom, 3 = China Unicom. */
	public int getProviders() {
		int provider = SystemConst.CHINA_MOBILE;
		// getSubscriberId returns null when no SIM or IMSI is available; the China Mobile default
		// then stands.
		TelephonyManager telManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telManager.getSubscriberId();
		if (imsi != null) {
			// For example, an IMSI starting "46002" maps to China Mobile, and an unmatched prefix
			// keeps the default.
			if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
				provider = SystemConst.CHINA_MOBILE;
			} else if (imsi.startsWith("46001")) {
				provider = SystemConst.CHINA_UNICOM;
			} else if(imsi.startsWith("46003")) {
				provider = SystemConst.CHINA_NET;
			}
		}
		return provider;
	}
	private void startMobilePay() {
		Intent intent = new Intent(this, VendingActivity.class);
		intent.putExtra("buyItem", this.buyItem);
		this.startActivity(intent);
		// Finishing means Back from the vending screen skips this chooser.
		this.finish();
	}
	private void startAliPay() {
		Intent intent = new Intent(this, com.solberen.alipay.VendingActivity.class);
		intent.putExtra("buyItem", this.buyItem);
		this.startActivity(intent);
		this.finish();
	}
}
