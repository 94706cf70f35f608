/*
 * A title bar view that inflates view_title_sub into itself. It shows a title, an optional
 * subtitle, a back image, a right text or image button, a second right image and a notify badge.
 * The constructor reads XML attributes into the public fields, and initViews then pushes those
 * fields into the bound views through the setters. That order matters because the setters need
 * binding to exist. Clicks on the five child views all go through onClick, which forwards them to
 * an optional CallBack.
 */
package com.quatator.robotlife.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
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
import com.quatator.robotlife.databinding.ViewTitleSubBinding;

public class SubTitleView extends LinearLayout implements View.OnClickListener {

    public ViewTitleSubBinding binding;
    public CallBack callBack;
    public Context context;
    public String title = "";
    public int leftImg;
    public int rightImg = 0;
    public String rightText = "";
    public int secRightImg = 0;
    public boolean notify;
    ConstraintLayout mClHead;

    public SubTitleView(Context context) {
        this(context, null);
    }

    public SubTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Two styleables are read: TitleView for the text and images, and the app's LabelView for
        // the badge. notify must be set here, before initViews, because initViews passes the field
        // to showNotify.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.quatator.library.R.styleable.TitleView);
        title = loadStringAttr(context, typedArray, com.quatator.library.R.styleable.TitleView_title);
        leftImg = typedArray.getResourceId(com.quatator.library.R.styleable.TitleView_left_img, 0);
        rightImg = typedArray.getResourceId(com.quatator.library.R.styleable.TitleView_right_img, 0);
        secRightImg = typedArray.getResourceId(com.quatator.library.R.styleable.TitleView_sec_right_img, 0);
        TypedArray labelArray = context.obtainStyledAttributes(attrs, R.styleable.LabelView);
        notify = labelArray.getBoolean(R.styleable.LabelView_showNotify, false);
        labelArray.recycle();
        rightText = loadStringAttr(context, typedArray, com.quatator.library.R.styleable.TitleView_right_text);
        String subTitle = loadStringAttr(context, typedArray, com.quatator.library.R.styleable.TitleView_sub_title);
        typedArray.recycle();

