/*
 * Shows a title built from the passed-in record's pname followed by "授权", and answers the button
 * tap with a fixed toast. The record arrives as the KEY_DATA serializable extra and is read before
 * initUI, which dereferences it.
 */
package com.jaltetix.caidai.activity;

import android.os.Bundle;
import android.view.View;

import com.jaltetix.caidai.R;
import com.jaltetix.caidai.entity.DaiEntity;
import com.jaltetix.caidai.util.MiscUtil;
import com.jaltetix.caidai.widget.TitleView;

public class TixingSignActivity extends YdBaseActivity {

    private DaiEntity mDaiEntity;//前面传来的数据

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Callers must put a DaiEntity under KEY_DATA; initUI reads its pname without a null
        // check.
        mDaiEntity = (DaiEntity)getIntent().getSerializableExtra(KEY_DATA);
        
        setContentView(R.layout.activity_tixing_sign);
        initUI();
    }
    
    /*************************************************内部方法********************************************************/
    private void initUI(){
        TitleView v_title = (TitleView)findViewById(R.id.v_title);
        v_title.setText(mDaiEntity.pname + "授权");
        v_title.setLeftBack();
        
        findViewById(R.id.tv_go).setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_go:
                // The toast text is constant; nothing on the screen is read before it is shown.
                MiscUtil.toastShortShow(mContext, "授权帐号不正确");
                break;
            default:
                break;
        }
        // The base onClick is empty, so this call has no effect as shown.
        super.onClick(v);
    }
}
