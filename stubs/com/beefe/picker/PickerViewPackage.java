// Stand-in for a wheel picker plug-in package: no JavaScript opens pickers here, so it supplies
// no modules and no view managers.
package com.beefe.picker;

import com.facebook.react.ReactPackage;

public class PickerViewPackage implements ReactPackage {
}
