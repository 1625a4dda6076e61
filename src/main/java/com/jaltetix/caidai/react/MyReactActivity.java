/*
 * Hosts the React Native screen. Its main component name is built from a stored account value. The
 * live instance is published in a static field so other code, such as the native module, can
 * finish it. The field is set in onCreate and cleared in onDestroy.
 */
package com.jaltetix.caidai.react;

import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.jaltetix.caidai.YdApplication;

public class MyReactActivity extends ReactActivity {
    public static MyReactActivity StMyReactActivity = null;

    private MyReactAcivityDelegate mMyReactAcivityDelegate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StMyReactActivity = this;
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        mMyReactAcivityDelegate = new MyReactAcivityDelegate(this, getMainComponentName());
        return  mMyReactAcivityDelegate;
    }

    /**
     * Returns the name of the main component registered from JavaScript.
     * This is used to schedule rendering of the component.
     */
    @Override
    protected String getMainComponentName() {
        // The result must match a component registered from JavaScript; for example, a stored
        // value of 1 yields caidaiandroid_1.
        return "caidaiandroid_" + YdApplication.getInstance().getAccountData("react_shenhe");
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the field only if it still points at this instance, so a newer activity's
        // reference survives when an older one is destroyed later.
        if (StMyReactActivity == this) {
            StMyReactActivity = null;
        }
        // The splash is also hidden here, not only when JavaScript calls hideSplash on the native
        // module.
        MyReactAcivityDelegate.hideSplash(this);
    }


}
