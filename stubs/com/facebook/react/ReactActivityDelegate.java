// Stand-in for the cross-platform UI framework's ReactActivityDelegate: no JavaScript component is
// rendered; the content is an empty FrameLayout tagged with the main component name.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.facebook.react.bridge.ReactContext;

public class ReactActivityDelegate {

    private final Activity mActivity;
    private final String mMainComponentName;
    private ReactInstanceManager mReactInstanceManager;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        mActivity = activity;
        mMainComponentName = mainComponentName;
    }

    protected void onCreate(Bundle savedInstanceState) {
        ReactNativeHost host = ((ReactApplication) mActivity.getApplication()).getReactNativeHost();
        mReactInstanceManager = host.getReactInstanceManager();
        mReactInstanceManager.getCurrentReactContext().setCurrentActivity(mActivity);

        FrameLayout rootView = new FrameLayout(mActivity);
        rootView.setTag(mMainComponentName);
        mActivity.setContentView(rootView);
    }

    protected void onResume() {
        mReactInstanceManager.getCurrentReactContext().setCurrentActivity(mActivity);
    }

    protected void onDestroy() {
        ReactContext context = mReactInstanceManager.getCurrentReactContext();
        // Another screen may have become the current activity meanwhile; only this one is cleared.
        if (context.getCurrentActivity() == mActivity) {
            context.setCurrentActivity(null);
        }
    }

    public String getMainComponentName() {
        return mMainComponentName;
    }

    protected Activity getPlainActivity() {
        return mActivity;
    }
}
