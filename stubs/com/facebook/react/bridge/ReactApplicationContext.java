// Stand-in for the cross-platform UI framework's ReactApplicationContext: the one ReactContext
// over the application, made by ReactInstanceManager and handed to every package.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {

    public ReactApplicationContext(Context context) {
        super(context);
    }
}
