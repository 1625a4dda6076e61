package com.jaltetix.caidai;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jaltetix.caidai.activity.LoginActivity;
import com.jaltetix.caidai.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import lender.LenderServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The backend replacement, started once on a free loopback port, with the app pointed at it
 * through the JVM proxy setting; and waits for the app's answers on the main looper.
 */
public final class Backend {
    public static final LenderServer SERVER = start();

    private static LenderServer start() {
        try {
            LenderServer server = LenderServer.start(0);
            useProxyPort(server.getPort());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void useProxyPort(int port) {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The forms posted with this action (and this dokey, for set_oper). */
    public static List<Map<String, String>> posts(String action, String dokey) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> form : SERVER.posts()) {
            if (action.equals(form.get("action")) && (dokey == null || dokey.equals(form.get("dokey")))) {
                found.add(form);
            }
        }
        return found;
    }

    public static void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in through the login screen, as a user does. */
    public static void login(String mobile) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        login.findViewById(R.id.tv_go).performClick();
        waitFor(() -> YdApplication.getInstance().isLoginState());
    }

    /** Loads the config the way the launch does, until the launch has opened its next screen. */
    public static void loadConfig() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return splash.isFinishing();
        });
        nextStarted(splash);
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
