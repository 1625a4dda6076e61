/*
 * Bridge module that JavaScript reaches under the name ToastByAndroid. It supplies app metadata
 * and configuration as JSON strings through callbacks and can hide the splash screen. It also
 * hands off from the React screen to the native screens: openMain finishes the activity held in
 * MyReactActivity's static field, starts MainActivity, and adds LoginActivity on top when the
 * caller reports no login.
 */
package com.jaltetix.caidai.react;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.jaltetix.caidai.R;
import com.jaltetix.caidai.YdApplication;
import com.jaltetix.caidai.activity.LoginActivity;
import com.jaltetix.caidai.activity.MainActivity;
import com.jaltetix.caidai.comm.BundleKey;
import com.jaltetix.caidai.util.SystemUtil;

public class MyReactNativeModule extends ReactContextBaseJavaModule {
    private ReactApplicationContext mContext;

    public MyReactNativeModule(ReactApplicationContext  context) {
        super(context);
        mContext = context;
    }

    @Override
    public String getName() {
        return "ToastByAndroid";
    }

    @ReactMethod
    public void getParas(Callback c){
        // Every value is sent as a JSON string, including versionCode, so JavaScript receives "12"
        // rather than 12 and must convert it itself.
        c.invoke("{"
                        +"\"packageName\":\"" + getReactApplicationContext().getPackageName() + "\""
                        +",\"utdid\":\"" + YdApplication.getInstance().getAccountData(BundleKey.ACCOUNT_UTDID) + "\""
                        +",\"versionCode\":\"" + SystemUtil.getAppVersionCode(YdApplication.getInstance()) + "\""
                        +",\"versionName\":\"" + SystemUtil.getAppVersionName(YdApplication.getInstance()) + "\""
                        +",\"appName\":\"" + mContext.getString(R.string.app_name) + "\""
                        +",\"ytSign\":\"SIGN_SALT_PLACEHOLDER\""
                        +",\"channel\":\"" + YdApplication.getInstance().getChannel() + "\""
                        +"}"
        );
    }
    @ReactMethod
    public void getConfig(Callback c){
        // Serializes the application's current config object with fastjson and passes the
        // resulting text as the callback's single argument.
        c.invoke( JSON.toJSONString(YdApplication.getInstance().getConfig()));
    }

    @ReactMethod
    public void hideSplash() {
        // Uses whichever activity is current at call time; React's getCurrentActivity can return
        // null when none is attached.
        MyReactAcivityDelegate.hideSplash(mContext.getCurrentActivity());
    }

    @ReactMethod
    public void openMain(int logined) {
        // Precondition: a MyReactActivity must have been created and not yet destroyed, because
        // the static field is used directly.
        MyReactActivity.StMyReactActivity.finish();

        Intent mainIntent = new Intent(mContext, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the React application
        // context rather than from an activity.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(mainIntent);
        // Zero means not logged in, and LoginActivity starts after MainActivity so it sits above
        // it; any other value opens only MainActivity.
        if(logined == 0){
            Intent loginIntent = new Intent(mContext, LoginActivity.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(loginIntent);
        }
    }
}
