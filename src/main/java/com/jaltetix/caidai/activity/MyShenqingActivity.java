/*
 * Shows the "my applications" screen, inflating its layout and giving it a titled bar with a back
 * button; it adds no other behavior.
 */
package com.jaltetix.caidai.activity;

import android.os.Bundle;

import com.jaltetix.caidai.R;
import com.jaltetix.caidai.widget.TitleView;

public class MyShenqingActivity extends YdBaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myshenqing);
        initUI();

    }


    private void initUI() {

        TitleView titleView=(TitleView)findViewById(R.id.v_title);
        titleView.setText("我的申请");
        titleView.setLeftBack();


    }
}
