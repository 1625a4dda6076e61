/*
 * Hands React Native the app's own native code: one MyReactNativeModule and one IconViewManager,
 * each created with the application context passed in and returned in a new list on every call.
 */
package com.jaltetix.caidai.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own package: the ToastByAndroid module and the MyIconView view manager.
 */
public class MyReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext context) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new MyReactNativeModule(context));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext context) {
        // A view manager added here can be used by its registered name from JavaScript.
        List<ViewManager> managers = new ArrayList<>();
        managers.add(new IconViewManager());
        return managers;
    }
}