        initViews(context);
        // The subtitle is not kept in a field, so it is applied only after initViews has created
        // binding.
        setSubTitle(subTitle);
    }

    // Prefers a string resource (resolved through AppStrings) over a literal attribute value
    public static String loadStringAttr(Context context, TypedArray a, int index) {
        // A nonzero id means the attribute referenced a resource, e.g. title="@string/home", which
        // is resolved through AppStrings. Otherwise the literal text is returned, e.g.
        // title="Home", or null when the attribute is absent.
        int resId = a.getResourceId(index, 0);
        if (resId != 0) {
            return AppStrings.getString(context, resId);
        } else {
            return a.getString(index);
        }
    }

    public final void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        this.binding = DataBindingUtil.inflate(inflater,R.layout.view_title_sub,this, true);
        binding.tvRightBtn.setOnClickListener(this::onClick);
        binding.ivRightBtn.setOnClickListener(this::onClick);
        binding.ivSecRightBtn.setOnClickListener(this::onClick);
        binding.ivBack.setOnClickListener(this::onClick);
        binding.tvTitle.setOnClickListener(this::onClick);
        // This applies the badge visibility from the attribute read in the constructor, or false
        // by default.
        showNotify(notify);

        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (leftImg != 0) {
            setLeftImg(leftImg);
        }

        // The right text is applied before the right image. When both are set, setRightImg hides
        // the text button, so the image wins.
        if (!TextUtils.isEmpty(rightText)) {
            setRightText(rightText);
        }
        if (rightImg != 0) {
            setRightImg(rightImg);
        }

        if (secRightImg != 0) {
            setRightSecImg(secRightImg);
        }
        // The bar is given full width and a fixed height of 56dp, converted to pixels for the
        // current density.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dp2Px(context, 56));
        setLayoutParams(params);
    }


    @Override
    public void onClick(View v) {
        // Clicks that ViewUtils.isValidClick rejects are dropped before any dispatch.
        if (!ViewUtils.isValidClick(v)) {
            return;
        }

        if (v.getId() == R.id.tv_right_btn) {
            if (callBack != null) {
                callBack.onRightTextClick();
            }
        } else if (v.getId() == R.id.iv_right_btn) {
            if (callBack != null) {
                callBack.onRightImgClick();
            }
        }else if (v.getId() == R.id.iv_sec_right_btn) {
            if (callBack != null) {
                callBack.onSecRightImgClick();
            }
        }else if (v.getId() == R.id.tv_title) {
            if (callBack != null) {
                callBack.onTitleClick();
            }
        }else if (v.getId() == R.id.iv_back) {
            if (callBack != null) {
                callBack.onLeftClick();
            } else if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.finish();
            }
        }
    }

    public void setClickListener(CallBack clickListener) {
        callBack = clickListener;
    }

    /**
     * CallBack is a class with empty methods, so a listener overrides only the events it needs.
     * Events it leaves alone are ignored.
     */
    public static class CallBack {
        public void onLeftClick() {
        }

        public void onRightTextClick() {
        }

        public void onRightImgClick() {
        }
        public void onSecRightImgClick() {
        }
        public void onTitleClick() {
        }
    }


    /**
     * A zero id is stored but leaves the current back image unchanged.
     */
    public void setLeftImg(int leftImg) {
        this.leftImg = leftImg;
        if (leftImg != 0) {
            binding.ivBack.setImageResource(leftImg);
        }
    }

    /**
     * A nonzero image replaces the right text button. Zero hides the image but does not bring the
     * text button back.
     */
    public void setRightImg(int rightImg) {
        this.rightImg = rightImg;

        if (rightImg != 0) {
            binding.tvRightBtn.setVisibility(GONE);
            binding.ivRightBtn.setVisibility(VISIBLE);
            binding.ivRightBtn.setImageResource(rightImg);
        } else {
            binding.ivRightBtn.setVisibility(GONE);
        }
    }

    /**
     * The second right image is independent of the right text and image pair, and zero hides it.
     */
    public void setRightSecImg(int rightImg) {
        this.secRightImg = rightImg;

        if (rightImg != 0) {
            binding.ivSecRightBtn.setVisibility(VISIBLE);
            binding.ivSecRightBtn.setImageResource(secRightImg);
        } else {
            binding.ivSecRightBtn.setVisibility(GONE);
        }
    }

    /**
     * Null or empty text is stored but changes no view, so any earlier text or image stays shown.
     */
    public void setRightText(String rightText) {
        this.rightText = rightText;

        if (!TextUtils.isEmpty(rightText)) {
            binding.tvRightBtn.setVisibility(VISIBLE);
            binding.ivRightBtn.setVisibility(GONE);
            binding.tvRightBtn.setText(this.rightText);
        }
    }

    /**
     * Null or empty input hides the subtitle completely, so it takes up no space.
     */
    public void setSubTitle(String subTitle) {
        if (subTitle != null && !subTitle.isEmpty()) {
            binding.subTitle.setVisibility(VISIBLE);
            binding.subTitle.setText(subTitle);
        } else {
            binding.subTitle.setVisibility(GONE);
        }
    }

    /**
     * Empty input is ignored and the title field is not updated here, so the previous title
     * remains.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the back image's space, so the other views in the bar do
     * not shift.
     */
    public void showLeftImage(boolean show) {
        if (show) {
            binding.ivBack.setVisibility(View.VISIBLE);
        } else {
            binding.ivBack.setVisibility(INVISIBLE);
        }
    }

    public void showNotify(boolean show) {
        this.notify = show;
        if (notify) {
            binding.tvNotify.setVisibility(View.VISIBLE);
        } else {
            binding.tvNotify.setVisibility(View.GONE);
        }
    }

    /**
     * Only the text button's visibility changes. The right image button is left as it is.
     */
    public void showRightText(boolean show) {
        if (show) {
            binding.tvRightBtn.setVisibility(View.VISIBLE);
        } else {
            binding.tvRightBtn.setVisibility(View.GONE);
        }
    }

}
