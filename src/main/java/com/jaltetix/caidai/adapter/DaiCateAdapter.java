/*
 * Shows one row per category: the category name, with a two-column grid of that category's
 * products below it, driven by the row's own DaiGridAdapter. Each row holder builds its grid
 * adapter, layout manager and divider once when it is created. Binding only swaps the category
 * text and passes the entity's product list to that holder's grid adapter, so recycled rows reuse
 * their grid. View types other than data and see-more are created and bound by the base adapter.
 */
package com.jaltetix.caidai.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.caidai.R;
import com.jaltetix.caidai.comm.BundleKey;
import com.jaltetix.caidai.entity.DaiCateEntity;
import com.jaltetix.caidai.manager.RecycleViewDivider;

/**
 *  商品种类适配器
 */
public class DaiCateAdapter extends YdBaseRcAdapter<DaiCateEntity> {
    private Activity mActivity;

    public DaiCateAdapter(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case BundleKey.VIEW_TYPE_DATA:
            // See-more rows use the same category layout as data rows.
            case BundleKey.VIEW_TYPE_SEE_MORE:
                View view = mLayoutInflater.inflate(R.layout.item_cate_list, parent, false);
                DataViewHolder dataHolder = new DataViewHolder(view);
                holder = dataHolder;

                dataHolder.tv_category = (TextView) view.findViewById(R.id.tv_category);
                dataHolder.rc_cate_data = (RecyclerView) view.findViewById(R.id.rc_cate_data);

                dataHolder.mAdapter = new DaiGridAdapter(mActivity);
                // 内嵌网格不自行滚动，由外层列表滚动
                GridLayoutManager daiLayoutManager = new GridLayoutManager(mActivity, 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                // Added once per holder here; adding it in onBindViewHolder would stack another
                // divider on each rebind.
                dataHolder.rc_cate_data.addItemDecoration(new RecycleViewDivider(mActivity, -1, R.drawable.divider_line5));

                dataHolder.rc_cate_data.setLayoutManager(daiLayoutManager);
                dataHolder.rc_cate_data.setAdapter(dataHolder.mAdapter);
                break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof DataViewHolder) {
            DataViewHolder dataHolder = (DataViewHolder) viewHolder;
            final DaiCateEntity entity = mDatas.get(position);

            dataHolder.tv_category.setText(entity.category);
            // Passes this category's products to the row's own grid adapter instead of creating a
            // new one.
            dataHolder.mAdapter.setDatasAndRefreshView(entity.products);
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    /**
     * Keeps the views found once at creation, together with the row's nested grid adapter.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_category;
        private RecyclerView rc_cate_data;
        private DaiGridAdapter mAdapter;

        public DataViewHolder(View v) {
            super(v);
        }
    }
}
