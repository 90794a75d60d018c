/*
 * Stand-in for the game's native engine, which is not rebuilt: a Robolectric shadow of JniFactory,
 * registered for every run in robolectric.properties. It prints each credit and keeps it for tests.
 */
package com.solberen.fishpirate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(JniFactory.class)
public class ShadowJniFactory {
	/** Each credit as "item:orderSn". */
	public static final List<String> credits = new ArrayList<String>();

	/**
	 * Runs in place of the native method, so no engine library is loaded.
	 */
	@Implementation
	public static void nativeOnIapActionSuccess(int item, String orderSn) {
		System.out.println("game engine stand-in: credited item " + item + ", order " + orderSn);
		credits.add(item + ":" + orderSn);
	}
}
