/*
 * Shows each NewdaiEntity as one item_newdai row holding only its tname text. Only the data view
 * type uses this layout; other types are created by the base adapter.
 */
package com.jaltetix.caidai.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.caidai.R;
import com.jaltetix.caidai.comm.BundleKey;
import com.jaltetix.caidai.entity.NewdaiEntity;

/**
 * 首页轮播适配器
 */
public class NewdaiSliderAdapter extends YdBaseRcAdapter<NewdaiEntity> {
    private Activity mActivity;

    public NewdaiSliderAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case BundleKey.VIEW_TYPE_DATA:
                // Inflated with the parent for its layout params but not attached, as RecyclerView
                // requires of its item views.
                View view = mLayoutInflater.inflate(R.layout.item_newdai, parent, false);
                DataViewHolder dataHolder = new DataViewHolder(view);
                holder = dataHolder;

                dataHolder.tv_newdai = (TextView) view.findViewById(R.id.tv_newdai);
                break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders of other view types are not passed to the base adapter for binding.
        if (viewHolder instanceof DataViewHolder) {
            DataViewHolder dataHolder = (DataViewHolder) viewHolder;
            final NewdaiEntity entity = mDatas.get(position);

            dataHolder.tv_newdai.setText(entity.tname);
        }
    }

    /**
     * Caches the single text view so that binding avoids a lookup each time.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_newdai;

        public DataViewHolder(View v) {
            super(v);
        }
    }
}
