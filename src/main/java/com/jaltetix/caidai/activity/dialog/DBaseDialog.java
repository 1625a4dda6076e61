/*
 * Base for the app's dialogs. It applies a transparent dialog theme and inflates dialog_base as
 * content. It places the window with the given gravity at full width and wrapped height, and gives
 * subclasses the ll_dialog container through mLlDaolog.
 */
package com.jaltetix.caidai.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaltetix.caidai.R;

public class DBaseDialog extends Dialog {
    /**
     * These hold color resource IDs, not color values; subclasses resolve them through
     * getResources().getColor before use.
     */
    protected final int mTitleColor = R.color.gray;
    protected final int mContentColor = R.color.black0;
    protected final int mBtnColor=R.color.blue;

    protected Activity mActivity;
    protected LinearLayout mLlDaolog;

    public DBaseDialog(Activity activity, int gravity) {
        super(activity, R.style.Theme_TransparentDialog);
        mActivity = activity;

        initUI(gravity);
    }

    protected void initUI(int gravity) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_base, null);

        setContentView(v);
        getWindow().setGravity(gravity);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mLlDaolog=(LinearLayout)v.findViewById(R.id.ll_dialog);
    }


}
