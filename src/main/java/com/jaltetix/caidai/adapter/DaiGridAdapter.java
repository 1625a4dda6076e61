/*
 * Shows products as grid cells with an icon, a tag image, a name and a short description. Image
 * URLs are built from an image-head prefix read once when the adapter is created. Tapping a cell
 * records a click operation under cate_item with the product id, then opens that product's detail
 * screen. Data and see-more view types share the cell layout; other types go to the base adapter.
 */
package com.jaltetix.caidai.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.caidai.R;
import com.jaltetix.caidai.comm.BundleKey;
import com.jaltetix.caidai.entity.DaiEntity;
import com.jaltetix.caidai.manager.CommManager;
import com.jaltetix.caidai.manager.GotoMamager;
import com.jaltetix.caidai.util.ImageShowder;

/**
 *  商品网格适配器
 */
public class DaiGridAdapter extends YdBaseRcAdapter<DaiEntity> {
    private Activity mActivity;
    private String mImgHead;

    public DaiGridAdapter(Activity activity) {
        super(activity);
        this.mActivity = activity;
        // Read only here, so an existing adapter does not pick up later changes to the image head.
        mImgHead= CommManager.getImgHead();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case BundleKey.VIEW_TYPE_DATA:
            case BundleKey.VIEW_TYPE_SEE_MORE:
                View view = mLayoutInflater.inflate(R.layout.item_dai_grid, parent, false);
                DataViewHolder dataHolder = new DataViewHolder(view);
                holder = dataHolder;

                dataHolder.ll_data = view.findViewById(R.id.ll_data);
                dataHolder.iv_icon = (SimpleDraweeView) view.findViewById(R.id.iv_icon);
                dataHolder.iv_tag = (SimpleDraweeView) view.findViewById(R.id.iv_tag);
                dataHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                dataHolder.tv_shortcase = (TextView) view.findViewById(R.id.tv_shortcase);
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
            // The entity is final so that the click listener below can capture it.
            final DaiEntity entity = mDatas.get(position);

            // With a head of H/, id 42 and tag hot, the icon loads H/42.png and the tag loads
            // H/tag/hot.png.
            ImageShowder.show(dataHolder.iv_icon, Uri.parse(mImgHead + entity.id + ".png"));
            ImageShowder.show(dataHolder.iv_tag, Uri.parse(mImgHead + "tag/" + entity.tag + ".png"));
            dataHolder.tv_name.setText(entity.pname);
            dataHolder.tv_shortcase.setText(entity.shortcase);
            dataHolder.tv_name.setText(entity.pname);

            // The listener is set again on every bind and replaces the previous one, so a recycled
            // cell opens the product it now shows.
            dataHolder.ll_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommManager.setOper("cate_item",entity.id+"",BundleKey.OPER_CLICK);
                    GotoMamager.toDetail(mActivity,entity.id);
                }
            });
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    /**
     * The views are looked up once in onCreateViewHolder and reused on every bind.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {
        private View ll_data;
        private SimpleDraweeView iv_icon;
        private SimpleDraweeView iv_tag;
        private TextView tv_name;
        private TextView tv_shortcase;


        public DataViewHolder(View v) {
            super(v);
        }
    }
}
