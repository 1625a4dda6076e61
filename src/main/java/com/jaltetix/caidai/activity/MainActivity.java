/*
 * Runs the app's main screen. A bottom tab bar switches between a first-page panel, a loan
 * category panel and a personal panel. The speed tab shows no panel: it fetches one entry and
 * opens it. Each panel's data comes from HttpUtil.post calls whose handlers fill RecyclerView
 * adapters, and the first-page and loan panels load the first time their tab is selected and again
 * on pull-to-refresh. Login changes arrive as an ACTION_LOGIN_CHANGED broadcast, are only flagged
 * by the receiver, and reach the phone label in onResume.
 */
package com.jaltetix.caidai.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltetix.caidai.R;
import com.jaltetix.caidai.YdApplication;
import com.jaltetix.caidai.adapter.DaiCateAdapter;
import com.jaltetix.caidai.adapter.DaiListAdapter;
import com.jaltetix.caidai.adapter.MainSliderAdapter;
import com.jaltetix.caidai.adapter.NewdaiSliderAdapter;
import com.jaltetix.caidai.entity.DaiEntity;
import com.jaltetix.caidai.entity.UserEntity;
import com.jaltetix.caidai.entity.VersionEntity;
import com.jaltetix.caidai.manager.CommManager;
import com.jaltetix.caidai.manager.GotoMamager;
import com.jaltetix.caidai.manager.HorizontalPageLayoutManager;
import com.jaltetix.caidai.manager.PagingScrollHelper;
import com.jaltetix.caidai.manager.RecycleViewDivider;
import com.jaltetix.caidai.request.GetCateRequest;
import com.jaltetix.caidai.request.GetClipRequest;
import com.jaltetix.caidai.request.GetFirstPageAdvRequest;
import com.jaltetix.caidai.request.GetFirstPageNewdaiRequest;
import com.jaltetix.caidai.request.GetFirstPageRequest;
import com.jaltetix.caidai.request.GetTabSpeedRequest;
import com.jaltetix.caidai.request.YdAsyncHttpResponseHandler;
import com.jaltetix.caidai.result.BaseResult;
import com.jaltetix.caidai.result.ClipResult;
import com.jaltetix.caidai.result.DaiCateResult;
import com.jaltetix.caidai.result.DaiResult;
import com.jaltetix.caidai.result.NewdaiResult;
import com.jaltetix.caidai.util.HttpUtil;
import com.jaltetix.caidai.util.LogUtils;
import com.jaltetix.caidai.util.SystemUtil;
import com.jaltetix.caidai.widget.TitleView;

public class MainActivity extends YdBaseActivity {
    private VersionEntity mVersionEntity;
    /**
     * Set once the loan tab has started its first load. Later switches to that tab keep the list
     * already shown, and only pull-to-refresh reloads it.
     */
    private boolean mDaiInit;
    /**
     * Checked before filling the phone label when the personal tab opens; while it stays false,
     * every opening of that tab refills the label through showMobile.
     */
    private boolean mMyInit;

    private LinearLayout mLlTabFirstPage, mLlTabSpeed, mLlTabDai, mLlTabMy;


    private SwipeRefreshLayout mVFirstPage;//热们
    private RecyclerView mFirstPageRecycleView;
    private DaiListAdapter mFirstPageAdapter;

    private LinearLayout mVDai;//贷款
    private RecyclerView mRcCate;
    private DaiCateAdapter mDaiCateAdapter;

    private SwipeRefreshLayout mVMy;//我的

    private PagingScrollHelper mFirstPagePagingScrollHelper;
    private MainSliderAdapter mFirstPageSliderAdpater;
    private RecyclerView mRcFirstPageSlider;
    private TextView mTvFirstPageSlider;

    private PagingScrollHelper mNewdaiPagingScrollHelper;
    private NewdaiSliderAdapter mNewdaiSliderAdpater;
    private RecyclerView mRcNewdaiPageSlider;

    /**
     * Holds the first record from the latest successful speed request. It is kept between taps, so
     * a later request that returns no records still navigates with the earlier entry.
     */
    private DaiEntity mSpeedEntity;
    /**
     * The same load-once guard as mDaiInit, for the first-page panel; the simulated click in
     * onCreate sets it at start.
     */
    private boolean mFirstPageInit=false;

    private TextView mTvMobile;

