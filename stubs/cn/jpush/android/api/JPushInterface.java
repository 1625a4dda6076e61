// Stand-in for a push notification SDK that registers the device with its vendor's servers:
// nothing is registered, stored or sent off the machine; init only writes a log line.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "PushStandIn";

    public static void init(Context context) {
        Log.i(TAG, "init for " + context + ": stand-in, no push registration");
    }
}
