package com.jaltetix.caidai.react;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import com.facebook.react.ReactActivityDelegate;
import com.jaltetix.caidai.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a full-screen splash over the React screen while it loads. The page hides it through
 * MyReactNativeModule.hideSplash.
 */
public class MyReactAcivityDelegate extends ReactActivityDelegate {

    // 每个页面各自的闪屏，hideSplash时移除
    private static final Map<Activity, Dialog> sSplashDialogs = new HashMap<>();

    public MyReactAcivityDelegate(Activity activity, String mainComponentName) {
        super(activity, mainComponentName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showSplash(getPlainActivity());
    }

    /**
     * 显示闪屏，图片取清单中的FLASH_ICON
     */
    private static void showSplash(Activity activity) {
        ImageView iv_splash = new ImageView(activity);
        iv_splash.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv_splash.setImageResource(SystemUtil.getMetaDataInt(activity, "FLASH_ICON"));

        Dialog splash = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        splash.setContentView(iv_splash);
        splash.show();
        sSplashDialogs.put(activity, splash);
    }

    /**
     * 隐藏该页面的闪屏。activity为空或没有闪屏时什么也不做，可重复调用。
     */
    public static void hideSplash(final Activity activity) {
        if (activity == null) {
            return;
        }
        // The module may call this off the main thread, so the dialog is touched on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Dialog splash = sSplashDialogs.remove(activity);
                if (splash != null && splash.isShowing()) {
                    splash.dismiss();
                }
            }
        });
    }
}
