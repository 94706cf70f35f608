/*
 * A title bar placed at the top of a screen. The constructor reads the custom XML attributes
 * (title, left image, right text, right image, second right image) into public fields. initView
 * then inflates the data-bound layout into this view and pushes each attribute through the same
 * setters callers use later. Five child views send clicks back here; each click passes through
 * ViewUtils.isValidClick and then goes to the optional CallBack. The right text and right image
 * share one slot, so whichever setter shows content last hides the other.
 */
package com.quatator.robotlife.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ViewTitleBinding;

public class TitleView extends LinearLayout implements View.OnClickListener {
    public Activity activity;
    public ViewTitleBinding binding;
    public int leftImgRes;
    public String rightText = "";
    public int rightImgRes = 0;
    public int secRightImgRes = 0;
    public String title = "";
    public CallBack callBack;
    ConstraintLayout mClHead;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The attributes come from the library module's styleable. The TypedArray must stay open
        // until every read below is done, because it is recycled afterwards.
        TypedArray a = context.obtainStyledAttributes(attrs, com.quatator.library.R.styleable.TitleView);

        // A string reference is resolved through AppStrings.getString, and a literal falls back to
        // getString. When the attribute is absent, title becomes null, which the TextUtils.isEmpty
        // check in initView tolerates.
        int resId = a.getResourceId(com.quatator.library.R.styleable.TitleView_title, 0);
        if (resId != 0) {
            title = AppStrings.getString(context, resId);
        } else {
            title = a.getString(com.quatator.library.R.styleable.TitleView_title);
        }

        leftImgRes = a.getResourceId(com.quatator.library.R.styleable.TitleView_left_img, 0);
        rightImgRes = a.getResourceId(com.quatator.library.R.styleable.TitleView_right_img, 0);
        secRightImgRes = a.getResourceId(com.quatator.library.R.styleable.TitleView_sec_right_img, 0);
        // The resId variable is reused for the same two-step lookup as the title.
        resId = a.getResourceId(com.quatator.library.R.styleable.TitleView_right_text, 0);
        if (resId != 0) {
            rightText = AppStrings.getString(context, resId);
        } else {
            rightText = a.getString(com.quatator.library.R.styleable.TitleView_right_text);
        }

        a.recycle();

        initView(context);
    }

    public final void initView(Context context) {
        // This cast throws ClassCastException when the view is inflated with a non-Activity
        // context. activity is later needed to finish the screen on back.
        activity = (Activity) context;
        // Because attachToRoot is true, the inflated layout becomes a child of this LinearLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_title, this, true);
        binding.tvRightBtn.setOnClickListener(this);
        binding.ivRightBtn.setOnClickListener(this);
        binding.ivSecRightBtn.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.tvTitle.setOnClickListener(this);

        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        if (leftImgRes != 0) {
            setLeftImg(leftImgRes);
        }

        if (!TextUtils.isEmpty(rightText)) {
            setRightText(rightText);
        }

        // The right image is applied after the right text. When both attributes are set,
        // setRightImg hides tvRightBtn, so the image is what shows.
        if (rightImgRes != 0) {
            setRightImg(rightImgRes);
        }

        if (secRightImgRes != 0) {
            setRightSecImg(secRightImgRes);
        }

        // The bar's height is fixed at 56 dp, converted to pixels by UIUtils.dp2Px, across the
        // full width.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dp2Px(56)));
    }

    @Override
    public void onClick(View v) {
        // Clicks that ViewUtils.isValidClick rejects are dropped before any callback runs.
        if (!ViewUtils.isValidClick(v)) {
            return;
        }
        if (v.getId() == R.id.tv_right_btn) {
            if (callBack != null) callBack.onRightTextClick();
        } else if (v.getId() == R.id.iv_right_btn) {
            if (callBack != null) callBack.onRightImgClick();
        } else if (v.getId() == R.id.iv_sec_right_btn) {
            if (callBack != null) callBack.onSecRightImgClick();
        } else if (v.getId() == R.id.tv_title) {
            if (callBack != null) callBack.onTitleClick();
        } else if (v.getId() == R.id.iv_back) {
            // Setting a CallBack replaces the default finish. A callback that still wants to close
            // the screen must do so in onLeftClick.
            if (callBack != null) callBack.onLeftClick();
            else activity.finish();
        }
    }

    /**
     * Passing null restores the default back behaviour and silences the other four buttons.
     */
    public void setClickListener(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * A resId of 0 updates the field but leaves the current drawable on ivBack.
     */
    public void setLeftImg(int resId) {
        this.leftImgRes = resId;
        if (resId != 0) {
            binding.ivBack.setImageResource(resId);
        }
    }

    /**
     * A resId of 0 only hides the image and does not bring the text button back; call
     * showRightText(true) for that.
     */
    public void setRightImg(int resId) {
        this.rightImgRes = resId;
        if (resId != 0) {
            binding.tvRightBtn.setVisibility(GONE);
            binding.ivRightBtn.setVisibility(View.VISIBLE);
            binding.ivRightBtn.setImageResource(resId);
        } else {
            binding.ivRightBtn.setVisibility(GONE);
        }
    }

    public void setRightSecImg(int resId) {
        this.secRightImgRes = resId;
        if (resId != 0) {
            binding.ivSecRightBtn.setVisibility(View.VISIBLE);
            binding.ivSecRightBtn.setImageResource(this.secRightImgRes);
        } else {
            binding.ivSecRightBtn.setVisibility(GONE);
        }
    }

    /**
     * Empty or null text is stored but changes no view. To hide the text button, use
     * showRightText(false).
     */
    public void setRightText(String text) {
        this.rightText = text;
        if (!TextUtils.isEmpty(text)) {
            binding.tvRightBtn.setVisibility(View.VISIBLE);
            binding.ivRightBtn.setVisibility(GONE);
            binding.tvRightBtn.setText(this.rightText);
        }
    }

    public void setRightTextColor(int color) {
        binding.tvRightBtn.setTextColor(color);
    }


    /**
     * Empty text leaves the previous title on screen, and the title field is not updated here.
     */
    public void setTitle(String text) {
        if (!TextUtils.isEmpty(text)) {
            binding.tvTitle.setText(text);
        }
    }

    public void setTitleBold() {
        binding.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so the rest of the bar does not shift.
     */
    public void showLeftImage(boolean isShow) {
        if (isShow) {
            binding.ivBack.setVisibility(VISIBLE);
        } else {
            binding.ivBack.setVisibility(INVISIBLE);
        }
    }

    public void showRightText(boolean show) {
        if (show) {
            binding.tvRightBtn.setVisibility(VISIBLE);
        } else {
            binding.tvRightBtn.setVisibility(GONE);
        }
    }

    /**
     * Subclasses must implement all five handlers, even those for buttons a screen hides.
     */
    public abstract static class CallBack {
        public abstract void onLeftClick();

        public abstract void onRightTextClick();

        public abstract void onRightImgClick();

        public abstract void onSecRightImgClick();

        public abstract void onTitleClick();
    }
}
