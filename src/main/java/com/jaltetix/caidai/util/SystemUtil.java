/*
 * Reads manifest meta-data and package version info, converts between dp and pixels, and wraps
 * clipboard and drawable-name lookups. The meta-data and package lookups fall back to an empty
 * Bundle or PackageInfo when the package can't be found, so callers get default values instead of
 * an exception.
 */
package com.jaltetix.caidai.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public class SystemUtil {

	private static Bundle getMetaData(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares none.
			return info.metaData == null ? new Bundle() : info.metaData;
		} catch (PackageManager.NameNotFoundException e) {
			return new Bundle();
		}
	}

	/**
	 * A manifest meta-data int, such as the resource id of an android:resource entry; 0 when absent.
	 */
	public static int getMetaDataInt(Context context, String key) {
		// Bundle.getInt returns 0 for a missing key or one whose value is not an int.
		return getMetaData(context).getInt(key);
	}

	/**
	 * A manifest meta-data string; null when absent.
	 */
	public static String getMetaDataString(Context context, String key) {
		return getMetaData(context).getString(key);
	}

	public static int getScreenWidthDp(Context context) {
		// Truncates: 1080 px at density 3 gives 360 dp.
		return (int) (context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density);
	}

	public static int dp2px(Context context, int dp) {
		// Adding 0.5 before truncating rounds positive values to the nearest pixel: 3 dp at
		// density 2.75 gives 8.25 + 0.5, so 8.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static void setViewSizeDp(Context context, View view, int wDp, int hDp) {
		// The view must already have layout params, such as after inflation into a parent.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = dp2px(context, wDp);
		params.height = dp2px(context, hDp);
		view.setLayoutParams(params);
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// An empty PackageInfo leaves versionName null and versionCode 0.
			return new PackageInfo();
		}
	}

	public static String getAppVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	public static int getAppVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	/**
	 * Puts text on the system clipboard.
	 */
	public static void copy(String text, Context context) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip has no label.
		clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
	}

	/**
	 * The id of the drawable with this name; 0 when there is none.
	 */
	public static int getDrawableIndex(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
