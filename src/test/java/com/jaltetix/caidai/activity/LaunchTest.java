/*
 * Checks the splash screen's start-up against the test server. On launch it posts a config
 * request, a device record and a version check, then opens the main screen or the React screen
 * depending on the config's key. The tests count the server's recorded posts, advance the main
 * looper by hand to time the delay before leaving, and point the proxy at a closed port to make
 * requests fail. Each test puts back the server data or proxy port it changed in a finally block,
 * because SERVER and the port are static state shared across tests.
 */
package com.jaltetix.caidai.activity;

import android.content.Intent;
import android.os.Looper;

import com.jaltetix.caidai.YdApplication;
import com.jaltetix.caidai.entity.VersionEntity;
import com.jaltetix.caidai.react.MyReactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.jaltetix.caidai.Backend.SERVER;
import static com.jaltetix.caidai.Backend.nextStarted;
import static com.jaltetix.caidai.Backend.useProxyPort;
import static com.jaltetix.caidai.Backend.waitFor;
import static com.jaltetix.caidai.Backend.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Moves the main looper's clock forward by ms and runs any posted work that falls due; delayed
     * navigation only happens through this.
     */
    private static void idleFor(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Collects the forms posted since index before, skipping set_oper logging posts, so the count
     * covers only the launch requests whatever logging happens in between.
     */
    private static List<Map<String, String>> launchPosts(int before) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> form : SERVER.posts().subList(before, SERVER.posts().size())) {
            if (!"set_oper".equals(form.get("action"))) {
                found.add(form);
            }
        }
        return found;
    }

    @Test
    public void zhengshiSendsDeviceThenChecksVersionThenOpensMain() throws Exception {
        int before = SERVER.posts().size();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String utdid = YdApplication.getInstance().getAccountData("account_utdid");
        assertFalse(utdid.isEmpty());

        // Three launch posts mean the config, device and version requests have all gone out.
        waitFor(() -> launchPosts(before).size() == 3);
        // Just under a second after the posts, the screen is still open, so the move to the main
        // screen is delayed rather than immediate.
        idleFor(999);
        assertFalse(splash.isFinishing());
        // Polls in 100 ms steps so the pending delayed navigation gets a chance to run.
        waitFor(() -> {
            idleFor(100);
            return splash.isFinishing();
        });
        List<Map<String, String>> sent = launchPosts(before);
        assertEquals("get_config", sent.get(0).get("action"));
        assertEquals("set_device", sent.get(1).get("action"));
        assertEquals("get_version", sent.get(2).get("action"));
        assertEquals(utdid, sent.get(0).get("utdid"));
        assertEquals("zhengshi", YdApplication.getInstance().getConfig().shenhe_key);

        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen receives the version record as its data extra; 6 is the code the test
        // expects that record to carry.
        assertEquals(6, ((VersionEntity) main.getSerializableExtra("com.jaltetix.caidai.key_data")).code);

        // put returns the previous value, which is kept so the finally block can restore the
        // original record.
        Object version = SERVER.data().put("version", "not a record"); // get_version now fails
        try {
            SplashActivity failed = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitForToast("读取数据失败");
            waitFor(() -> {
                idleFor(100);
                return failed.isFinishing();
            });
            main = nextStarted(failed);
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            // A failed version check still leads to the main screen, only without a version extra.
            assertNull(main.getSerializableExtra("com.jaltetix.caidai.key_data"));
        } finally {
            SERVER.data().put("version", version);
        }
    }

    @Test
    public void otherKeyOpensReviewScreenWithThatKey() throws Exception {
        // Any key other than zhengshi sends the launch to the React screen and stores that key as
        // react_shenhe.
        SERVER.data().put("shenhe_key", "shenhe2");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitFor(splash::isFinishing);
            assertEquals(MyReactActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
            assertEquals("shenhe2", YdApplication.getInstance().getAccountData("react_shenhe"));
        } finally {
            SERVER.data().put("shenhe_key", "zhengshi");
        }
    }

    @Test
    public void failedConfigFallsBackAfterThreeSecondsUnlessMainWasOpened() throws Exception {
        // Binding port 0 gets a free port from the system, and closing the socket at once leaves
        // nothing listening there, so requests through that port fail.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        useProxyPort(closed);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitForToast("读取数据失败");
            // The fallback fires at three seconds: at 2900 ms the screen is still open, and 100 ms
            // later it has finished.
            idleFor(2900);
            assertFalse(splash.isFinishing());
            idleFor(100);
            assertTrue(splash.isFinishing());
            assertEquals(MyReactActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
            // With no config loaded, the React screen is given the key shenhe1.
            assertEquals("shenhe1", YdApplication.getInstance().getAccountData("react_shenhe"));

            // Even with the flag set as if by an earlier launch, a failed config still falls back
            // to the React screen after the same three seconds.
            YdApplication.getInstance().setAccountData("have_goto_main", true); // from an earlier launch
            SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The toast count reaches 2 on the second failed config request, because the first
            // screen's toast is still counted.
            waitFor(() -> ShadowToast.shownToastCount() == 2);
            idleFor(3000);
            assertTrue(again.isFinishing());
            assertEquals(MyReactActivity.class.getName(), nextStarted(again).getComponent().getClassName());

            useProxyPort(SERVER.getPort());
            // On the working port this screen reaches the main screen; the controller is kept so
            // the same activity can be paused and resumed afterwards.
            ActivityController<SplashActivity> opened = Robolectric.buildActivity(SplashActivity.class).setup();
            waitFor(() -> {
                idleFor(100);
                return opened.get().isFinishing();
            });
            assertEquals(MainActivity.class.getName(), nextStarted(opened.get()).getComponent().getClassName());
            useProxyPort(closed);
            // Resuming with the port closed again triggers another failed config request, but
            // since this screen already opened the main screen, nothing is started after three
            // seconds.
            opened.pause().resume();
            waitFor(() -> ShadowToast.shownToastCount() == 3);
            idleFor(3000);
            assertNull(nextStarted(opened.get()));
        } finally {
            useProxyPort(SERVER.getPort());
        }
    }
}
