/*
 * Shows a short toast with the given text on the given context.
 */
package com.jaltetix.caidai.util;

import android.content.Context;
import android.widget.Toast;

public class MiscUtil {
	public static void toastShortShow(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