    /**
     * Raised by the receiver and consumed in onResume, so the label update waits until this screen
     * is in front again instead of running while another activity is on top.
     */
    private boolean mLoginChanged;
    /**
     * The filter registered in onCreate carries only ACTION_LOGIN_CHANGED, and the action is still
     * compared before the flag is set.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_LOGIN_CHANGED)) {
                mLoginChanged = true;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the launching intent has no KEY_DATA extra; the update check below is skipped
        // in that case.
        mVersionEntity=(VersionEntity) getIntent().getSerializableExtra(KEY_DATA);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LOGIN_CHANGED);
        // Registered before any view work and unregistered in onDestroy, so the receiver lives as
        // long as the activity.
        registerReceiver(mRefreshBroadcastReceiver, filter);

        setContentView(R.layout.activity_main);
        initUI();
        // Goes through onClick just as a user tap would: it hides the other panels, selects the
        // first-page tab and, because mFirstPageInit is still false, starts the banner, list and
        // new-loan requests. It must follow initUI, which assigns the views and listener that
        // onClick reads.
        findViewById(R.id.ll_main_tab_firstpage).performClick();

        findViewById(R.id.ll_login).setOnClickListener(this);
        findViewById(R.id.ll_myshenqing).setOnClickListener(this);
        findViewById(R.id.ll_xiaoxi).setOnClickListener(this);
        findViewById(R.id.ll_tixing).setOnClickListener(this);
        findViewById(R.id.ll_help).setOnClickListener(this);
        findViewById(R.id.ll_ziliao).setOnClickListener(this);
        findViewById(R.id.ll_setting).setOnClickListener(this);
        findViewById(R.id.ll_gonglue).setOnClickListener(this);

        // Passes the "firstpage" key with OPER_DISPLAY to CommManager.setOper; the banner and
        // speed tab make the same call with OPER_CLICK.
        CommManager.setOper("firstpage", "", OPER_DISPLAY);

        if(mVersionEntity!=null){
            CommManager.checkUpdate(this, mVersionEntity, false);
        }

        getClip();
        // Runs after initUI because it sets the visibility of the speed tab view assigned there.
        checkSpeed();

    }

    @Override
    protected void onDestroy() {

        unregisterReceiver(mRefreshBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Several login changes made while away lead to a single refresh, because showMobile reads
        // the current state rather than anything carried by the broadcast.
        if (mLoginChanged) {
            showMobile();
            mLoginChanged = false;
        }
    }

    private void initUI() {
        mLlTabFirstPage = (LinearLayout) findViewById(R.id.ll_main_tab_firstpage);
        mLlTabSpeed = (LinearLayout) findViewById(R.id.ll_main_tab_speed);
        mLlTabDai = (LinearLayout) findViewById(R.id.ll_main_tab_dai);
        mLlTabMy = (LinearLayout) findViewById(R.id.ll_main_tab_my);

        mLlTabFirstPage.setOnClickListener(this);
        mLlTabSpeed.setOnClickListener(this);
        mLlTabDai.setOnClickListener(this);
        mLlTabMy.setOnClickListener(this);


        mVFirstPage = (SwipeRefreshLayout) findViewById(R.id.sr_hot);
        // mFirstPageRefreshListener is set by a field initializer, so it already exists here
        // although it is declared further down; mSrDai is only assigned a few lines below.
        mVFirstPage.setOnRefreshListener(mFirstPageRefreshListener);
        mVFirstPage.setColorSchemeResources(R.color.soft0);
        mVDai = (LinearLayout) findViewById(R.id.ll_dai);
        mSrDai = (SwipeRefreshLayout) findViewById(R.id.sr_dai);
        mSrDai.setOnRefreshListener(mDaiRefreshListener);
        mSrDai.setColorSchemeResources(R.color.soft0);

        mVMy = (SwipeRefreshLayout) findViewById(R.id.sr_my);
        // The personal panel sits in a SwipeRefreshLayout but has no refresh listener, so pulling
        // is turned off.
        mVMy.setEnabled(false);


        RelativeLayout mRlFirstPageSlider = (RelativeLayout) findViewById(R.id.rl_hot_slider);

        // The config value is expected as "width*height" and is split on a literal asterisk,
        // escaped because split takes a regex. A missing part or non-numeric text throws here
        // while the screen is being built.
        String slideSize = CommManager.getConfigItem("main_adv_size");
        String[] sizes = slideSize.split("\\*");

        int screenWidth = SystemUtil.getScreenWidthDp(mContext);
        // Keeps the banner's aspect ratio at full screen width. With "750*300" on a 360dp screen
        // the height is 360*1.0*300/750 = 144dp; the 1.0 forces floating-point math before the
        // cast truncates.
        SystemUtil.setViewSizeDp(this, mRlFirstPageSlider,
                screenWidth,(int) (screenWidth*1.0*Integer.parseInt(sizes[1])/Integer.parseInt(sizes[0])));


        mTvFirstPageSlider = (TextView) findViewById(R.id.tv_hot_slider);
        mFirstPageSliderAdpater = new MainSliderAdapter(MainActivity.this);
        mRcFirstPageSlider = (RecyclerView) findViewById(R.id.rc_hot_slider);
        mRcFirstPageSlider.setAdapter(mFirstPageSliderAdpater);
        //水平分页布局
        HorizontalPageLayoutManager layoutManager = new HorizontalPageLayoutManager(1, 1);
        mRcFirstPageSlider.setLayoutManager(layoutManager);
        mFirstPagePagingScrollHelper = new PagingScrollHelper(true);
        mFirstPagePagingScrollHelper.setUpRecycleView(mRcFirstPageSlider);
        mFirstPagePagingScrollHelper.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
            @Override
            public void onPageChange(int index) {

                // Tells the helper whether the current page is the final one; for example, index 4
                // with 5 items gives true.
                mFirstPagePagingScrollHelper.setLastPage(index >= mFirstPageSliderAdpater.getItemCount() - 1);
                // With zero or one banner the counter is blanked; otherwise index 1 with 5 items
                // shows "2/5".
                if (mFirstPageSliderAdpater.getItemCount() <= 1) {
                    mTvFirstPageSlider.setText("");
                } else {
                    mTvFirstPageSlider.setText(String.valueOf(index + 1) + "/" + String.valueOf(mFirstPageSliderAdpater.getItemCount()));
                }
            }

            @Override
            public void onClick(int index) {
                DaiEntity entity = (DaiEntity) mFirstPageSliderAdpater.getItem(index);

                // Taps on banners whose banner_clickable is not 1 are ignored, including the click
                // report. Logged-in users go to the banner's page via GotoMamager.toHelp with its
                // pname, url and id; everyone else is sent to LoginActivity with the entity
                // attached as KEY_DATA.
                if(entity.banner_clickable == 1){
                    CommManager.setOper("firstpage_adv", entity.id+"", OPER_CLICK);
                    if(YdApplication.getInstance().isLoginState()){
                        GotoMamager.toHelp(mActivity, entity.pname, 0, entity.url,entity.id);
                    }else{
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra(KEY_DATA, entity);
                        startActivity(intent);
                    }
                }
            }
        });


        mNewdaiSliderAdpater = new NewdaiSliderAdapter(MainActivity.this);
        mRcNewdaiPageSlider = (RecyclerView) findViewById(R.id.rc_newdai_slider);
        mRcNewdaiPageSlider.setAdapter(mNewdaiSliderAdpater);
        //水平分页布局
        HorizontalPageLayoutManager newdailayoutManager = new HorizontalPageLayoutManager(1, 1);
        mRcNewdaiPageSlider.setLayoutManager(newdailayoutManager);
        // Pages one item at a time like the banner, but the helper is built for vertical
        // orientation. Both callbacks below are empty, so page changes and taps do nothing beyond
        // the helper's own scrolling.
        mNewdaiPagingScrollHelper = new PagingScrollHelper(true, PagingScrollHelper.ORIENTATION.VERTICAL);
        mNewdaiPagingScrollHelper.setUpRecycleView(mRcNewdaiPageSlider);
        mNewdaiPagingScrollHelper.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
            @Override
            public void onPageChange(int index) {


            }

            @Override
            public void onClick(int index) {


            }
        });


        mFirstPageAdapter = new DaiListAdapter(this);
        mFirstPageRecycleView = (RecyclerView) findViewById(R.id.rc_hot_data);
        // Vertical scrolling is disabled on this manager, so the list never scrolls on its own
        // inside its layout.
        LinearLayoutManager firstpageLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {//禁止滑动
                return false;
            }

        };
        RecycleViewDivider firstpageDivider = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_line8);//设置分割线
        mFirstPageRecycleView.addItemDecoration(firstpageDivider);
        mFirstPageRecycleView.setLayoutManager(firstpageLayoutManager);
        mFirstPageRecycleView.setAdapter(mFirstPageAdapter);

        mDaiCateAdapter = new DaiCateAdapter(this);
        mRcCate = (RecyclerView) findViewById(R.id.rc_dai_data);
        LinearLayoutManager daiLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecycleViewDivider daiDivider = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_line);//设置分割线
        mRcCate.addItemDecoration(daiDivider);
        mRcCate.setLayoutManager(daiLayoutManager);
        mRcCate.setAdapter(mDaiCateAdapter);


        mTvMobile=(TextView)findViewById(R.id.tv_my_mobile);

    }

    @Override
    public void onClick(View v) {

        // Panel tabs call hideAll before showing their own panel. The speed tab skips hideAll
        // because it shows no panel; the current panel stays visible while its request runs.
        switch (v.getId()) {
            case R.id.ll_main_tab_firstpage:
                hideAll();
                mVFirstPage.setVisibility(View.VISIBLE);
                if(!mFirstPageInit){
                    mFirstPageRefreshListener.onRefresh();
                    mFirstPageInit=true;
                }
                mLlTabFirstPage.setSelected(true);
                break;
            case R.id.ll_main_tab_speed:
                CommManager.setOper("firstpage_speed", "", OPER_CLICK);
                getTabSpeed();
                break;
            case R.id.ll_main_tab_dai://贷款
                hideAll();
                mVDai.setVisibility(View.VISIBLE);
                if(!mDaiInit){
                    mDaiRefreshListener.onRefresh();
                    mDaiInit=true;
                }

                mLlTabDai.setSelected(true);
                ((TitleView)findViewById(R.id.v_dai_title)).setText("贷款");
                break;
            case R.id.ll_main_tab_my://我的
                hideAll();
                if(!mMyInit){
                    showMobile();
                }
                mVMy.setVisibility(View.VISIBLE);
                mLlTabMy.setSelected(true);
                break;
            // For a logged-in user this entry does nothing here.
            case R.id.ll_login:
                if (!mYdApplication.isLoginState()) {
                    Intent intentlogin = new Intent(mContext, LoginActivity.class);
                    startActivity(intentlogin);
                }
                break;
            // This entry and the next three follow one rule: logged-in users open the target
            // screen, and everyone else is sent to LoginActivity without extra data.
            case R.id.ll_ziliao:
                if (mYdApplication.isLoginState()) {
                    startActivity(new Intent(mContext, ZiliaoActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.ll_myshenqing:
                if (mYdApplication.isLoginState()) {
                    startActivity(new Intent(mContext, MyShenqingActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;

            case R.id.ll_xiaoxi:
                if (mYdApplication.isLoginState()) {
                    startActivity(new Intent(mContext, XiaoxiActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;

            case R.id.ll_tixing:
                if (mYdApplication.isLoginState()) {
                    startActivity(new Intent(mContext, TixingActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;

            // The help and guide entries open through the same toHelp call, each with a title, a
            // URL read from config and id 0.
            case R.id.ll_help:
                GotoMamager.toHelp(this, "帮助中心", 0, CommManager.getConfigItem("help_url"),0);
                break;

            case R.id.ll_setting:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.ll_gonglue:
                GotoMamager.toHelp(this, "贷款攻略", 0, CommManager.getConfigItem("gonglue_url"),0);
                break;
        }
        // Runs after the switch for every view, including ids not handled above.
        super.onClick(v);
    }

    /**
     * Resets all three panels and all four tabs, so the caller only has to show and select the one
     * it wants.
     */
    private void hideAll() {

        mVFirstPage.setVisibility(View.GONE);
        mVDai.setVisibility(View.GONE);
        mVMy.setVisibility(View.GONE);
        mLlTabFirstPage.setSelected(false);
        mLlTabSpeed.setSelected(false);
        mLlTabDai.setSelected(false);
        mLlTabMy.setSelected(false);

    }

