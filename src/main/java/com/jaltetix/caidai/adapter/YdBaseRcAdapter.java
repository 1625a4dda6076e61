/*
 * Base RecyclerView adapter over a list of YdBaseEntity items, where each item's getViewType
 * decides its row type. Subclasses create holders and bind data rows, while this class binds the
 * placeholder rows (nothing, loading-more, first-load, see-more) and routes their taps to
 * overridable hooks. The list changes either with immediate notify calls or through the
 * WithoutNotify methods, after which the caller must notify. For diff updates a caller edits a
 * list from getDatasCopy and passes it to calculateDiff, which dispatches the changes and then
 * swaps in a copy of the new list.
 */
package com.jaltetix.caidai.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.caidai.comm.BundleKey;
import com.jaltetix.caidai.entity.YdBaseEntity;
import com.jaltetix.caidai.util.SystemUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class YdBaseRcAdapter<T extends YdBaseEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Activity mActivity;
    protected List<T> mDatas;

    protected LayoutInflater mLayoutInflater;

    /**
     * Lets the anonymous DiffUtil callback and Handler reach this adapter, since this inside them
     * names the anonymous object.
     */
    private YdBaseRcAdapter mYdBaseRcAdapter;

    protected YdBaseRcAdapter(Activity activity) {
        mLayoutInflater = LayoutInflater.from(activity);
        mActivity = activity;
        mDatas = new ArrayList<>();
        mYdBaseRcAdapter = this;
    }

    /**
     * With these defaults every pair of data rows counts as the same item with equal content and
     * no payload, so edits inside data rows raise no change events in calculateDiff until a
     * subclass overrides them.
     */
    protected boolean areDataItemsTheSame(T oldT, T newT) {
        return true;
    }

    protected boolean areDataContentsTheSame(T oldT, T newT) {
        return true;
    }

    protected Object getDataChangePayload(T oldT, T newT) {
        return null;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setDatasAndRefreshView(List<T> datas) {
        // Keeps the caller's list object itself, so later edits to it show up without
        // notification; a null list makes getItemCount return 0.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void setDataAndRefreshView(T data) {
        this.mDatas.clear();
        this.mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Like setDataAndRefreshView but without notifying; the caller must notify before the
     * RecyclerView reads the list again.
     */
    public void setDataWithoutNotify(T data) {
        this.mDatas.clear();
        this.mDatas.add(data);
    }

    public void addTopDataAndRefreshView(T data) {
        // The rows pushed down are also marked changed so they rebind: with 3 old items the list
        // grows to 4 and the changed range is start 1, count 3.
        this.mDatas.add(0, data);
        notifyItemInserted(0);
        if (mDatas.size() > 1) {
            notifyItemRangeChanged(1, mDatas.size() - 1);
        }
    }

    public void setDatasWithoutNotify(List<T> datas) {
        // Refills the existing list object instead of storing datas; passing getDatas() itself
        // empties it before addAll, so it ends empty.
        this.mDatas.clear();
        this.mDatas.addAll(datas);
    }


    public void echoDatasWithoutNotify(List<T> datas) {
        this.mDatas.addAll(datas);
    }


    public T getItem(int position) {
        return mDatas.get(position);
    }

    public void removeDataWithoutNotify(int position) {
        mDatas.remove(position);
    }

    public void echoDataWithoutNotify(T data) {
        this.mDatas.add(data);
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's own view type picks the holder a subclass creates and the bind branch used
        // below.
        T data = mDatas.get(position);
        return data.getViewType();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 子类负责创建各类型的ViewHolder
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        T entity = getItem(position);
        if (viewHolder instanceof NotingHolder) {
            NotingHolder holder = (NotingHolder) viewHolder;

            holder.tv_text.setText(entity.getNothingText());

            // The empty-state row is sized to the full screen width and the entity's height, both
            // in dp.
            SystemUtil.setViewSizeDp(mActivity, holder.ll_more, SystemUtil.getScreenWidthDp(mActivity), entity.getNothingHeightDp());

            holder.tv_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickNothingView();
                }
            });
        } else if (viewHolder instanceof LoadingMoreHolder) {
            // 加载更多的视图无需绑定数据
        } else if (viewHolder instanceof FirstLoadHolder) {
            FirstLoadHolder holder = (FirstLoadHolder) viewHolder;

            SystemUtil.setViewSizeDp(mActivity, holder.ll_first_load, SystemUtil.getScreenWidthDp(mActivity), entity.getFirstLoadHeightDp());
        } else if (viewHolder instanceof SeeMoreHolder) {
            SeeMoreHolder holder = (SeeMoreHolder) viewHolder;

            holder.ll_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSeeMoreView();
                }
            });
        }
    }

    protected void onClickNothingView() {
    }

    protected void onClickSeeMoreView() {

    }

    public static class NotingHolder extends RecyclerView.ViewHolder {
        private TextView tv_text;
        private LinearLayout ll_more;

        public NotingHolder(View itemView) {
            super(itemView);
        }
    }

    public static class LoadingMoreHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;

        public LoadingMoreHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FirstLoadHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_first_load;

        public FirstLoadHolder(View itemView) {
            super(itemView);
        }
    }

    public static class SeeMoreHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_data;

        public SeeMoreHolder(View itemView) {
            super(itemView);
        }
    }

    public boolean checkAndRemoveMoreView() {
        boolean deleted = false;
        // Only the last row is checked, and only loading-more, nothing and first-load rows are
        // removed; a see-more row stays. Nothing is notified, so on true the caller must notify.
        if (!mDatas.isEmpty()) {
            T entity = getItem(getItemCount() - 1);
            if (entity.isTypeLoadingMore() || entity.isTypeNothing() || entity.isTypeFirstLoad()) {
                removeDataWithoutNotify(getItemCount() - 1);
                deleted = true;
            }
        }
        return deleted;
    }

    ///////////////////////////////////////////////////////////////////////////
    // DiffUtil使用相关-begin
    ///////////////////////////////////////////////////////////////////////////
    public void setDatasCopy(List<T> datas) {
        // The adapter keeps a copy of datas; clearing then also empties any list handed out
        // earlier by getDatas.
        List<T> copy = new ArrayList<>(datas);
        this.mDatas.clear();
        // The copy is shallow: the list object is new, but its items are the same objects as in
        // datas.
        this.mDatas = copy;
    }

    /**
     * 深度克隆当前数据，保证新旧数据是完全独立的
     */
    public List<T> getDatasCopy() {
        return deepCopy(mDatas);
    }

    /**
     * Compares the current mDatas (old) with newData (new) on the calling thread with move
     * detection on, dispatches, and only then replaces mDatas. newData must be a separate list,
     * e.g. an edited getDatasCopy result; passing getDatas() makes old and new the same list, so
     * nothing changes.
     */
    public void calculateDiff(final List<T> newData) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return mDatas.size();
            }

            @Override
            public int getNewListSize() {
                return newData.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                T oldT = mDatas.get(oldItemPosition);
                T newT = newData.get(newItemPosition);
                //如果新旧数据是加载类型(加载中，已经加载完所有内容...:)此类其他)，仅仅比较其相同的类型就可以了
                return !isLoadType(oldT) && !isLoadType(newT) ? areDataItemsTheSame(oldT, newT) : oldT.getViewType() == newT.getViewType();
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                T oldT = mDatas.get(oldItemPosition);
                T newT = newData.get(newItemPosition);
                return !isLoadType(oldT) && !isLoadType(newT) ? areDataContentsTheSame(oldT, newT) : oldT.getViewType() == newT.getViewType();
            }

            @Nullable
            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                T oldT = mDatas.get(oldItemPosition);
                T newT = newData.get(newItemPosition);
                // DiffUtil asks for a payload only for pairs reported as the same item with
                // different contents.
                return getDataChangePayload(oldT, newT);
            }
        }, true);

        diffResult.dispatchUpdatesTo(mYdBaseRcAdapter);
        setDatasCopy(newData);
    }

    /**
     * 加载类型的数据(如：正在加载更多...、没有更多内容....)
     */
    private boolean isLoadType(T t) {
        boolean isLoad = false;
        // Types 1, 2, 4 and 5 count as load rows; VIEW_TYPE_ADD_IMG and any unlisted type fall
        // through as data rows and use the subclass comparisons.
        switch (t.getViewType()) {
            case BundleKey.VIEW_TYPE_DATA:
                break;
            case BundleKey.VIEW_TYPE_NOTHING:
            case BundleKey.VIEW_TYPE_LOADING_MORE:
            case BundleKey.VIEW_TYPE_FIRST_LOAD:
            case BundleKey.VIEW_TYPE_SEE_MORE:
                isLoad = true;
                break;
        }
        return isLoad;
    }

    /**
     * Round-trips the list through Java serialization into a byte buffer, so items and what they
     * reference become new objects; if any item is not serializable the exception is printed and
     * null is returned.
     */
    protected List<T> deepCopy(List<T> src) {
        List<T> dest = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            dest = (List<T>) in.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return dest;
    }
    ///////////////////////////////////////////////////////////////////////////
    // DiffUtil使用相关-end
    ///////////////////////////////////////////////////////////////////////////

    private Handler mCaculateHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main looper; only what 0 is handled, with obj holding a DiffResult that
            // is dispatched to this adapter, and other messages are ignored.
            if (msg.what == 0) {
                DiffUtil.DiffResult diffResult = (DiffUtil.DiffResult) msg.obj;
                diffResult.dispatchUpdatesTo(mYdBaseRcAdapter);
            }
        }
    };
}
