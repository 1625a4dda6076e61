package com.jaltetix.caidai;

import java.io.IOException;
import java.lang.reflect.Field;

import lender.LenderServer;

/**
 * The app under Robolectric, which makes a new application for each test in one process: the
 * process-wide instance is cleared first. A device always gives the app a native-library folder,
 * which Fresco's SoLoader reads at start; Robolectric gives none, so one is set. The app's HTTPS
 * trusts the backend replacement's key, made before the app's first request.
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
        try {
            System.setProperty("javax.net.ssl.trustStore", LenderServer.keyStore().getPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("javax.net.ssl.trustStorePassword", LenderServer.KEY_STORE_PASSWORD);
        super.onCreate();
    }
}