    private void checkSpeed() {
        // The speed tab appears only when the config item "with_speed" is exactly "1"; any other
        // value hides it.
        String with_speed=CommManager.getConfigItem("with_speed");
        mLlTabSpeed.setVisibility(with_speed.equals("1")?View.VISIBLE:View.GONE);

    }

    /**
     * Replaces the first-page list only when the result has a non-null records list; otherwise the
     * old items stay. The spinner is stopped in onAFinish, not in onASuccess, so it does not
     * depend on records being present.
     */
    public void getFirstPageData() {

        HttpUtil.post(new GetFirstPageRequest(), new YdAsyncHttpResponseHandler(mContext, DaiResult.class) {
            @Override
            public void onASuccess(BaseResult bresult) {
                DaiResult result = (DaiResult) bresult;
                if (result != null && result.records != null) {
                    mFirstPageAdapter.setDatasAndRefreshView(result.records);
                }
            }


            @Override
            public void onAFinish() {
                mVFirstPage.setRefreshing(false);
                super.onAFinish();
            }
        });
    }
    /**
     * Auto-sliding starts only after new records are set. This handler does not stop the
     * pull-to-refresh spinner; getFirstPageData does that.
     */
    public void getFirstPageAdv() {

        HttpUtil.post(new GetFirstPageAdvRequest(), new YdAsyncHttpResponseHandler(mContext, DaiResult.class) {
            @Override
            public void onASuccess(BaseResult bresult) {
                DaiResult result = (DaiResult) bresult;
                if (result != null && result.records != null) {
                    mFirstPageSliderAdpater.setDatasAndRefreshView(result.records);
                    mFirstPagePagingScrollHelper.startAutoSlider();//开始自动切换图片
                }
            }

        });
    }


