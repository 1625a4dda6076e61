/*
 * Shows a vertical list of records fetched from the server. onCreate runs initUI before getDaiData
 * because the response callback writes into mAdapter, which must already exist and be attached.
 * The records from the response are handed to the adapter's setDatasAndRefreshView.
 */
package com.jaltetix.caidai.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jaltetix.caidai.R;
import com.jaltetix.caidai.adapter.TixingListAdapter;
import com.jaltetix.caidai.manager.RecycleViewDivider;
import com.jaltetix.caidai.request.GetDaiRequest;
import com.jaltetix.caidai.request.YdAsyncHttpResponseHandler;
import com.jaltetix.caidai.result.BaseResult;
import com.jaltetix.caidai.result.DaiResult;
import com.jaltetix.caidai.util.HttpUtil;
import com.jaltetix.caidai.widget.TitleView;

public class TixingActivity extends YdBaseActivity {
    private TixingListAdapter mAdapter;//列表适配器
    private RecyclerView mRcData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixing);
        initUI();
        getDaiData();
    }
    
    /*************************************************内部方法********************************************************/
    private void initUI(){
        TitleView v_title = (TitleView)findViewById(R.id.v_title);
        v_title.setText("还款提醒");
        v_title.setLeftBack();
        
        mAdapter = new TixingListAdapter(this);
        mRcData = (RecyclerView)findViewById(R.id.rc_data);
        final LinearLayoutManager daiLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        RecycleViewDivider daiDivider = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_line);
        mRcData.addItemDecoration(daiDivider);
        mRcData.setLayoutManager(daiLayoutManager);
        mRcData.setAdapter(mAdapter);
    }
    
    /**
     * Public and called once from onCreate; each further call posts a new request and passes its
     * records to the adapter again.
     */
    public void getDaiData(){
        HttpUtil.post(new GetDaiRequest(), new YdAsyncHttpResponseHandler(mContext, DaiResult.class){
            @Override
            public void onASuccess(BaseResult bresult) {
                DaiResult daiResult = (DaiResult)bresult;
                // A null result or null records leaves the list unchanged, while an empty list is
                // still passed to the adapter.
                if (daiResult != null && daiResult.records != null) {
                    mAdapter.setDatasAndRefreshView(daiResult.records);
                }
            }

            @Override
            public void onAFinish() {
                // Only delegates to super, so finishing behaves exactly as in the base handler.
                super.onAFinish();
            }
        });
    }
}
