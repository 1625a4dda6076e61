// Stand-in for the cross-platform UI framework's SimpleViewManager: a ViewManager whose view needs
// no layout work of its own; everything it does is in ViewManager.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends ViewManager<T> {
}
