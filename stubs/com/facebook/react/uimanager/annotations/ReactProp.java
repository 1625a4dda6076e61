// Stand-in for the cross-platform UI framework's ReactProp: marks a view manager setter
// (view, value) for one property. Kept at runtime so ViewManager.updateProperties can find it.
package com.facebook.react.uimanager.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactProp {

    String name();

    boolean defaultBoolean() default false;
}
