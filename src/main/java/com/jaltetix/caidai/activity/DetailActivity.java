/*
 * Shows one product's details, fetched from the server by the id passed in the intent, and lets
 * the user go on to the product's page. onCreate binds the views, calls the refresh listener once
 * to load data and records a display event. Each refresh posts a GetDetailRequest. The first
 * returned record fills the views and is kept in mDaiEntity, which the go button needs. The go
 * button opens the product page for logged-in users and otherwise sends them to login carrying the
 * product.
 */
package com.jaltetix.caidai.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.caidai.R;
import com.jaltetix.caidai.entity.DaiEntity;
import com.jaltetix.caidai.manager.CommManager;
import com.jaltetix.caidai.manager.GotoMamager;
import com.jaltetix.caidai.request.GetDetailRequest;
import com.jaltetix.caidai.request.YdAsyncHttpResponseHandler;
import com.jaltetix.caidai.result.BaseResult;
import com.jaltetix.caidai.result.DaiResult;
import com.jaltetix.caidai.util.HttpUtil;
import com.jaltetix.caidai.util.ImageShowder;
import com.jaltetix.caidai.widget.TitleView;

public class DetailActivity extends YdBaseActivity {

  private SwipeRefreshLayout mSwipeRefreshLayout;
  private SimpleDraweeView mIvImg;
  private TextView mTvName;
  private TextView mTvShortCase;
  private TextView mTvMoneyWidth;
  private TextView mTvTimeWidth;
  private TextView mTvRateWidth;
  private TextView mTvCondition;
  private TextView mTvExplain;
  private TextView mTvIntro;

  /**
   * Product id from KEY_DATA, or 0 if the extra is absent.
   */
  private int mId;
  /**
   * Null until the first successful load, and the go button does nothing while it is null.
   */
  private DaiEntity mDaiEntity;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mId = getIntent().getIntExtra(KEY_DATA, 0);
    setContentView(R.layout.activity_detail);
    initUI();
    // Calling the listener directly loads data on entry without a pull gesture. The spinner is not
    // switched on for this first load.
    mRefreshListener.onRefresh();

    CommManager.setOper("detail", "" + mId, OPER_DISPLAY);
  }

  private void initUI() {
    TitleView titleView = (TitleView) findViewById(R.id.v_title);
    titleView.setText("详情");
    titleView.setLeftBack();

    mSwipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.sr_data);
    mSwipeRefreshLayout.setOnRefreshListener(mRefreshListener);
    mSwipeRefreshLayout.setColorSchemeResources(R.color.soft0);

    mIvImg = (SimpleDraweeView) findViewById(R.id.iv_img);
    mTvName = (TextView) findViewById(R.id.tv_name);
    mTvShortCase = (TextView) findViewById(R.id.tv_shortcase);
    mTvMoneyWidth = (TextView) findViewById(R.id.tv_money_width);
    mTvTimeWidth = (TextView) findViewById(R.id.tv_time_width);
    mTvRateWidth = (TextView) findViewById(R.id.tv_rate_width);
    mTvCondition = (TextView) findViewById(R.id.tv_condition);
    mTvExplain = (TextView) findViewById(R.id.tv_explain);
    mTvIntro = (TextView) findViewById(R.id.tv_intro);

    findViewById(R.id.tv_go).setOnClickListener(this);

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {

      case R.id.tv_go:
        if (mDaiEntity != null) {
          CommManager.setOper("detail_go", "" + mDaiEntity.id, OPER_CLICK);

          if (mYdApplication.isLoginState()) {
            GotoMamager.toHelp(DetailActivity.this, mDaiEntity.pname, 0, mDaiEntity.url, mDaiEntity.id);
          } else {
            // The product goes to LoginActivity as KEY_DATA. After a successful login that screen
            // can then open the same product page.
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra(KEY_DATA, mDaiEntity);
            startActivity(intent);
          }

        }
        break;
    }
    super.onClick(v);
  }

  /**
   * Shared by pull-to-refresh and the initial load in onCreate.
   */
  private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
    @Override
    public void onRefresh() {
      getData();
    }
  };

  public void getData() {

    HttpUtil.post(new GetDetailRequest(mId), new YdAsyncHttpResponseHandler(mContext, DaiResult.class) {
      @Override
      public void onASuccess(BaseResult bresult) {
        DaiResult result = (DaiResult) bresult;
        // An empty or missing record list leaves the views and mDaiEntity as they were.
        if (result != null && result.records != null && result.records.size() > 0) {
          mDaiEntity = result.records.get(0);
          mTvName.setText(mDaiEntity.pname);
          mTvShortCase.setText(mDaiEntity.shortcase);
          mTvMoneyWidth.setText(mDaiEntity.money_width);
          mTvTimeWidth.setText(mDaiEntity.time_width);
          mTvRateWidth.setText(mDaiEntity.rate_width);
          // The server text marks line breaks with <br>, and these become newlines for the
          // TextView. A null field shows as empty.
          mTvCondition.setText(mDaiEntity.condition == null ? "" : mDaiEntity.condition.replace("<br>", "\n"));
          mTvExplain.setText(mDaiEntity.explain == null ? "" : mDaiEntity.explain.replace("<br>", "\n"));
          mTvIntro.setText(mDaiEntity.intro == null ? "" : mDaiEntity.intro.replace("<br>", "\n"));

          // The image URL is the configured image prefix plus the id and ".png"; for example, id
          // 42 gives prefix + "42.png".
          ImageShowder.show(mIvImg, Uri.parse(CommManager.getImgHead() + mDaiEntity.id + ".png"));
        }
      }

      @Override
      public void onAFinish() {
        // Stops the pull-to-refresh spinner when the request completes, then lets the base handler
        // do its own finishing work.
        mSwipeRefreshLayout.setRefreshing(false);
        super.onAFinish();
      }
    });

  }

}
