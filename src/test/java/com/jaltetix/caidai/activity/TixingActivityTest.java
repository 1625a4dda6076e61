/*
 * After Backend.login with a mobile number, the test opens the reminders screen, waits until its
 * list holds two laid-out rows and checks the second row's name. Tapping that row's ll_data starts
 * an activity. The intent it sent is used to build TixingSignActivity, whose title and tv_go click
 * are then checked.
 */
package com.jaltetix.caidai.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jaltetix.caidai.R;
import com.jaltetix.caidai.adapter.YdBaseRcAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.jaltetix.caidai.Backend.login;
import static com.jaltetix.caidai.Backend.nextStarted;
import static com.jaltetix.caidai.Backend.waitFor;
import static org.junit.Assert.assertEquals;

/** Reminders. */
@RunWith(RobolectricTestRunner.class)
public class TixingActivityTest {

    @Test
    public void remindersListTheLoansAndARowOpensItsSigningScreen() throws Exception {
        login("13800138000");
        TixingActivity tixing = Robolectric.buildActivity(TixingActivity.class).setup().get();
        RecyclerView list = (RecyclerView) tixing.findViewById(R.id.rc_data);
        // Both counts are polled. getChildAt(1) below needs the second row laid out on screen, not
        // only counted by the adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("极速钱包", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        YdBaseRcAdapter adapter = (YdBaseRcAdapter) list.getAdapter();
        // Diffing the adapter against its own current data must leave the item count at 2.
        adapter.calculateDiff(adapter.getDatas());
        assertEquals(2, adapter.getItemCount());

        list.getChildAt(1).findViewById(R.id.ll_data).performClick();
        // The same intent the reminders screen sent builds the signing screen, so the row's extras
        // alone decide that screen's title.
        Intent intent = nextStarted(tixing);
        TixingSignActivity sign = Robolectric.buildActivity(TixingSignActivity.class, intent).setup().get();
        assertEquals("极速钱包授权", ((TextView) sign.findViewById(R.id.title_text)).getText().toString());
        sign.findViewById(R.id.tv_go).performClick();
        assertEquals("授权帐号不正确", ShadowToast.getTextOfLatestToast());
    }
}
