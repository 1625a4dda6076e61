package com.jaltetix.caidai.manager;

import android.app.Activity;
import android.content.Intent;

import com.jaltetix.caidai.activity.DetailActivity;
import com.jaltetix.caidai.activity.HelpActivity;
import com.jaltetix.caidai.activity.dialog.DialogDownloadActivity;
import com.jaltetix.caidai.comm.BundleKey;

public class GotoMamager {
    public static void toDetail(Activity activity, int id) {
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra(BundleKey.KEY_DATA, id);
        activity.startActivity(intent);
    }

    public static void toHelp(Activity activity, int id) {
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.putExtra(BundleKey.KEY_DATA, id);
        activity.startActivity(intent);
    }

    /**
     * Sends no KEY_DATA, only the URL, title, browser flag and product id, so its extras differ
     * from those of the id-based overload.
     */
    public static void toHelp(Activity activity, String title, int tobrowser, String url, int productid) {
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.putExtra(BundleKey.KEY_URL, url);
        intent.putExtra(BundleKey.KEY_TITLE, title);
        intent.putExtra(BundleKey.KEY_TOBROWSER, tobrowser);
        intent.putExtra(BundleKey.KEY_PRODUCT_ID, productid);
        activity.startActivity(intent);
    }

    public static void toDown(Activity activity, String msg, String url, boolean cancelable) {
        Intent intent = new Intent(activity, DialogDownloadActivity.class);
        intent.putExtra(BundleKey.KEY_MSG, msg);
        intent.putExtra(BundleKey.KEY_DATA, url);
        intent.putExtra(BundleKey.KEY_CANCELABLE, cancelable);
        // The outcome returns through the caller's onActivityResult under request code
        // RQ_DOWN_FINISH, which the handler must match.
        activity.startActivityForResult(intent, BundleKey.RQ_DOWN_FINISH);
    }
}
