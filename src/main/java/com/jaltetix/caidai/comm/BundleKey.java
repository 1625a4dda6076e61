/*
 * String keys for accounts, broadcast actions and Intent extras, plus int codes for list row view
 * types and operations. As interface fields they are implicitly public static final, and Constant
 * extends this interface so the same names reach its users.
 */
package com.jaltetix.caidai.comm;

public interface BundleKey {

    String ACCOUNT_UTDID = "account_utdid";
    String ACCOUNT_USER = "account_user";
    String ACCOUNT_CONFIG = "account_config";
    String ACTION_LOGIN_CHANGED = "com.jaltetix.caidai.action_login_changed";
    String PK = "com.jaltetix.caidai";

    String ACTION_LOSE_ACCOUNT = "com.jaltetix.caidai.action_lose_account";
    String ACTION_LOSE_ACCOUNT_FOR_MAIN = "com.jaltetix.caidai.action_lose_account_for_main";
    String ACTION_CLOSE_APP = "com.jaltetix.caidai.action_close_app";

    //intent的key
    String KEY_MSG = "com.jaltetix.caidai.key_msg";
    String KEY_ID = "com.jaltetix.caidai.key_id";
    String KEY_PRODUCT_ID = "com.jaltetix.caidai.key_product_id";
    String KEY_USERID = "com.jaltetix.caidai.key_userid";
    /**
     * TixingListAdapter stores the tapped DaiEntity under this key when it opens
     * TixingSignActivity.
     */
    String KEY_DATA = "com.jaltetix.caidai.key_data";
    String KEY_DATA2 = "com.jaltetix.caidai.key_data2";
    String KEY_TITLE = "com.jaltetix.caidai.key_title";
    String KEY_URL = "com.jaltetix.caidai.key_url";
    String KEY_VIEW = "com.jaltetix.caidai.key_view";
    String KEY_VIEW2 = "com.jaltetix.caidai.key_view2";
    String KEY_TOBROWSER = "com.jaltetix.caidai.key_tobrowser";
    String KEY_CANCELABLE = "com.jaltetix.caidai.key_cancelable";
    String KEY_INDEX = "com.jaltetix.caidai.key_index";

    int RQ_DOWN_FINISH = 0x4025;

    /**
     * YdBaseRcAdapter matches item view types against these: 0 is a data row, and 1, 2, 4 and 5
     * are placeholder rows compared only by type during diffs.
     */
    int VIEW_TYPE_DATA = 0;
    int VIEW_TYPE_NOTHING = 1;
    int VIEW_TYPE_LOADING_MORE = 2;
    int VIEW_TYPE_ADD_IMG = 3;
    int VIEW_TYPE_FIRST_LOAD = 4;
    int VIEW_TYPE_SEE_MORE = 5;

    int OPER_DISPLAY = 1;
    int OPER_CLICK = 2;


}
