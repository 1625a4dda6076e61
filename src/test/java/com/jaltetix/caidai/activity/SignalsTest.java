/*
 * Tests app-wide signals: the close-app call reaching every open screen, the server's session-lost
 * and disabled-account answers, and the common response handler's treatment of rate-limit,
 * emulator and unreadable replies. The handler test calls onSuccess directly with raw bodies, so
 * no server is involved there. The other tests drive real screens against the test server.
 */
package com.jaltetix.caidai.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jaltetix.caidai.R;
import com.jaltetix.caidai.YdApplication;
import com.jaltetix.caidai.entity.UserEntity;
import com.jaltetix.caidai.request.YdAsyncHttpResponseHandler;
import com.jaltetix.caidai.result.BaseResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.jaltetix.caidai.Backend.SERVER;
import static com.jaltetix.caidai.Backend.waitFor;
import static com.jaltetix.caidai.Backend.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The close-app broadcast and the server's global messages. */
@RunWith(RobolectricTestRunner.class)
public class SignalsTest {

    @Test
    public void closeAppFinishesEveryOpenScreen() throws Exception {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The second screen is paused and stopped first, so closing has to reach screens that are
        // not in the foreground as well.
        Activity xiaoxi = Robolectric.buildActivity(XiaoxiActivity.class).setup().pause().stop().get();
        // Screens finish asynchronously here, so the test polls instead of checking at once.
        YdApplication.getInstance().closeApp();
        waitFor(() -> about.isFinishing() && xiaoxi.isFinishing());
    }

    @Test
    public void lostSessionAndDisabledAccountAreToldToTheUser() throws Exception {
        SERVER.getPort(); // the app talks to the replacement from here on
        // A user whose sign the server rejects; building TixingActivity, which requests data, then
        // gets the session-lost answer, shown as a toast plus two lose-account broadcasts.
        UserEntity stale = new UserEntity();
        stale.userid = 1001;
        stale.sign = "stale";
        YdApplication.getInstance().setUserEntity(stale);
        Robolectric.buildActivity(TixingActivity.class).setup();
        waitForToast("连接已断开，请重新登录");
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(YdApplication.getInstance()).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        assertTrue(actions.contains("com.jaltetix.caidai.action_lose_account"));
        assertTrue(actions.contains("com.jaltetix.caidai.action_lose_account_for_main"));

        // Cleared so the login screen starts logged out; this mobile gets the disabled-account
        // answer, which leaves the user logged out and the screen open.
        YdApplication.getInstance().setUserEntity(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13900139000");
        login.findViewById(R.id.tv_go).performClick();
        waitForToast("此帐号已被禁用");
        assertFalse(YdApplication.getInstance().isLoginState());
        assertFalse(login.isFinishing());
    }

    @Test
    public void tooFrequentEmulatorAndUnreadableAnswersToast() {
        List<String> calls = new ArrayList<>();
        // The anonymous handler records its onAError and onAFinish calls so the order of callbacks
        // can be checked.
        YdAsyncHttpResponseHandler handler = new YdAsyncHttpResponseHandler(YdApplication.getInstance(), BaseResult.class) {
            @Override
            public void onAError() {
                calls.add("error");
            }

            @Override
            public void onAFinish() {
                calls.add("finish");
            }
        };
        // Neither this body nor the next is a bare JSON object, yet each message code still
        // produces its toast.
        handler.onSuccess(200, null, "\"message\":\"9000\"".getBytes(StandardCharsets.UTF_8));
        assertEquals("你的操作太频繁了，请稍后再试", ShadowToast.getTextOfLatestToast());
        handler.onSuccess(200, null, "({\"message\":\"9002\"})".getBytes(StandardCharsets.UTF_8));
        assertEquals("请不要使用模拟器", ShadowToast.getTextOfLatestToast());

        // calls is cleared so that only the callbacks from the unreadable HTML reply are checked:
        // error then finish, along with the read-failure toast.
        calls.clear();
        handler.onSuccess(200, null, "<html>busy</html>".getBytes(StandardCharsets.UTF_8));
        assertEquals("读取数据失败", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("error", "finish"), calls);
    }
}
