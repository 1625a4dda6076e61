/*
 * Sorts the active connection into one of four codes: none, Wi-Fi, plain mobile, or a mobile link
 * whose extra info is "3gnet". It also derives a simple online check from that code.
 */
package com.jaltetix.caidai.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

	public static final int NET_NONE    = 0x00;
	public static final int NET_WIFI    = 0x01;
	public static final int NET_MOBILE  = 0x02;
	public static final int NET_MOBILE_3G = 0x03;

	public static int getNetType(Context context){
		ConnectivityManager conman=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nInfo=conman.getActiveNetworkInfo();
		if(nInfo != null){
			// 非移动网络一律按WIFI处理
			if(nInfo.getType() != ConnectivityManager.TYPE_MOBILE){
				return NET_WIFI;
			}else{
				// Only a mobile network whose extra info equals "3gnet", ignoring case, is
				// reported as 3G; every other mobile link gets NET_MOBILE.
				if(nInfo.getExtraInfo() != null && "3gnet".equalsIgnoreCase(nInfo.getExtraInfo())){
					return NET_MOBILE_3G;
				}else{
					return NET_MOBILE;
				}
			}
		}else{
			return NET_NONE;
		}
	}

	public static boolean isNetWorkOn(Context context){
		int netType = getNetType(context);
		// Every code except NET_NONE counts as online, including both mobile kinds.
		if(netType != NET_NONE){
			return true;
		}else{
			return false;
		}
	}
}