    public void getFirstPageNewdai() {

        HttpUtil.post(new GetFirstPageNewdaiRequest(), new YdAsyncHttpResponseHandler(mContext, NewdaiResult.class) {
            @Override
            public void onASuccess(BaseResult bresult) {
                NewdaiResult result = (NewdaiResult) bresult;
                if (result != null && result.records != null) {
                    mNewdaiSliderAdpater.setDatasAndRefreshView(result.records);
                    mNewdaiPagingScrollHelper.startAutoSlider();//开始自动切换图片
                }
            }

        });
    }

    /**
     * A loading dialog stays up until onAFinish, where navigation happens. The tap leads nowhere
     * if no entry has ever been received.
     */
    public void getTabSpeed() {
        showLoadingDialog();
        HttpUtil.post(new GetTabSpeedRequest(), new YdAsyncHttpResponseHandler(mContext, DaiResult.class) {
            @Override
            public void onASuccess(BaseResult bresult) {
                DaiResult result = (DaiResult) bresult;
                // Only the first record is used; an empty list leaves mSpeedEntity unchanged.
                if (result != null && result.records != null && result.records.size() > 0) {
                    mSpeedEntity = result.records.get(0);
                }
            }


            @Override
            public void onAFinish() {
                dissmissLoadingDialog();
                // Uses the same login rule as the banner: logged-in users go to the entry through
                // toHelp, others reach LoginActivity with the entry as KEY_DATA.
                if(mSpeedEntity!=null){
                    if(mYdApplication.isLoginState()){
                        GotoMamager.toHelp(MainActivity.this, mSpeedEntity.pname, 0, mSpeedEntity.url,mSpeedEntity.id);
                    }else{
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra(KEY_DATA, mSpeedEntity);
                        startActivity(intent);
                    }
                }

            }
        });
    }

