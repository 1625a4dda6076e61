// Stand-in for an image picker plug-in package: no JavaScript opens the picker here, so it
// supplies no modules and no view managers; it only keeps the dialog theme it was given.
package com.imagepicker;

import com.facebook.react.ReactPackage;

public class ImagePickerPackage implements ReactPackage {

    private final int mDialogThemeResId;

    public ImagePickerPackage(int dialogThemeResId) {
        mDialogThemeResId = dialogThemeResId;
    }
}
