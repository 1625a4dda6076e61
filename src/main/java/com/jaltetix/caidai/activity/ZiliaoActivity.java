/*
 * Shows the logged-in user's profile split into three tabs, each a TextView that switches its own
 * ScrollView. onCreate inflates the layout, binds the views, simulates a tap on the first tab so
 * onClick shows that panel, then fills every field from the application's UserEntity. Each tab tap
 * clears all tabs and panels through hideAll before selecting one, so exactly one panel is visible
 * afterwards.
 */
package com.jaltetix.caidai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jaltetix.caidai.R;
import com.jaltetix.caidai.entity.UserEntity;
import com.jaltetix.caidai.widget.TitleView;

public class ZiliaoActivity extends YdBaseActivity {

    /**
     * The selected state of these headers is what marks the active tab.
     */
    private TextView mTvBase, mTvWork, mTvCredit;
    private ScrollView mSvBase, mSvWork, mSvCredit;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_ziliao);
        initUI();
        // performClick calls the listener synchronously, so the base panel is already shown before
        // showData runs; it needs initUI to have set the listeners first.
        mTvBase.performClick();
        showData();
    }
    
    /*************************************************内部方法********************************************************/
    private void initUI(){
        TitleView v_title = (TitleView)findViewById(R.id.v_title);
        v_title.setText("我的资料");
        v_title.setLeftBack();
        
        mTvBase = (TextView)findViewById(R.id.tv_base);
        mTvWork = (TextView)findViewById(R.id.tv_work);
        mTvCredit = (TextView)findViewById(R.id.tv_credit);
        mTvBase.setOnClickListener(this);
        mTvWork.setOnClickListener(this);
        mTvCredit.setOnClickListener(this);
        
        mSvBase = (ScrollView)findViewById(R.id.sv_base);
        mSvWork = (ScrollView)findViewById(R.id.sv_work);
        mSvCredit = (ScrollView)findViewById(R.id.sv_credit);
    }
    
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_base:
                hideAll();
                mTvBase.setSelected(true);
                mSvBase.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_work:
                hideAll();
                mTvWork.setSelected(true);
                mSvWork.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_credit:
                hideAll();
                mTvCredit.setSelected(true);
                mSvCredit.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        super.onClick(v);
    }
    
    /**
     * 隐藏所有
     * @method hideAll
     */
    private void hideAll() {
        // Resetting all three tabs and panels first means each click case only has to turn on its
        // own pair.
        mSvBase.setVisibility(View.GONE);
        mSvWork.setVisibility(View.GONE);
        mSvCredit.setVisibility(View.GONE);
        
        mTvBase.setSelected(false);
        mTvWork.setSelected(false);
        mTvCredit.setSelected(false);
    }
    
    /**
     * Fills the three panels with the logged-in user's data.
     */
    private void showData(){
        UserEntity user = mYdApplication.getUserEntity();
        // With no user the fields keep whatever text the layout defines.
        if (user == null) {
            return;
        }
        setText(R.id.tv_tname, user.tname);
        setText(R.id.tv_mobile, user.mobile);
        setText(R.id.tv_sfz, user.sfz);
        setText(R.id.tv_city, user.city);
        setText(R.id.tv_hyzk, user.hyzk);
        setText(R.id.tv_whcd, user.whcd);
        setText(R.id.tv_zysf, user.zysf);
        setText(R.id.tv_gslx, user.gslx);
        setText(R.id.tv_gzsj, user.gzsj);
        // Zero or a negative ysr shows an empty field instead of the number; a positive value is
        // converted with String.valueOf.
        setText(R.id.tv_ysr, user.ysr > 0 ? String.valueOf(user.ysr) : "");
        setText(R.id.tv_srxs, user.srxs);
        setText(R.id.tv_sb, user.sb);
        setText(R.id.tv_gjj, user.gjj);
        setText(R.id.tv_xyqk, user.xyqk);
        setText(R.id.tv_xyk, user.xyk);
        setText(R.id.tv_fc, user.fc);
        setText(R.id.tv_cc, user.cc);
    }

    /**
     * The found view is cast to TextView unchecked, so each id passed here must name a TextView in
     * activity_ziliao.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