    public void getDaiData() {

        HttpUtil.post(new GetCateRequest(), new YdAsyncHttpResponseHandler(mContext, DaiCateResult.class) {
            @Override
            public void onASuccess(BaseResult bresult) {
                DaiCateResult result = (DaiCateResult) bresult;
                if (result != null && result.records != null) {
                    mDaiCateAdapter.setDatasAndRefreshView(result.records);
                }
            }


            @Override
            public void onAFinish() {
                mSrDai.setRefreshing(false);
                super.onAFinish();
            }
        });
    }


    /**
     * Starts the three first-page requests one after another without waiting for any of them. Only
     * getFirstPageData clears the spinner, so it can disappear before the banner or new-loan data
     * arrive.
     */
    private SwipeRefreshLayout.OnRefreshListener mFirstPageRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getFirstPageAdv();
            getFirstPageData();
            getFirstPageNewdai();
        }
    };

    private SwipeRefreshLayout mSrDai;
    private SwipeRefreshLayout.OnRefreshListener mDaiRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getDaiData();
        }
    };

    /**
     * Takes the first clip record and, if its txt is non-empty, logs it and passes it with the
     * context to SystemUtil.copy. Its onAFinish also clears the loan panel's refresh indicator.
     */
    public void getClip() {

        HttpUtil.post(new GetClipRequest(), new YdAsyncHttpResponseHandler(mContext, ClipResult.class) {
            @Override
            public void onASuccess(BaseResult bresult) {
                ClipResult result = (ClipResult) bresult;
                if (result != null && result.records != null && result.records.size() > 0) {

                    String txt = result.records.get(0).txt;
                    if (!TextUtils.isEmpty(txt)) {
                        LogUtils.e("aaaaa", txt);
                        SystemUtil.copy(txt, mContext);
                    }


                }
            }

            @Override
            public void onAFinish() {
                mSrDai.setRefreshing(false);
                super.onAFinish();
            }
        });

    }


    /**
     * Reads the login state at call time. A logged-in user's stored mobile fills the label;
     * otherwise the label shows the login/register prompt.
     */
    private void showMobile() {

        if (mYdApplication.isLoginState()) {
            UserEntity userEntity = mYdApplication.getUserEntity();
            mTvMobile.setText(userEntity.mobile);
        } else {
            mTvMobile.setText("登录／注册");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a RESULT_OK return for RQ_DOWN_FINISH acts here, closing the app through closeApp;
        // every result is then passed on to the superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RQ_DOWN_FINISH:
                    this.mYdApplication.closeApp();
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
