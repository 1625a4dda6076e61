// Stand-in for the cross-platform UI framework's ViewManager: no JavaScript sends view updates;
// createView and updateProperties let Java code make a view and set its @ReactProp properties.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.Method;
import java.util.Map;

public abstract class ViewManager<T extends View> {

    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }

    /**
     * Calls each public @ReactProp setter with the value under its name, or its defaultBoolean.
     */
    public void updateProperties(T view, Map<String, Object> props) {
        for (Method method : getClass().getMethods()) {
            ReactProp prop = method.getAnnotation(ReactProp.class);
            if (prop != null) {
                Object value = props.get(prop.name());
                try {
                    method.invoke(this, view, value == null ? prop.defaultBoolean() : value);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Setter of " + prop.name() + " failed", e);
                }
            }
        }
    }
}
