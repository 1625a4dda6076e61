/*
 * Starts the app from its launch screen and prints what it opens, asserting nothing. It builds
 * SplashActivity, pumps the main looper until that finishes or 20 seconds pass, then reads the
 * activity it started. When that is MainActivity it builds it from the same intent, waits within
 * the same deadline for the hot list to get rows, and prints each row's name.
 */
package com.jaltetix.caidai;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jaltetix.caidai.activity.MainActivity;
import com.jaltetix.caidai.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its launcher under Robolectric, against the backend that -Dhttps.proxyHost
 * and -Dhttps.proxyPort point at, and prints the screens it opens (the README says how).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("opened SplashActivity");
        // One deadline covers both waits.
        long end = System.currentTimeMillis() + 20000;
        while (!splash.isFinishing() && System.currentTimeMillis() < end) {
            // idleFor moves the looper clock on by 100 ms so delayed posts run; the sleep gives
            // background request threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The splash finished without starting anything, or the deadline passed first.
        if (next == null) {
            System.out.println("the launch stayed on SplashActivity (no config from the backend)");
            return;
        }
        System.out.println("the launch opened " + next.getComponent().getShortClassName());
        if (next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            RecyclerView list = (RecyclerView) main.findViewById(R.id.rc_hot_data);
            while (list.getChildCount() == 0 && System.currentTimeMillis() < end) {
                // Runs only what is already due, without moving the looper clock.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("hot list: " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText());
            }
        }
    }
}
