/*
 * Base for the app's screens, holding the context, activity and application references subclasses
 * use after super.onCreate. It registers a broadcast receiver in onCreate and unregisters it in
 * onDestroy. A close-app broadcast finishes each open screen derived from it, while a
 * login-changed broadcast only sets a flag that the next onResume turns into one
 * onLoginStateChanged call. It also reports pause and resume to MobclickAgent, tracks visibility
 * in mIsActivityShowing, and creates one LoadingDialog per activity on demand.
 */
package com.jaltetix.caidai.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.jaltetix.caidai.YdApplication;
import com.jaltetix.caidai.activity.dialog.LoadingDialog;
import com.jaltetix.caidai.comm.Constant;

public class YdBaseActivity extends FragmentActivity implements Constant, View.OnClickListener {

    protected Context mContext;
    protected Activity mActivity;
    protected YdApplication mYdApplication;
    protected LoadingDialog mLoadingDialog;//加载进度条
    protected boolean mIsActivityShowing;//页面是否在显示。
    private boolean mLoginStateChanged = false;// 登录状态是否变化了，在onResume才开始判断
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_CLOSE_APP)) {//退出程序
                finish();
            }else if(intent.getAction().equals(ACTION_LOGIN_CHANGED)){//登录状态变化
                // A login change is deferred until the next onResume, so several broadcasts while
                // the screen is hidden still give one callback.
                mLoginStateChanged = true;
            }
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden whenever a derived screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_CLOSE_APP);
        intentFilter.addAction(ACTION_LOSE_ACCOUNT);
        intentFilter.addAction(ACTION_LOGIN_CHANGED);
        // Registered here and unregistered only in onDestroy, so the receiver stays active while
        // the activity is paused or stopped.
        registerReceiver(mRefreshBroadcastReceiver, intentFilter);
        
        mContext = this;
        mActivity = this;
        // mContext and mYdApplication stay null until this point, so subclasses may use them only
        // after super.onCreate returns.
        mYdApplication = YdApplication.getInstance();
    }
    
    @Override
    protected void onDestroy() {
        unregisterReceiver(mRefreshBroadcastReceiver);
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
        mIsActivityShowing = false;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
        mIsActivityShowing = true;
        // Checked after mIsActivityShowing is set, so onLoginStateChanged overrides already see
        // the screen as showing.
        if(mLoginStateChanged){
            onLoginStateChanged();
            mLoginStateChanged = false;
        }
    }
    
    @Override
    public void onStop() {
        super.onStop();
    }
    
    protected void onLoginStateChanged(){}

    /*************************************************点击*************************************************/
    @Override
    public void onClick(View v) {

    }
    
    /*************************************************加载中弹框*************************************************/
    /**
     * 显示加载弹框
     */
    public void showLoadingDialog() {
        // The dialog is created on the first call and reused; later calls show the same instance
        // again.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext, false);
        }
        mLoadingDialog.show();
    }
    
    /**
     * 首次加载重试的回调，子类按需重载
     */
    protected void onClickFirstLoadRetry(){}
    
    /**
     * 隐藏加载弹框
     */
    public void dissmissLoadingDialog(){
        // Any exception from dismiss is swallowed, so hiding while the window is being torn down
        // does not propagate an error.
        try{
            if(mLoadingDialog != null && mLoadingDialog.isShowing()){
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {}
    }
}
