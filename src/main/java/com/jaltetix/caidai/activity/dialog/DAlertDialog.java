/*
 * Builds a centered alert dialog in steps. title(), content() and btns() each create or take a
 * view, keep it in a field and return the dialog so calls can be chained. Nothing reaches the
 * container until show(). show() clears mLlDaolog and adds title, content and buttons in that
 * fixed order, so the order of builder calls never changes the layout.
 */
package com.jaltetix.caidai.activity.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.caidai.R;
import com.jaltetix.caidai.util.SystemUtil;

public class DAlertDialog extends DBaseDialog {
    /**
     * Null until title() runs; show() fills it with a default title when it is still null.
     */
    private TextView mVTitle;
    private View mVContent;
    private LinearLayout mVBtns;

    public DAlertDialog(Activity activity) {
        super(activity, Gravity.CENTER);
        //设置左右间距20dp
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLlDaolog.getLayoutParams();
        layoutParams.leftMargin=(SystemUtil.dp2px(mActivity,20));
        layoutParams.rightMargin=(SystemUtil.dp2px(mActivity,20));
        mLlDaolog.setLayoutParams(layoutParams);

        // 15dp inner padding on each side keeps title, content and buttons inset from the
        // container's edges.
        mLlDaolog.setPadding(SystemUtil.dp2px(mActivity, 15), SystemUtil.dp2px(mActivity, 15), SystemUtil.dp2px(mActivity, 15), SystemUtil.dp2px(mActivity, 15));
        getWindow().setWindowAnimations(R.style.SlideRightInLeftOut);
    }

    @Override
    public void show() {
        if (mVTitle == null) {
            title("提示");
        }

        // Clearing first lets show() run again after a dismiss. Without it the stored views would
        // be added a second time, and a view that still has a parent cannot be added again.
        mLlDaolog.removeAllViews();
        mLlDaolog.addView(mVTitle);
        if (mVContent != null) mLlDaolog.addView(mVContent);
        if (mVBtns != null) mLlDaolog.addView(mVBtns);
        super.show();
    }

    /**
     * Each call creates a new TextView, so a second call replaces the earlier title rather than
     * adding another one.
     */
    public DAlertDialog title(String t) {
        mVTitle = new TextView(getContext());
        mVTitle.setTextColor(getContext().getResources().getColor(mTitleColor));
        mVTitle.setText(t);
        mVTitle.setTextSize(16);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mVTitle.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Plain text content wraps its own width and sits 20dp below the title.
     */
    public DAlertDialog content(String t) {
        mVContent = new TextView(getContext());
        ((TextView) mVContent).setTextColor(getContext().getResources().getColor(mContentColor));
        ((TextView) mVContent).setText(t);
        ((TextView) mVContent).setTextSize(16);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = SystemUtil.dp2px(mActivity, 20);
        mVContent.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * A custom view is stretched to the dialog width, and any layout params it already had are
     * replaced.
     */
    public DAlertDialog content(View v) {
        mVContent = v;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = SystemUtil.dp2px(mActivity, 20);
        mVContent.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Buttons form one right-aligned row in the order given, so btns(cancel, ok) puts ok at the
     * far right. Each call rebuilds the whole row.
     */
    public DAlertDialog btns(final DDialogBtnItem... bs) {
        mVBtns = new LinearLayout(getContext());
        mVBtns.setOrientation(LinearLayout.HORIZONTAL);
        mVBtns.setGravity(Gravity.RIGHT);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = SystemUtil.dp2px(mActivity, 20);
        mVBtns.setLayoutParams(layoutParams);


        for (final DDialogBtnItem item : bs) {
            TextView v = new TextView(getContext());
            v.setTextColor(getContext().getResources().getColor(mBtnColor));
            v.setText(item.text);
            v.setTextSize(14);
            v.setBackgroundResource(R.drawable.bg_btn_bg_white);
            //设置内边距
            v.setPadding(SystemUtil.dp2px(mActivity, 15), SystemUtil.dp2px(mActivity, 5), SystemUtil.dp2px(mActivity, 15), SystemUtil.dp2px(mActivity, 5));
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A button without a listener just closes the dialog. With a listener the
                    // dialog stays open unless that listener dismisses it.
                    if (item.listener == null) {
                        dismiss();
                    } else {
                        item.listener.onClick();
                    }
                }
            });

            mVBtns.addView(v);
        }

        // With exactly one button, the back key and outside taps cannot cancel the dialog, so that
        // button is the user's way out.
        if(bs.length==1){
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        return this;
    }

}
