/*
 * Title bar widget that inflates its layout into itself and exposes setters for the title text, a
 * back or close button on the left, and a text or icon action on the right. Both constructors run
 * initUI, which fills every view field, so setters are usable once construction finishes. Both
 * left buttons start invisible and appear only when setLeftBack or setLeftClose is called.
 */
package com.jaltetix.caidai.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.caidai.R;

/**
 * 区域标题
 *
 */

public class TitleView extends LinearLayout {

    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;
    private Context mContext;

    private View mLeft;
    private View mLeftCLose;
    private View mRight;
    private View mVTitle;

    public TitleView(Context ctx) {
        super(ctx);
        mContext = ctx;
        initUI();

    }

    public TitleView(Context ctx, AttributeSet attr) {
        super(ctx, attr);
        mContext = ctx;
        initUI();

    }


    public void setBgN() {
        // Only the enabled state of the title container changes; any visual effect depends on the
        // layout's drawables.
        mVTitle.setEnabled(false);
    }

    private void initUI() {
        // Passing this as the root attaches the inflated layout directly to this LinearLayout, so
        // lookups on v search the widget's own children.
        View v = LayoutInflater.from(mContext).inflate(
                R.layout.widget_title, this);

        mLeft = v.findViewById(R.id.title_left);
        mLeft.setVisibility(View.INVISIBLE);
        mLeftCLose = v.findViewById(R.id.title_close);
        mLeftCLose.setVisibility(View.INVISIBLE);
        mRight = v.findViewById(R.id.title_right);
        mTvTitle = (TextView) v.findViewById(R.id.title_text);
        mTvRight = (TextView) v.findViewById(R.id.title_right_text);
        mIvRight = (ImageView) v.findViewById(R.id.title_right_img);
        mVTitle = v.findViewById(R.id.ll_title);
    }

    public void setLeftBack() {
        mLeft.setVisibility(View.VISIBLE);
        mLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).onBackPressed();
            }
        });
    }
    public void setLeftClose() {
        mLeftCLose.setVisibility(View.VISIBLE);
        mLeftCLose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).finish();
            }
        });
    }

    public void setLeftClick(OnClickListener l) {

        // Replaces the back listener without changing visibility, so the button stays hidden
        // unless setLeftBack was called.
        mLeft.setOnClickListener(l);
    }

    public void setRightClick(String rightText, OnClickListener l) {
        setRightText(rightText);
        setRightClickListener(l);
    }

    public void setRightClick(int imgid, OnClickListener l) {
        mIvRight.setImageResource(imgid);
        setRightClickListener(l);
    }

    public void setText(String t) {
        mTvTitle.setText(t);
    }

    public void setRightText(String t) {
        mTvRight.setText(t);
    }

    public void setRightClickListener(OnClickListener l) {
        // Clicks are taken by the whole right container, so both overloads of setRightClick share
        // this single listener.
        mRight.setOnClickListener(l);
    }

    public void setRightEnable(boolean e) {
        mRight.setEnabled(e);
    }
}
