/*
 * Opens MyReactActivity on the stub React framework with account data react_shenhe set to shenhe2
 * and checks the component name on its root view and the splash dialog. It then takes
 * MyReactNativeModule from the application's single ReactInstanceManager and calls its methods
 * directly. getParas and getConfig must answer JSON through their callbacks, and hideSplash must
 * close the splash. The MyIconView manager must set or clear the icon drawable from the myIcon
 * property. openMain(0) must finish the screen and start LoginActivity, then MainActivity.
 */
package com.jaltetix.caidai.react;

import android.app.Dialog;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.jaltetix.caidai.YdApplication;
import com.jaltetix.caidai.activity.LoginActivity;
import com.jaltetix.caidai.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static com.jaltetix.caidai.Backend.loadConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The review-mode screen and what it hands to its page. */
@RunWith(RobolectricTestRunner.class)
public class MyReactActivityTest {

    @Test
    public void reviewScreenLoadsItsComponentBehindASplashWithTheAppsModuleAndView() throws Exception {
        loadConfig();
        YdApplication app = YdApplication.getInstance();
        app.setAccountData("react_shenhe", "shenhe2");
        MyReactActivity activity = Robolectric.buildActivity(MyReactActivity.class).setup().get();
        // The stub ReactActivityDelegate tags its empty root FrameLayout with the main component
        // name. That name must be caidaiandroid_ followed by the react_shenhe value.
        assertEquals("caidaiandroid_shenhe2", activity.findViewById(android.R.id.content).findViewWithTag("caidaiandroid_shenhe2").getTag());
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());

        ReactInstanceManager manager = app.getReactNativeHost().getReactInstanceManager();
        MyReactNativeModule module = manager.getCurrentReactContext().getNativeModule(MyReactNativeModule.class);
        // A one-element array lets the lambda store the callback's first argument. Because it is
        // read on the next line, the module must invoke the callback before returning.
        final String[] answer = new String[1];
        module.getParas(args -> answer[0] = (String) args[0]);
        JSONObject paras = JSON.parseObject(answer[0]);
        assertEquals(app.getPackageName(), paras.getString("packageName"));
        assertEquals(app.getAccountData("account_utdid"), paras.getString("utdid"));
        assertEquals("5", paras.getString("versionCode"));
        assertEquals("1.1.2", paras.getString("versionName"));
        module.getConfig(args -> answer[0] = (String) args[0]);
        // getConfig must report shenhe_key as zhengshi, even though this screen was opened with
        // react_shenhe set to shenhe2.
        assertEquals("zhengshi", JSON.parseObject(answer[0]).getString("shenhe_key"));

        module.hideSplash();
        assertFalse(splash.isShowing());

        IconViewManager icons = (IconViewManager) manager.getViewManager("MyIconView");
        ImageView icon = icons.createView(new ThemedReactContext(manager.getCurrentReactContext(), activity));
        // The stub updateProperties calls each @ReactProp setter with the map's value. Here false
        // must leave the view without a drawable and true must give it one.
        icons.updateProperties(icon, Collections.<String, Object>singletonMap("myIcon", false));
        assertNull(icon.getDrawable());
        icons.updateProperties(icon, Collections.<String, Object>singletonMap("myIcon", true));
        assertNotNull(icon.getDrawable());

        module.openMain(0);
        assertTrue(activity.isFinishing());
        // Two activities must have been started, in this order: LoginActivity first, then
        // MainActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
