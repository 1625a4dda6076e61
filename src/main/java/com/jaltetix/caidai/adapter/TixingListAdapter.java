/*
 * Shows a list of DaiEntity rows, each with an icon and a name, and opens TixingSignActivity for
 * the tapped row. onCreateViewHolder builds one item layout for both data and see-more view types
 * and passes every other type to YdBaseRcAdapter. onBindViewHolder fills that holder from mDatas,
 * which the base class owns, and passes any other holder back to the base.
 */
package com.jaltetix.caidai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.caidai.R;
import com.jaltetix.caidai.activity.TixingSignActivity;
import com.jaltetix.caidai.comm.BundleKey;
import com.jaltetix.caidai.entity.DaiEntity;
import com.jaltetix.caidai.manager.CommManager;
import com.jaltetix.caidai.util.ImageShowder;

public class TixingListAdapter extends YdBaseRcAdapter<DaiEntity> {
    private String mImgHead;
    private Activity mActivity;

    public TixingListAdapter(Activity activity) {
        super(activity);
        mActivity = activity;
        // The prefix is cached as a plain String, so a later change to what CommManager.getImgHead
        // returns does not reach an adapter that already exists.
        mImgHead = CommManager.getImgHead();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case BundleKey.VIEW_TYPE_DATA:
            // See-more rows also get a DataViewHolder here, so they bind through the data branch
            // below and never through the base SeeMoreHolder handling.
            case BundleKey.VIEW_TYPE_SEE_MORE: {
                View view = mLayoutInflater.inflate(R.layout.item_tixing_list, parent, false);
                holder = new DataViewHolder(view);

                ((DataViewHolder) holder).ll_data = view.findViewById(R.id.ll_data);
                ((DataViewHolder) holder).iv_icon =
                        (SimpleDraweeView) view.findViewById(R.id.iv_icon);
                ((DataViewHolder) holder).tv_name = (TextView) view.findViewById(R.id.tv_name);
            }
            break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof DataViewHolder) {
            final DataViewHolder holder = (DataViewHolder) viewHolder;
            final DaiEntity entity = mDatas.get(position);

            // The icon URI is prefix + id + ".png"; with a prefix p and id 12 the string is
            // p12.png.
            ImageShowder.show(holder.iv_icon, Uri.parse(mImgHead + entity.id + ".png"));

            holder.tv_name.setText(entity.pname);
            holder.tv_name.setText(entity.pname);

            // The listener is replaced on every bind and captures this position's entity, so a
            // recycled row opens the entity it shows now, not the one it was first created for.
            holder.ll_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, TixingSignActivity.class);
                    intent.putExtra(BundleKey.KEY_DATA, entity);
                    mActivity.startActivity(intent);
                }
            });
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    /**
     * An inner class, so each holder keeps a reference to the adapter; its view fields are set by
     * onCreateViewHolder after construction.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private View ll_data;
        private SimpleDraweeView iv_icon;

        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }
}
