package com.jaltetix.caidai;

import java.lang.reflect.Field;

/**
 * The app under Robolectric, which makes a new application for each test in one process: the
 * process-wide instance is cleared first. A device always gives the app a native-library folder,
 * which Fresco's SoLoader reads at start; Robolectric gives none, so one is set.
 */
public class TestYdApplication extends YdApplication {
    @Override
    public void onCreate() {
        try {
            Field instance = YdApplication.class.getDeclaredField("mYdApplication");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        getApplicationInfo().nativeLibraryDir = getDir("lib", MODE_PRIVATE).getPath();
        super.onCreate();
    }
}
