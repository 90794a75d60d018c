package com.solberen.fishpirate;

/** The bridge to the game's native engine. */
public class JniFactory {
	/** Credits a paid item to the game, with the order number it was paid under. */
	public static native void nativeOnIapActionSuccess(int item, String orderSn);
}
