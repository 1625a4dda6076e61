// Stand-in for the cross-platform UI framework's Callback: a JavaScript function passed to a
// native method; here the caller supplies a Java implementation.
package com.facebook.react.bridge;

public interface Callback {

    void invoke(Object... args);
}
