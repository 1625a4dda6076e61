/*
 * Exercises the login screen, from its input checks to the page it hands over to. A product is
 * passed in as the screen's data extra. The test submits an empty mobile number, then a short one,
 * then a valid one with a name. It then checks the stored user, the login-changed broadcast, the
 * logged operations and the page started for the carried product. Counts of matching server posts
 * are taken before acting, so the checks look only at new requests.
 */
package com.jaltetix.caidai.activity;

import android.content.Intent;
import android.widget.EditText;

import com.jaltetix.caidai.R;
import com.jaltetix.caidai.YdApplication;
import com.jaltetix.caidai.activity.dialog.LoadingDialog;
import com.jaltetix.caidai.entity.DaiEntity;
import com.jaltetix.caidai.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.jaltetix.caidai.Backend.nextStarted;
import static com.jaltetix.caidai.Backend.posts;
import static com.jaltetix.caidai.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void loginChecksTheMobileThenStoresTheUserAndOpensTheCarriedProduct() throws Exception {
        DaiEntity product = new DaiEntity();
        product.id = 105;
        product.pname = "信用卡代还";
        product.url = "https://api.lender.example/p/105.aspx";
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("com.jaltetix.caidai.key_data", product);
        // Baselines for login posts and login_succ logging, compared against the counts after the
        // clicks.
        int before = posts("login", null).size();
        int succeeded = posts("set_oper", "login_succ").size();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        EditText mobile = (EditText) login.findViewById(R.id.et_mobile);

        login.findViewById(R.id.tv_go).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // A ten-digit number is rejected before any request is made, so the login post count stays
        // at its baseline.
        mobile.setText("1380013800");
        login.findViewById(R.id.tv_go).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(before, posts("login", null).size());

        mobile.setText("13700137000");
        ((EditText) login.findViewById(R.id.et_name)).setText("王五");
        login.findViewById(R.id.tv_go).performClick();
        waitFor(login::isFinishing);
        UserEntity user = YdApplication.getInstance().getUserEntity();
        assertEquals("13700137000", user.mobile);
        assertEquals("王五", user.tname);
        // A positive user id and a 32-character sign show that the server's answer was stored as
        // the logged-in user.
        assertTrue(user.userid > 0 && user.sign.length() == 32);
        // The success log is posted on its own, so the test waits for it instead of asserting as
        // soon as the screen finishes.
        waitFor(() -> posts("set_oper", "login_succ").size() > succeeded);

        List<Intent> broadcasts = shadowOf(YdApplication.getInstance()).getBroadcastIntents();
        // Only the latest broadcast is checked, because earlier steps may have sent others.
        assertEquals("com.jaltetix.caidai.action_login_changed", broadcasts.get(broadcasts.size() - 1).getAction());
        Intent page = nextStarted(login);
        // The carried product's URL is handed to the web page screen.
        assertEquals(HelpActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://api.lender.example/p/105.aspx", page.getStringExtra("com.jaltetix.caidai.key_url"));
        assertFalse(posts("set_oper", "login_page").isEmpty());

        // The loading dialog is shown on the same screen to check that its progress bar is
        // displayed.
        new LoadingDialog(login).show();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.pb_data).isShown());
    }
}
