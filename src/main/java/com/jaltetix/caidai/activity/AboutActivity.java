package com.jaltetix.caidai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.caidai.R;
import com.jaltetix.caidai.YdApplication;
import com.jaltetix.caidai.manager.CommManager;
import com.jaltetix.caidai.util.SystemUtil;
import com.jaltetix.caidai.widget.TitleView;

public class AboutActivity extends YdBaseActivity {

  private TextView mTvName;
  private TextView mTvCopy;
  private TextView mTvVersion;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about);
    initUI();
    ImageView imageView = (ImageView) findViewById(R.id.iv_icon);
    // Uses the launcher icon resource declared for the application rather than a fixed drawable.
    imageView.setImageResource(mYdApplication.getApplicationInfo().icon);

    mTvVersion.setText("V " + SystemUtil.getAppVersionName(YdApplication.getInstance()));
    mTvCopy.setText(getString(R.string.app_name));
    mTvName.setText(CommManager.getConfigItem("copyright"));
  }

  private void initUI() {

    TitleView titleView = (TitleView) findViewById(R.id.v_title);
    titleView.setText("关于");
    titleView.setLeftBack();

    mTvCopy = (TextView) findViewById(R.id.tv_copy);
    mTvVersion = (TextView) findViewById(R.id.tv_version);
    mTvName = (TextView) findViewById(R.id.tv_name);

  }

  @Override
  public void onClick(View v) {
    // No clicks are handled here, so every click falls through to the base class.
    switch (v.getId()) {

    }
    super.onClick(v);
  }
}
