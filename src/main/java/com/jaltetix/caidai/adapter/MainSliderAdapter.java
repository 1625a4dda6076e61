/*
 * Turns each product into one item_match_img page. The page's image URL is the img_head config
 * value followed by the entity's firstpage_icon. Only the data view type gets this layout; other
 * types are created by the base adapter.
 */
package com.jaltetix.caidai.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.caidai.R;
import com.jaltetix.caidai.comm.BundleKey;
import com.jaltetix.caidai.entity.DaiEntity;
import com.jaltetix.caidai.manager.CommManager;
import com.jaltetix.caidai.util.ImageShowder;

/**
 * 首页轮播适配器
 */
public class MainSliderAdapter extends YdBaseRcAdapter<DaiEntity> {
    private Activity mActivity;

    public MainSliderAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case BundleKey.VIEW_TYPE_DATA:
                // Unlike the other product adapters here, see-more items do not share this layout.
                View view = mLayoutInflater.inflate(R.layout.item_match_img, parent, false);
                DataViewHolder dataHolder = new DataViewHolder(view);
                holder = dataHolder;

                dataHolder.iv_img = (SimpleDraweeView) view.findViewById(R.id.iv_img);
                break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only image holders are bound here; other holders are not passed to the base adapter.
        if (viewHolder instanceof DataViewHolder) {
            DataViewHolder dataHolder = (DataViewHolder) viewHolder;
            final DaiEntity entity = mDatas.get(position);

            // The prefix is read from config on every bind, so prefix H/ with icon a/b.png loads
            // H/a/b.png.
            ImageShowder.show(dataHolder.iv_img,Uri.parse(CommManager.getConfigItem("img_head")+entity.firstpage_icon));
        }
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView iv_img;

        public DataViewHolder(View v) {
            super(v);
        }
    }
}
