// Stand-in for a gradient view plug-in package: no JavaScript asks for gradients here, so it
// supplies no modules and no view managers.
package com.BV.LinearGradient;

import com.facebook.react.ReactPackage;

public class LinearGradientPackage implements ReactPackage {
}
