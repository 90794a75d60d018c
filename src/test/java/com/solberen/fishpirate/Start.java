/*
 * Drives the payment flow from the command line. It sets the subscriber ID and item from system
 * properties, launches the chooser, optionally taps one of its views, then builds every screen the
 * app starts in turn. Each screen is printed as shown or finished after setup, so one run traces
 * the whole route.
 */
package com.solberen.fishpirate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the payment screens as a phone would:
 * mvn -q test -Dtest=Start [-Dimsi=460001234567890] [-DbuyItem=1] [-Dtap=close|mobile|alipay|tel]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// An unset imsi property gives a null subscriber ID, the no-SIM case.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(System.getProperty("imsi"));
		Intent intent = new Intent(app, SelectPayTypeActivity.class);
		// Without the property the intent carries no extra, and the chooser uses its own default.
		if (System.getProperty("buyItem") != null) {
			intent.putExtra("buyItem", Integer.parseInt(System.getProperty("buyItem")));
		}
		Activity chooser = this.launch(intent);
		String tap = System.getProperty("tap");
		// A finished screen is gone, so nothing is left to tap.
		if (tap != null && !chooser.isFinishing()) {
			System.out.println("tap " + tap);
			chooser.findViewById(this.viewOf(tap)).performClick();
			this.printState(chooser);
		}
		// Drains the app's queue of started intents, which also receives intents from the screens
		// built here, so chained screens run until none is left.
		while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
			// An intent with no component, such as the dial intent, names no class to build, so it
			// is only printed.
			if (intent.getComponent() == null) {
				System.out.println("started " + intent.getAction() + " " + intent.getData() + " (outside this app)");
			} else {
				this.launch(intent);
			}
		}
	}

	private Activity launch(Intent intent) throws ClassNotFoundException {
		// Prints none rather than a number when the extra is absent, so it is not mistaken for a
		// real item.
		System.out.println("started " + intent.getComponent().getClassName() + " buyItem=" + (intent.hasExtra("buyItem") ? intent.getIntExtra("buyItem", 0) : "none"));
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		this.printState(activity);
		return activity;
	}

	private void printState(Activity activity) {
		System.out.println(activity.getClass().getName() + (activity.isFinishing() ? " finished" : " shown"));
	}

	private int viewOf(String tap) {
		switch (tap) {
		case "close":
			return R.id.imageViewClose;
		case "mobile":
			return R.id.imageViewMobile;
		case "alipay":
			return R.id.imageViewAlipay;
		case "tel":
			return R.id.textViewTel;
		default:
			// An unknown tap value fails the run before anything is clicked.
			throw new IllegalArgumentException("tap is one of close, mobile, alipay, tel: " + tap);
		}
	}
}
