/*
 * Shared constants; each PAY_CODE pairs with the PID of the same suffix, which IAPListener sends
 * to native code as the item index.
 */
package com.solberen.mm;

public interface SystemConst {
	public final String PAY_CODE_100 = "30000290258201";
	public final String PAY_CODE_300 = "30000290258202";
	public final String PAY_CODE_500 = "30000290258203";
	public final int PID_100 = 0;
	public final int PID_300 = 1;
	public final int PID_500 = 2;
	public static final int CHINA_MOBILE = 1;
	public static final int CHINA_UNICOM = 3;
	public static final int CHINA_NET = 2;
	public final String GAME_NAME = "3";
	public final boolean DEBUG = false;
}
