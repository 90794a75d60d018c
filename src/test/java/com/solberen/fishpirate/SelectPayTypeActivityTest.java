/*
 * Pins how the chooser routes by subscriber ID and item. A China Mobile SIM with item 2 shows the
 * chooser, whose views start either payment screen, dial the support number or close it. Another
 * carrier, or item 3, goes straight to Alipay. No SIM, or the other prefix, leaves the chooser
 * shown with nothing started.
 */
package com.solberen.fishpirate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectPayTypeActivityTest {
	private SelectPayTypeActivity launch(String imsi, int buyItem) {
		Context app = RuntimeEnvironment.getApplication();
		// Must be set before the activity is built, because the chooser routes during setup.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
		Intent intent = new Intent(app, SelectPayTypeActivity.class).putExtra("buyItem", buyItem);
		return Robolectric.buildActivity(SelectPayTypeActivity.class, intent).setup().get();
	}

	private void assertStarted(SelectPayTypeActivity chooser, Class<?> screen, int buyItem) {
		// getNextStartedActivity removes the intent it returns, so each chooser's started screen
		// is checked once.
		Intent started = shadowOf(chooser).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		// A default of -1 makes a missing extra fail instead of matching.
		assertEquals(buyItem, started.getIntExtra("buyItem", -1));
	}

	@Test
	public void chinaMobileChoosesHowToPay() {
		SelectPayTypeActivity chooser = this.launch("460001234567890", 2);
		assertFalse(chooser.isFinishing());
		chooser.findViewById(R.id.imageViewMobile).performClick();
		this.assertStarted(chooser, com.solberen.mm.VendingActivity.class, 2);
		// Choosing a payment screen closes the chooser, so each button needs a fresh launch.
		assertTrue(chooser.isFinishing());

		chooser = this.launch("460001234567890", 2);
		chooser.findViewById(R.id.imageViewAlipay).performClick();
		this.assertStarted(chooser, com.solberen.alipay.VendingActivity.class, 2);
		assertTrue(chooser.isFinishing());

		chooser = this.launch("460001234567890", 2);
		chooser.findViewById(R.id.textViewTel).performClick();
		Intent dial = shadowOf(chooser).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:555-0100", dial.getDataString());
		// Dialling leaves the chooser open, so the same instance can still be closed below.
		assertFalse(chooser.isFinishing());

		chooser.findViewById(R.id.imageViewClose).performClick();
		assertTrue(chooser.isFinishing());
	}

	@Test
	public void otherCarrierOrDearItemGoesStraightToAlipay() {
		for (String imsi : new String[] { "460011234567890", "460031234567890" }) {
			SelectPayTypeActivity chooser = this.launch(imsi, 1);
			// These carriers skip the chooser even for item 1.
			this.assertStarted(chooser, com.solberen.alipay.VendingActivity.class, 1);
			assertTrue(imsi, chooser.isFinishing());
		}
		// Item 3 skips the chooser even on China Mobile.
		SelectPayTypeActivity chooser = this.launch("460001234567890", 3);
		this.assertStarted(chooser, com.solberen.alipay.VendingActivity.class, 3);
		assertTrue(chooser.isFinishing());
	}

	@Test
	public void noSimOrOtherChinaMobilePrefixKeepsTheChooser() {
		for (String imsi : new String[] { null, "460021234567890" }) {
			SelectPayTypeActivity chooser = this.launch(imsi, 1);
			assertFalse(imsi, chooser.isFinishing());
			assertEquals(null, shadowOf(chooser).getNextStartedActivity());
		}
	}
}
