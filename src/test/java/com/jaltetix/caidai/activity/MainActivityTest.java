/*
 * Covers the home screen's hot, loan, speed and my tabs against the test server. Each test starts
 * from a fresh main screen built after loadConfig. Tests wait on adapter counts or recorded server
 * posts, and drive the looper clock by hand for the banner's timed slides. Pull-to-refresh is
 * fired by calling the layout's listener directly, and banner taps are sent as a down/up touch
 * pair at one point. Changes to the shared server config are undone in finally blocks.
 */
package com.jaltetix.caidai.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.caidai.R;
import com.jaltetix.caidai.YdApplication;
import com.jaltetix.caidai.entity.DaiEntity;
import com.jaltetix.caidai.util.SystemUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import static com.jaltetix.caidai.Backend.SERVER;
import static com.jaltetix.caidai.Backend.loadConfig;
import static com.jaltetix.caidai.Backend.login;
import static com.jaltetix.caidai.Backend.nextStarted;
import static com.jaltetix.caidai.Backend.posts;
import static com.jaltetix.caidai.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so tests can pause and resume the same activity around login and logout.
     */
    private ActivityController<MainActivity> mController;
    private MainActivity mMain;

    @Before
    public void setUp() throws Exception {
        // Config is loaded before the screen is built so the tabs are set up from it.
        loadConfig();
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mMain = mController.get();
    }

    private RecyclerView recycler(int id) {
        return (RecyclerView) mMain.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) mMain.findViewById(id)).getText().toString();
    }

    private static void idleFor(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Reads SwipeRefreshLayout's private mListener field by reflection and calls onRefresh, which
     * is the callback a pull gesture ends in, without simulating the gesture.
     */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * Down then up at (10,10), 50 ms apart, on the same view, so the item under that point
     * receives a tap.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /**
     * The hot tab counts as ready once both sliders hold three items and the list holds four.
     */
    private void waitForHotTab() throws Exception {
        waitFor(() -> recycler(R.id.rc_hot_slider).getAdapter().getItemCount() == 3
                && recycler(R.id.rc_newdai_slider).getAdapter().getItemCount() == 3
                && recycler(R.id.rc_hot_data).getAdapter().getItemCount() == 4);
    }

    @Test
    public void hotTabShowsSlidersAndListAndRefreshes() throws Exception {
        waitForHotTab();
        int width = SystemUtil.getScreenWidthDp(mMain);
        // The slider height keeps a 300:750 ratio to the screen width in dp; for example, a 360 dp
        // width gives 360*300/750 = 144 dp, which is then converted to pixels.
        assertEquals(SystemUtil.dp2px(mMain, width * 300 / 750), mMain.findViewById(R.id.rl_hot_slider).getLayoutParams().height);
        assertEquals("1/3", text(R.id.tv_hot_slider));
        // Slides advance every three seconds: after 3000 ms the slider shows 2/3, and a further
        // 6000 ms passes 3/3 and wraps back to 1/3.
        idleFor(3000);
        assertEquals("2/3", text(R.id.tv_hot_slider));
        idleFor(6000);
        assertEquals("1/3", text(R.id.tv_hot_slider));

        RecyclerView list = recycler(R.id.rc_hot_data);
        assertEquals("极速钱包", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Each list row is decorated with an 8 dp bottom gap.
        assertEquals(SystemUtil.dp2px(mMain, 8), list.getLayoutManager().getBottomDecorationHeight(list.getChildAt(0)));

        int before = posts("get_firstpage_list", null).size();
        int beforeAdv = posts("get_firstpage_adv", null).size();
        int beforeNewdai = posts("get_newdai", null).size();
        // One refresh re-requests all three of the hot tab's sources: get_firstpage_list,
        // get_firstpage_adv and get_newdai.
        pullToRefresh((SwipeRefreshLayout) mMain.findViewById(R.id.sr_hot));
        waitFor(() -> posts("get_firstpage_list", null).size() > before && posts("get_firstpage_adv", null).size() > beforeAdv
                && posts("get_newdai", null).size() > beforeNewdai);
    }

    @Test
    public void bannerTapOpensItsPageOrLoginAndUnclickableBannersIgnoreTaps() throws Exception {
        waitForHotTab();
        // With no user, tapping the first banner opens login and carries that banner's product (id
        // 103).
        tap(recycler(R.id.rc_hot_slider));
        Intent intent = nextStarted(mMain);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(103, ((DaiEntity) intent.getSerializableExtra("com.jaltetix.caidai.key_data")).id);

        // After three seconds the slider shows the second banner, which the test expects to ignore
        // taps.
        idleFor(3000);
        tap(recycler(R.id.rc_hot_slider));
        assertNull(nextStarted(mMain));

        // Once logged in, and after another three seconds, the banner then showing opens its page
        // directly in the web page screen.
        login("13800138000");
        idleFor(3000);
        tap(recycler(R.id.rc_hot_slider));
        intent = nextStarted(mMain);
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://api.lender.example/p/104.aspx", intent.getStringExtra("com.jaltetix.caidai.key_url"));
    }

    @Test
    public void speedTabFetchesItsEntryAndShowsOnlyWhenConfigured() throws Exception {
        View speed = mMain.findViewById(R.id.ll_main_tab_speed);
        assertEquals(View.VISIBLE, speed.getVisibility());
        int before = posts("set_oper", "firstpage_speed").size();
        // With no user here, the speed tab logs a firstpage_speed operation and opens login
        // carrying product 101.
        speed.performClick();
        waitFor(() -> shadowOf(mMain).peekNextStartedActivity() != null);
        assertEquals(before + 1, posts("set_oper", "firstpage_speed").size());
        Intent intent = nextStarted(mMain);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(101, ((DaiEntity) intent.getSerializableExtra("com.jaltetix.caidai.key_data")).id);

        // Turning with_speed off on the server and reloading the config makes a newly built main
        // screen hide the speed tab.
        SERVER.data().getJSONObject("config").put("with_speed", "0");
        try {
            loadConfig();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(View.GONE, main.findViewById(R.id.ll_main_tab_speed).getVisibility());
        } finally {
            SERVER.data().getJSONObject("config").put("with_speed", "1");
        }
    }

    @Test
    public void loanTabShowsCategoriesWithGridsAndOpensDetail() throws Exception {
        // Switching to the loan tab shows its layout and hides the hot tab's refresh layout.
        mMain.findViewById(R.id.ll_main_tab_dai).performClick();
        assertEquals(View.VISIBLE, mMain.findViewById(R.id.ll_dai).getVisibility());
        assertEquals(View.GONE, mMain.findViewById(R.id.sr_hot).getVisibility());
        RecyclerView cates = recycler(R.id.rc_dai_data);
        waitFor(() -> cates.getAdapter().getItemCount() == 3 && cates.getChildCount() > 0);
        View first = cates.getChildAt(0);
        assertEquals("小额急用", ((TextView) first.findViewById(R.id.tv_category)).getText().toString());
        RecyclerView grid = (RecyclerView) first.findViewById(R.id.rc_cate_data);
        assertEquals(3, grid.getAdapter().getItemCount());
        int divider = SystemUtil.dp2px(mMain, 5);
        // The grid's 5 dp dividers give the first item a right gap and the second none, and the
        // second item gets a bottom gap.
        assertEquals(divider, grid.getLayoutManager().getRightDecorationWidth(grid.getChildAt(0)));
        assertEquals(0, grid.getLayoutManager().getRightDecorationWidth(grid.getChildAt(1)));
        assertEquals(divider, grid.getLayoutManager().getBottomDecorationHeight(grid.getChildAt(1)));

        grid.getChildAt(1).findViewById(R.id.ll_data).performClick();
        Intent intent = nextStarted(mMain);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // The grid item opens the detail screen with the product id as an int extra, not as a
        // product object.
        assertEquals(103, intent.getIntExtra("com.jaltetix.caidai.key_data", 0));

        int before = posts("get_cate_list", null).size();
        pullToRefresh((SwipeRefreshLayout) mMain.findViewById(R.id.sr_dai));
        waitFor(() -> posts("get_cate_list", null).size() > before);
    }

    @Test
    public void myTabShowsMobileAfterLoginAndRowsOpenTheirScreens() throws Exception {
        mMain.findViewById(R.id.ll_main_tab_my).performClick();
        // With no user, the mobile line shows the login prompt and the profile row leads to login.
        assertEquals("登录／注册", text(R.id.tv_my_mobile));

        mMain.findViewById(R.id.ll_ziliao).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(mMain).getComponent().getClassName());
        mMain.findViewById(R.id.ll_help).performClick();
        assertEquals("https://api.lender.example/help/help.aspx", nextStarted(mMain).getStringExtra("com.jaltetix.caidai.key_url"));
        mMain.findViewById(R.id.ll_gonglue).performClick();
        assertEquals("https://api.lender.example/help/gonglue.aspx", nextStarted(mMain).getStringExtra("com.jaltetix.caidai.key_url"));
        mMain.findViewById(R.id.ll_setting).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted(mMain).getComponent().getClassName());

        // The mobile is checked after resume, so it reflects a login made while the screen was
        // paused.
        mController.pause();
        login("13800138000");
        mController.resume();
        assertEquals("13800138000", text(R.id.tv_my_mobile));
        mMain.findViewById(R.id.ll_tixing).performClick();
        assertEquals(TixingActivity.class.getName(), nextStarted(mMain).getComponent().getClassName());

        // Logging out from the settings screen while main is paused brings the login prompt back
        // to the mobile line on resume.
        mController.pause();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_go).performClick();
        waitFor(setting::isFinishing);
        mController.resume();
        assertEquals("登录／注册", text(R.id.tv_my_mobile));
    }

    @Test
    public void clipTextGoesToClipboard() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) mMain.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip text comes from the server, so the test polls until the clipboard holds
        // something.
        waitFor(clipboard::hasPrimaryClip);
        assertEquals(SERVER.data().getString("clip"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pageShowsAndTapsAreLogged() throws Exception {
        // Showing the home page logs firstpage with dotype 1; a list tap logs firstpage_list with
        // dotype 2, the product id in domore and the device's utdid.
        waitFor(() -> posts("set_oper", "firstpage").size() > 0);
        assertEquals("1", posts("set_oper", "firstpage").get(0).get("dotype"));
        waitForHotTab();
        int before = posts("set_oper", "firstpage_list").size();
        recycler(R.id.rc_hot_data).getChildAt(0).findViewById(R.id.ll_data).performClick();
        waitFor(() -> posts("set_oper", "firstpage_list").size() > before);
        // get(before) is the first entry logged after the baseline, which is the one for this tap.
        java.util.Map<String, String> oper = posts("set_oper", "firstpage_list").get(before);
        assertEquals("103", oper.get("domore"));
        assertEquals("2", oper.get("dotype"));
        assertEquals(DetailActivity.class.getName(), nextStarted(mMain).getComponent().getClassName());
        assertEquals(YdApplication.getInstance().getAccountData("account_utdid"), oper.get("utdid"));
    }
}
