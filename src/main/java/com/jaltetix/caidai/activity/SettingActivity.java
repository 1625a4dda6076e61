/*
 * Settings screen with about, communication and logout entries. The logout row appears only if the
 * user was logged in when the screen was created. Logout posts a LogoutRequest and then, in
 * onAFinish, clears the stored user, broadcasts ACTION_LOGIN_CHANGED so that screens listening for
 * it, such as the main screen, can refresh their login display, and closes this screen.
 */
package com.jaltetix.caidai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jaltetix.caidai.R;
import com.jaltetix.caidai.activity.dialog.DAlertDialog;
import com.jaltetix.caidai.manager.CommManager;
import com.jaltetix.caidai.request.LogoutRequest;
import com.jaltetix.caidai.request.YdAsyncHttpResponseHandler;
import com.jaltetix.caidai.result.BaseResult;
import com.jaltetix.caidai.util.HttpUtil;
import com.jaltetix.caidai.widget.TitleView;

public class SettingActivity extends YdBaseActivity {

    private LinearLayout mLlGo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initUI();

        // Visibility is decided once, at creation; it is not rechecked if the login state changes
        // while this screen is open.
        if (mYdApplication.isLoginState()) {
            mLlGo.setVisibility(View.VISIBLE);
        } else {
            mLlGo.setVisibility(View.GONE);
        }
    }

    private void initUI() {

        TitleView titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setText("设置");
        titleView.setLeftBack();

        mLlGo = (LinearLayout) findViewById(R.id.ll_go);

        findViewById(R.id.ll_about).setOnClickListener(this);
        findViewById(R.id.ll_commu).setOnClickListener(this);
        findViewById(R.id.tv_go).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_go:
                logout();
                break;
            case R.id.ll_about:
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.ll_commu:
                // Shows the config item "communicate_text" in an alert with the prompt title.
                DAlertDialog ad = new DAlertDialog(this);
                ad.title("提示");
                ad.content(CommManager.getConfigItem("communicate_text"));
                ad.show();
                break;
        }
        super.onClick(v);
    }


    private void logout() {
        showLoadingDialog();
        HttpUtil.post(new LogoutRequest(), new YdAsyncHttpResponseHandler(mContext, BaseResult.class) {
            @Override
            public void onASuccess(BaseResult bresult) {
            }
            // The local logout happens here rather than in onASuccess, which is empty, so the user
            // is cleared and the broadcast sent whatever the response content. The dialog is
            // dismissed before the screen finishes.
            @Override
            public void onAFinish() {
                dissmissLoadingDialog();
                mYdApplication.setUserEntity(null);
                sendBroadcast(new Intent(ACTION_LOGIN_CHANGED));
                finish();
            }
        });
    }

}
