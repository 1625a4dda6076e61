/*
 * Opens the product detail named by the push_adv_id config item, or closes itself if no valid id
 * is configured. onCreate sets up the back button and calls getJump at once.
 */
package com.jaltetix.caidai.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.jaltetix.caidai.R;
import com.jaltetix.caidai.manager.CommManager;
import com.jaltetix.caidai.manager.GotoMamager;
import com.jaltetix.caidai.widget.TitleView;

public class JumpActivity extends YdBaseActivity {

  private ProgressBar pbData;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_jump);
    initUI();

    getJump();
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void initUI() {
    TitleView titleView = (TitleView) findViewById(R.id.v_title);
    titleView.setLeftBack();
  }

  public void getJump() {
    int id = 0;
    try {
      // A missing or non-numeric value throws and is swallowed, so id stays 0 and the screen goes
      // back.
      id = Integer.valueOf(CommManager.getConfigItem("push_adv_id"));
    } catch (Exception e) {

    }
    if (id <= 0) {
      onBackPressed();
    } else {
      // Finishing first means this screen does not stay on the back stack under the detail screen.
      finish();
      GotoMamager.toDetail(mActivity,id);
    }
  }
}
