/*
 * Checks the settings, about, profile, applications and messages screens, each built fresh with
 * Robolectric. Settings is built once with no user and again after login, rather than reusing the
 * first screen, to compare the logout row. The profile test logs in first so there is a user to
 * display. The two helpers read text from views by id, and title reads the text inside the shared
 * title bar.
 */
package com.jaltetix.caidai.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.caidai.R;
import com.jaltetix.caidai.YdApplication;
import com.jaltetix.caidai.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.jaltetix.caidai.Backend.SERVER;
import static com.jaltetix.caidai.Backend.loadConfig;
import static com.jaltetix.caidai.Backend.login;
import static com.jaltetix.caidai.Backend.nextStarted;
import static com.jaltetix.caidai.Backend.posts;
import static com.jaltetix.caidai.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, about, profile, applications and messages. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Looks up title_text inside v_title, so it reads the title bar and not some other view with
     * the same id.
     */
    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.v_title).findViewById(R.id.title_text)).getText().toString();
    }

    @Test
    public void settingsOffersLogoutOnlyWhenLoggedInAndShowsContactAndAbout() throws Exception {
        loadConfig();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // There is no user yet, so the logout row is hidden.
        assertEquals(View.GONE, setting.findViewById(R.id.ll_go).getVisibility());

        setting.findViewById(R.id.ll_commu).performClick();
        // The contact row opens a dialog, and the second child of its ll_dialog shows
        // communicate_text from the server config.
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout content = (LinearLayout) dialog.findViewById(R.id.ll_dialog);
        assertEquals(SERVER.data().getJSONObject("config").getString("communicate_text"),
                ((TextView) content.getChildAt(1)).getText().toString());
        setting.findViewById(R.id.ll_about).performClick();
        assertEquals(AboutActivity.class.getName(), nextStarted(setting).getComponent().getClassName());

        login("13800138000");
        // The logout post count is taken before the click, to check that exactly one logout
        // request goes out.
        int before = posts("logout", null).size();
        SettingActivity logged = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, logged.findViewById(R.id.ll_go).getVisibility());
        logged.findViewById(R.id.tv_go).performClick();
        waitFor(logged::isFinishing);
        assertEquals(before + 1, posts("logout", null).size());
        // After logout the login state is cleared, and a login-changed broadcast is the latest one
        // sent.
        assertTrue(!YdApplication.getInstance().isLoginState());
        List<Intent> broadcasts = shadowOf(YdApplication.getInstance()).getBroadcastIntents();
        assertEquals("com.jaltetix.caidai.action_login_changed", broadcasts.get(broadcasts.size() - 1).getAction());
    }

    @Test
    public void aboutShowsIconVersionNameAndCopyright() throws Exception {
        loadConfig();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // getCreatedFromResId confirms that the icon was created from the launcher drawable.
        assertEquals(R.drawable.ic_launcher, shadowOf(((ImageView) about.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
        assertEquals("V 1.1.2", text(about, R.id.tv_version));
        assertEquals("caidai", text(about, R.id.tv_copy));
        assertEquals(SERVER.data().getJSONObject("config").getString("copyright"), text(about, R.id.tv_name));
        assertEquals("关于", title(about));
    }

    @Test
    public void profileShowsTheUserAndOneTabPanelAtATime() throws Exception {
        login("13800138000");
        UserEntity user = YdApplication.getInstance().getUserEntity();
        ZiliaoActivity ziliao = Robolectric.buildActivity(ZiliaoActivity.class).setup().get();
        // The base panel is visible and its tab selected when the screen opens; tapping the credit
        // tab hides both other panels and moves the selection.
        assertEquals(View.VISIBLE, ziliao.findViewById(R.id.sv_base).getVisibility());
        assertEquals(View.GONE, ziliao.findViewById(R.id.sv_work).getVisibility());
        assertTrue(ziliao.findViewById(R.id.tv_base).isSelected());
        assertEquals("张三", text(ziliao, R.id.tv_tname));
        // sfz is compared with the stored user rather than a literal, since it comes from the
        // login answer.
        assertEquals(user.sfz, text(ziliao, R.id.tv_sfz));
        assertEquals("北京", text(ziliao, R.id.tv_city));
        assertEquals("8000", text(ziliao, R.id.tv_ysr));
        assertEquals("民营企业", text(ziliao, R.id.tv_gslx));
        assertEquals("有房", text(ziliao, R.id.tv_fc));

        ziliao.findViewById(R.id.tv_credit).performClick();
        assertEquals(View.GONE, ziliao.findViewById(R.id.sv_base).getVisibility());
        assertEquals(View.GONE, ziliao.findViewById(R.id.sv_work).getVisibility());
        assertEquals(View.VISIBLE, ziliao.findViewById(R.id.sv_credit).getVisibility());
        assertTrue(ziliao.findViewById(R.id.tv_credit).isSelected() && !ziliao.findViewById(R.id.tv_base).isSelected());
    }

    @Test
    public void applicationsAndMessagesOpenWithTitlesAndBackCloses() {
        Activity shenqing = Robolectric.buildActivity(MyShenqingActivity.class).setup().get();
        assertEquals("我的申请", title(shenqing));
        // The title bar's left button finishes the screen and starts nothing else.
        shenqing.findViewById(R.id.title_left).performClick();
        assertTrue(shenqing.isFinishing());

        Activity xiaoxi = Robolectric.buildActivity(XiaoxiActivity.class).setup().get();
        assertEquals("我的申请", title(xiaoxi));
        xiaoxi.findViewById(R.id.title_left).performClick();
        assertTrue(xiaoxi.isFinishing());
        assertNull(nextStarted(xiaoxi));
    }
}
