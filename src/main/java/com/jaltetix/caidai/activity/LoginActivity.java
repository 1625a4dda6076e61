/*
 * Login screen that signs a user in by mobile number and name, and can resume the product flow
 * that sent them here. An optional product arrives as KEY_DATA. getData checks the mobile number,
 * shows a loading dialog and posts a LoginRequest. The first returned user is saved through
 * setUserEntity. When the request ends, the dialog is dismissed; if a user was obtained, a
 * login-changed broadcast is sent, the screen closes and the product page opens.
 */
package com.jaltetix.caidai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jaltetix.caidai.R;
import com.jaltetix.caidai.entity.DaiEntity;
import com.jaltetix.caidai.entity.UserEntity;
import com.jaltetix.caidai.manager.CommManager;
import com.jaltetix.caidai.manager.GotoMamager;
import com.jaltetix.caidai.request.LoginRequest;
import com.jaltetix.caidai.request.YdAsyncHttpResponseHandler;
import com.jaltetix.caidai.result.BaseResult;
import com.jaltetix.caidai.result.UserResult;
import com.jaltetix.caidai.util.HttpUtil;
import com.jaltetix.caidai.util.MiscUtil;
import com.jaltetix.caidai.util.StringUtil;
import com.jaltetix.caidai.widget.TitleView;

public class LoginActivity extends YdBaseActivity {

  private EditText mEtMobile;
  private EditText mEtName;

  private UserEntity mUserEntity;
  /**
   * Product to open after login, or null when the screen was opened without one.
   */
  private DaiEntity mDaiEntity;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mDaiEntity = (DaiEntity) getIntent().getSerializableExtra(KEY_DATA);
    setContentView(R.layout.activity_login);
    initUI();

    CommManager.setOper("login_page", "", OPER_DISPLAY);

  }

  private void initUI() {
    TitleView titleView = (TitleView) findViewById(R.id.v_title);
    titleView.setText("登录");
    titleView.setLeftBack();

    mEtMobile = (EditText) findViewById(R.id.et_mobile);
    mEtName = (EditText) findViewById(R.id.et_name);

    findViewById(R.id.tv_go).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {

      case R.id.tv_go:
        getData();
        break;
    }
    super.onClick(v);
  }

  public void getData() {
    final String mobile = mEtMobile.getText().toString().trim();
    // The name may be empty, since only the mobile number is checked.
    String name = mEtName.getText().toString().trim();
    // An empty or malformed number stops here with a toast, before any request is sent.
    if (TextUtils.isEmpty(mobile)) {
      MiscUtil.toastShortShow(mContext, "请输入手机号码");
      return;
    }

    if (!StringUtil.isMobile(mobile)) {
      MiscUtil.toastShortShow(mContext, "请输入正确的手机号码");
      return;
    }

    showLoadingDialog();

    HttpUtil.post(new LoginRequest(mobile, name, ""), new YdAsyncHttpResponseHandler(mContext, UserResult.class) {
      @Override
      public void onASuccess(BaseResult bresult) {
        UserResult result = (UserResult) bresult;
        if (result != null && result.records != null && result.records.size() > 0) {
          mUserEntity = result.records.get(0);
          // Saving the user is what makes isLoginState true across the app.
          mYdApplication.setUserEntity(mUserEntity);
          CommManager.setOper("login_succ", "", OPER_DISPLAY);
        }
      }

      @Override
      public void onAFinish() {
        dissmissLoadingDialog();
        // mUserEntity is set only by a successful response with records. A failed first attempt
        // therefore leaves the screen open for another try.
        if (mUserEntity != null) {
          sendBroadcast(new Intent(ACTION_LOGIN_CHANGED));
          finish();
          if (mDaiEntity != null) {
            GotoMamager.toHelp(LoginActivity.this, mDaiEntity.pname, 0, mDaiEntity.url, mDaiEntity.id);
          }
        }
      }
    });

  }
}
