// Stand-in for an image picker plug-in package: no JavaScript opens the picker here, so it
// supplies no modules and no view managers; it only keeps the dialog theme it was given.
package com.imagepicker;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class ImagePickerPackage implements ReactPackage {

    private final int mDialogThemeResId;

    public ImagePickerPackage(int dialogThemeResId) {
        mDialogThemeResId = dialogThemeResId;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
