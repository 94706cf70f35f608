/*
 * Inflates a header layout into this ConstraintLayout and routes taps on its back, right and
 * second-right image buttons through one click handler to a SubTitleView.CallBack. initView runs
 * from the constructor chain, so every view field is set before any setter can be called. The
 * setters show or hide the subtitle, the second-right button and a notification view. The
 * second-right button's look switches between a gray tint and no filter.
 */
package com.quatator.robotlife.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.R;

public class M3DetailHeaderView extends ConstraintLayout implements View.OnClickListener {

    public ImageView secRightButton;
    public SubTitleView.CallBack clickCallBack;
    public MediumTextView titleView;
    public TextView subTitleView;
    public View notifyView;

    public M3DetailHeaderView(Context context) {
        this(context, null);
    }

    public M3DetailHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public M3DetailHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates with attachToRoot true, so the layout's children become children of this view and
     * findViewById can reach them from here. The back and right buttons are not kept in fields;
     * after this returns, only their click wiring refers to them.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_m3_detail_header, this, true);
        titleView = findViewById(R.id.tv_title);
        subTitleView = findViewById(R.id.sub_title);
        notifyView = findViewById(R.id.header_notify);


        ImageView backBtn = findViewById(R.id.iv_back);
        ImageView rightBtn = findViewById(R.id.iv_right_btn);
        secRightButton = findViewById(R.id.iv_sec_right_btn);
        backBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        secRightButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // A tap is dropped when no callback is set or when ViewUtils.isValidClick rejects it. An
        // id other than the three buttons falls through with no call.
        if (clickCallBack == null || !ViewUtils.isValidClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            clickCallBack.onLeftClick();
        } else if (id == R.id.iv_right_btn) {
            clickCallBack.onRightImgClick();
        } else if (id == R.id.iv_sec_right_btn) {
            clickCallBack.onSecRightImgClick();
        }
    }

    public void setClickListener(SubTitleView.CallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public void setSecRightEnabled(boolean isEnabled, float alpha) {
        // The alpha argument is never applied directly. The button stays fully opaque, and a
        // disabled state or any alpha below 1 is shown through the gray SRC_IN filter instead. For
        // example, (true, 0.5f) leaves the button clickable but gray.
        boolean isGrayColor = !isEnabled || alpha < 1;
        secRightButton.setEnabled(isEnabled);
        secRightButton.setAlpha(1f);
        if (isGrayColor) {
            secRightButton.setColorFilter(Color.parseColor("#C4C7CD"), PorterDuff.Mode.SRC_IN);
        } else {
            secRightButton.clearColorFilter();
        }
    }

    public void setSecRightVisible(boolean isVisible) {
        secRightButton.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setSubTitle(String subTitle) {
        // Null or empty text hides the subtitle view instead of leaving a blank line.
        if (TextUtils.isEmpty(subTitle)) {
            subTitleView.setVisibility(GONE);
        } else {
            subTitleView.setVisibility(VISIBLE);
            subTitleView.setText(subTitle);
        }
    }

    public void setTitle(String title) {
        // A null or empty title is ignored, so the previous title stays on screen.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void showNotify(boolean isVisible) {
        notifyView.setVisibility(isVisible ? VISIBLE : GONE);
    }
}
