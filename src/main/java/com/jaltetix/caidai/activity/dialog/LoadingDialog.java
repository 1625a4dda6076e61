/*
 * Shows the dialog_loading layout centered and sized to its content. The layout is inflated in
 * onCreate, so this happens on first show rather than at construction.
 */
package com.jaltetix.caidai.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.jaltetix.caidai.R;

public class LoadingDialog extends Dialog {
    private ProgressBar mPbProgress;
    private Context mContext;

    /**
     * Uses the default dialog theme, unlike the two-argument constructor, which applies the
     * transparent theme and the cancelable flag.
     */
    public LoadingDialog(Context context) {
        super(context);
        this.mContext=context;
    }

    public LoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.Theme_TransparentDialog);
        this.setCancelable(cancelable);
        this.mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    private void initUI(){
        // Inflated from the stored context without a parent; the window's size and position are
        // set right after.
        View v= LayoutInflater.from(mContext).inflate(R.layout.dialog_loading,null);
        setContentView(v);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mPbProgress=(ProgressBar)v.findViewById(R.id.pb_data);
    }
}
