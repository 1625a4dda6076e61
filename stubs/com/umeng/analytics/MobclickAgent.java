// Stand-in for an analytics SDK that reports screen sessions to its vendor's servers: nothing is
// recorded, stored or sent off the machine; each call only writes a log line.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "AnalyticsStandIn";

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context);
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context);
    }
}
