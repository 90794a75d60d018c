/*
 * Shared constants: a DEBUG switch, a game name and six activity request codes numbered
 * consecutively from 10000.
 */
package com.solberen.fishpirate;

public interface SystemConst {
	public static final boolean DEBUG = false;
	public static final String GAME_NAME = "2";
	public static final int REQUEST_CODE_1000 = 10000;
	public static final int REQUEST_CODE_2000 = 10001;
	public static final int REQUEST_CODE_3000 = 10002;
	public static final int REQUEST_CODE_5000 = 10003;
	public static final int REQUEST_CODE_BOMB = 10004;
	public static final int REQUEST_CODE_LASER = 10005;
}
