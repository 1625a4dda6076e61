package com.jaltetix.caidai.util;

import android.util.Log;

public class LogUtils {
	/**
	 * Android's Log refuses a null message, so null is logged as "null".
	 */
	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
