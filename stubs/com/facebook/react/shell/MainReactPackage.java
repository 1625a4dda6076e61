// Stand-in for the cross-platform UI framework's MainReactPackage: the built-in modules need a
// JavaScript runtime, which does not exist here, so both lists are empty.
package com.facebook.react.shell;

import com.facebook.react.ReactPackage;

public class MainReactPackage implements ReactPackage {
}
