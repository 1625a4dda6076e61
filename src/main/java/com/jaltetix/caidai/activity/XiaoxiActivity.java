/*
 * Shows a screen whose only setup is its title text and a back action on the title bar.
 */
package com.jaltetix.caidai.activity;

import android.os.Bundle;

import com.jaltetix.caidai.R;
import com.jaltetix.caidai.widget.TitleView;

public class XiaoxiActivity extends YdBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The layout is set before initUI because findViewById only finds views in the inflated
        // content.
        setContentView(R.layout.activity_xiaoxi);
        initUI();
    }
    
    /*************************************************内部方法********************************************************/
    private void initUI(){
        TitleView v_title = (TitleView)findViewById(R.id.v_title);
        v_title.setText("我的申请");
        v_title.setLeftBack();
    }
}
