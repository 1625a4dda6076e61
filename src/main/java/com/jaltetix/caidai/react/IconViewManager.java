/*
 * Exposes a native ImageView to React Native under the name returned by getName, and draws the
 * application's launcher icon into it when JavaScript sets the boolean myIcon prop.
 */
package com.jaltetix.caidai.react;

import android.widget.ImageView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.jaltetix.caidai.YdApplication;

public class IconViewManager extends SimpleViewManager<ImageView> {
    @Override
    public String getName(){
        return "MyIconView";
    }

    @Override
    protected ImageView createViewInstance(ThemedReactContext reactContext){
        return  new ImageView(reactContext);
    }

    @ReactProp(name="myIcon",defaultBoolean = false)
    public  void setIcon(ImageView view,  boolean temp){
        // When the prop is false or absent, nothing is set or cleared, so any image drawn earlier
        // stays in place.
        if(temp){
            view.setImageResource(YdApplication.getInstance().getApplicationInfo().icon);
        }
    }


}
