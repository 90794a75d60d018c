package com.solberen.fishpirate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.alipay.sdk.app.PayTask;
import com.solberen.mm.IAPHandler;
import com.solberen.mm.IAPListener;
import com.solberen.mm.SystemConst;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	@Before
	@After
	public void unpaid() {
		ShadowJniFactory.credits.clear();
		Purchase.payForTest(false);
		PayTask.payForTest(false);
	}

	/** Taps a button of the China Mobile chooser, with no buyItem extra, and opens the screen it starts. */
	private Activity tapThrough(int button) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// This subscriber ID keeps the chooser open with China Mobile on offer, as
		// SelectPayTypeActivityTest shows.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460001234567890");
		Activity chooser = Robolectric.buildActivity(SelectPayTypeActivity.class).setup().get();
		chooser.findViewById(button).performClick();
		Intent next = shadowOf(chooser).getNextStartedActivity();
		// Builds the class the chooser's intent names, with that same intent, so the screen sees
		// the extras the chooser put in it.
		return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
	}

	private Activity vending(Class<? extends Activity> screen, int buyItem) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("buyItem", buyItem);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void chinaMobilePaysAndCreditsTheItem() throws Exception {
		Purchase.payForTest(true);
		Activity screen = this.tapThrough(R.id.imageViewMobile);
		assertEquals(1, ShadowJniFactory.credits.size());
		assertTrue(ShadowJniFactory.credits.get(0), ShadowJniFactory.credits.get(0).matches("1:MM\\d+"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void eachPidOrdersThePayCodeThatCreditsIt() {
		Purchase.payForTest(true);
		for (int pid : new int[] { SystemConst.PID_100, SystemConst.PID_300, SystemConst.PID_500 }) {
			this.vending(com.solberen.mm.VendingActivity.class, pid);
			// Indexing by pid holds only while the PIDs are 0, 1 and 2 in this order and each
			// order adds exactly one credit.
			assertTrue(ShadowJniFactory.credits.toString(), ShadowJniFactory.credits.get(pid).startsWith(pid + ":MM"));
		}
		assertEquals(3, ShadowJniFactory.credits.size());
	}

	@Test
	public void chinaMobileUnpaidPrintsTheReasonAndCreditsNothing() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures what the screen prints; restoring System.out in finally keeps a failing setup
		// from leaving later tests printing into this buffer.
		System.setOut(new PrintStream(printed, true));
		Activity screen;
		try {
			screen = this.vending(com.solberen.mm.VendingActivity.class, 1);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString(), printed.toString().contains("订购结果：" + Purchase.getReason(Purchase.NOT_PAID)));
		assertTrue(ShadowJniFactory.credits.isEmpty());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void listenerCreditsOnlyKnownPayCodesAndSends999ForAMissingOrderId() {
		// No PID is 9, so this screen orders nothing and stays open for the listener.
		Activity screen = this.vending(com.solberen.mm.VendingActivity.class, 9);
		IAPListener listener = new IAPListener(screen, new IAPHandler());
		listener.onIabPurchaseFinished("unknown", "1");
		// Neither call credits anything: the first passes an unknown pay code, the second the paid
		// code 102 with no result map.
		listener.onBillingFinish(102, null);
		assertTrue(ShadowJniFactory.credits.isEmpty());
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", SystemConst.PAY_CODE_500);
		listener.onBillingFinish(104, result);
		// Code 104 with a map holding only PAY_CODE_500 credits item 2 under order 999, because
		// the map has no OrderId.
		assertEquals(Arrays.asList("2:999"), ShadowJniFactory.credits);
	}

	@Test
	public void alipayPaysAndCreditsBuyItemWithItsOrderNumber() throws Exception {
		PayTask.payForTest(true);
		Activity screen = this.tapThrough(R.id.imageViewAlipay);
		assertEquals(1, ShadowJniFactory.credits.size());
		// Item 1 from the chooser's default, under the Alipay screen's 32-hex-digit order number.
		assertTrue(ShadowJniFactory.credits.get(0), ShadowJniFactory.credits.get(0).matches("1:[0-9a-f]{32}"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void alipayUnpaidCreditsNothingAndFinishes() {
		Activity screen = this.vending(com.solberen.alipay.VendingActivity.class, 2);
		assertTrue(ShadowJniFactory.credits.isEmpty());
		assertTrue(screen.isFinishing());
	}
}
