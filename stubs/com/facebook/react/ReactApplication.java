// Stand-in for the cross-platform UI framework's ReactApplication: an application that owns one
// ReactNativeHost, which ReactActivityDelegate looks up.
package com.facebook.react;

public interface ReactApplication {

    ReactNativeHost getReactNativeHost();
}
