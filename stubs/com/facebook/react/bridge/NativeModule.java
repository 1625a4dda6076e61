// Stand-in for the cross-platform UI framework's NativeModule: a named Java object that
// JavaScript would call; here only Java code calls it.
package com.facebook.react.bridge;

public interface NativeModule {

    String getName();
}
