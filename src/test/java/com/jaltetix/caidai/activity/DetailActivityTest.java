/*
 * Runs DetailActivity and JumpActivity against the shared backend replacement. The first test
 * loads product 102, checks each text view, then clicks go twice: logged out it must open the
 * login screen with the product, logged in it must open the product page; it repeats the load with
 * intro removed from the server data. The second test checks that JumpActivity only starts a
 * detail once loadConfig has run.
 */
package com.jaltetix.caidai.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jaltetix.caidai.R;
import com.jaltetix.caidai.entity.DaiEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.jaltetix.caidai.Backend.SERVER;
import static com.jaltetix.caidai.Backend.loadConfig;
import static com.jaltetix.caidai.Backend.login;
import static com.jaltetix.caidai.Backend.nextStarted;
import static com.jaltetix.caidai.Backend.posts;
import static com.jaltetix.caidai.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The product detail, and the push jump to it. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheProductAndGoOpensItsPageOrLogin() throws Exception {
        // SERVER is one static instance shared by the tests in this process, so the posts already
        // made are counted and this test's post is the one at that index.
        int before = posts("get_detail", null).size();
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("com.jaltetix.caidai.key_data", 102);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // The detail loads asynchronously; waitFor runs the main looper until the name shows.
        waitFor(() -> text(detail, R.id.tv_name).equals("安心贷"));
        assertEquals("102", posts("get_detail", null).get(before).get("id"));
        assertEquals("大额低息，分期还款", text(detail, R.id.tv_shortcase));
        assertEquals("5000-200000元", text(detail, R.id.tv_money_width));
        assertEquals("3-36个月", text(detail, R.id.tv_time_width));
        assertEquals("月利率0.8%", text(detail, R.id.tv_rate_width));
        assertEquals("年龄25-50周岁\n工作满6个月\n信用记录良好", text(detail, R.id.tv_condition));
        // The expected intro comes from the server data with each <br> turned into a line break.
        assertEquals(SERVER.data().getJSONArray("products").getJSONObject(1).getString("intro").replace("<br>", "\n"),
                text(detail, R.id.tv_intro));
        assertTrue(text(detail, R.id.tv_explain).startsWith("1. 注册并实名认证\n2."));

        detail.findViewById(R.id.tv_go).performClick();
        // While logged out, go opens the login screen and passes the product along as a DaiEntity.
        Intent login = nextStarted(detail);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(102, ((DaiEntity) login.getSerializableExtra("com.jaltetix.caidai.key_data")).id);

        login("13800138000");
        // Drops any activity the detail started meanwhile, so the next call returns the one this
        // click starts.
        nextStarted(detail);
        detail.findViewById(R.id.tv_go).performClick();
        Intent page = nextStarted(detail);
        assertEquals(HelpActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://api.lender.example/p/102.aspx", page.getStringExtra("com.jaltetix.caidai.key_url"));
        assertEquals(102, page.getIntExtra("com.jaltetix.caidai.key_product_id", 0));

        // The removed intro is put back in finally, so the other tests see the full data.
        Object intro = SERVER.data().getJSONArray("products").getJSONObject(1).remove("intro");
        try {
            DetailActivity bare = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
            waitFor(() -> text(bare, R.id.tv_name).equals("安心贷"));
            // Without intro the view shows an empty string while the other fields still fill.
            assertEquals("", text(bare, R.id.tv_intro));
            assertEquals("年龄25-50周岁\n工作满6个月\n信用记录良好", text(bare, R.id.tv_condition));
        } finally {
            SERVER.data().getJSONArray("products").getJSONObject(1).put("intro", intro);
        }
    }

    @Test
    public void pushJumpOpensTheConfiguredDetailOrGoesBack() throws Exception {
        JumpActivity jump = Robolectric.buildActivity(JumpActivity.class).setup().get();
        // Before any config is loaded, the jump finishes at once without starting anything.
        assertTrue(jump.isFinishing());
        assertEquals(null, nextStarted(jump));

        loadConfig();
        jump = Robolectric.buildActivity(JumpActivity.class).setup().get();
        assertTrue(jump.isFinishing());
        // After loadConfig the jump opens the detail of product 103.
        Intent detail = nextStarted(jump);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(103, detail.getIntExtra("com.jaltetix.caidai.key_data", 0));
    }
}
