/*
 * Builds a settings-style row from the view_label layout, with a label, a description, an optional
 * right image, a red notification dot and a divider line. The three-argument constructor reads XML
 * attributes into the public fields. initView then inflates the binding and pushes those fields
 * into the child views, so every setter below needs the binding created there. A click on the row
 * itself always reaches dispatchCallBack, while clicks on the description or right image reach
 * onClick only after setOnCallback registers them. Both paths pass this LabelView, not the clicked
 * child, to the CallBack.
 */
package com.quatator.robotlife.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.ScreenUtils;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ViewLabelBinding;
import com.quatator.robotlife.uitils.ColorUtils;

public class LabelView extends LinearLayout implements View.OnClickListener {
    public ViewLabelBinding binding;
    public int labelColor;
    public String labelText;
    public int labelTextSize;
    public int descColor;
    public String descText;
    public int descTextSize;
    public int descImageRes;
    public CallBack callBack;
    /**
     * Shared by showNotify, showFlagNotify and showNotifyCenter, so it holds whichever of them ran
     * last, not the state of one particular indicator.
     */
    public boolean notifyVisible;
    /**
     * Stays -1 when the attribute is absent. When it is set, initView applies it after labelText,
     * so it wins if both attributes are given.
     */
    public int labelTextResource;
    public int descTextResource;
    public boolean showLine;


    public LabelView(Context context) {
        this(context, null);
    }


    public LabelView(Context context,
                     @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public LabelView(Context context,
                     @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sets UIUtils' context before the UIUtils calls below when the view is rendered in edit
        // mode rather than inside a running app.
        if (isInEditMode()) {
            UIUtils.setContext(context);
        }
        int defaultLabelColor = com.quatator.library.utils.UIUtils.getColor(com.quatator.library.R.color.text_color_2);

        int defaultDescColor = com.quatator.library.utils.UIUtils.getColor(com.quatator.library.R.color.text_color_9);

        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.LabelView, defStyleAttr, com.quatator.library.R.style.LoadingLayout_default);
        labelColor = typedArray.getColor(R.styleable.LabelView_LabelColor, defaultLabelColor);

        descColor = typedArray.getColor(R.styleable.LabelView_DescColor,defaultDescColor);

        // Sizes are read as plain integers and later applied in sp units: 16 for the label and 14
        // for the description unless overridden.
        labelTextSize = typedArray.getInteger(R.styleable.LabelView_LabelTextSize, 16);

        descTextSize = typedArray.getInteger(R.styleable.LabelView_DescTextSize, 14);

        int defaultDescImageRes = ColorUtils.setImageResource(com.quatator.library.R.mipmap.icon_place_holder, com.quatator.library.R.mipmap.icon_place_holder_okp,R.mipmap.icon_place_holder_useer);
        descImageRes = typedArray.getResourceId(R.styleable.LabelView_DescImage, defaultDescImageRes);

        // A string resource reference is resolved through AppStrings. A getResourceId result of 0
        // means the attribute was a literal or absent, so it falls back to the raw string, which
        // may be null.
        int appid = typedArray.getResourceId(R.styleable.LabelView_LabelText, 0);
        if (appid != 0) {
            labelText = AppStrings.getString(context, appid);
        } else {
            labelText = typedArray.getString(R.styleable.LabelView_LabelText);
        }

        int descid = typedArray.getResourceId(R.styleable.LabelView_DescText, 0);
        if (descid != 0) {
            descText = AppStrings.getString(context, descid);
        } else {
            descText = typedArray.getString(R.styleable.LabelView_DescText);
        }

        labelTextResource = typedArray.getResourceId(R.styleable.LabelView_LabelTextResource, -1);
        descTextResource = typedArray.getResourceId(R.styleable.LabelView_DescTextResource, -1);


        notifyVisible = typedArray.getBoolean(R.styleable.LabelView_showNotify, false);
        showLine = typedArray.getBoolean(R.styleable.LabelView_showLine, true);

        // Every attribute read must happen before this line, since the TypedArray must not be used
        // after it is recycled.
        typedArray.recycle();

        initView();
    }

    public final void initView() {

        // attachToRoot is true, so the inflated children are added directly under this
        // LinearLayout, and the binding stays the handle for them.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_label, this, true);

        if (!TextUtils.isEmpty(labelText)) {
            setLabel(labelText);
        }
        if (!TextUtils.isEmpty(descText)) {
            setDesc(descText);
        }
        // Runs after the plain-text branch, so a resource attribute overrides any LabelText or
        // DescText that was applied just above.
        if (labelTextResource != -1) {
            setLabel(AppStrings.getString(getContext(), labelTextResource));
        }
        if (descTextResource != -1) {
            setDesc(AppStrings.getString(getContext(), descTextResource));
        }

        // The notification dot is a 6dp by 6dp red oval used as tvNotify's background. showNotify
        // then decides whether it is visible, based on the showNotify attribute.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setSize(UIUtils.dp2Px(6), UIUtils.dp2Px(6));
        gradientDrawable.setColor(Color.RED);
        binding.tvNotify.setBackground(gradientDrawable);
        showNotify(notifyVisible);

        binding.tvLabel.setTextColor(labelColor);
        binding.tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelTextSize);

        binding.tvDesc.setTextColor(descColor);
        binding.tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, descTextSize);
        setGravity(Gravity.CENTER_VERTICAL);
        // This row-level listener does not go through ViewUtils.isValidClick, unlike onClick. A
        // tap anywhere on the row fires the callback whenever one is set.
        this.setOnClickListener((v) -> dispatchCallBack(v));
        binding.vLine.setVisibility(showLine ? View.VISIBLE : View.GONE);
    }

    public final void dispatchCallBack(View v) {
        CallBack callBack = this.callBack;
        if (callBack != null) {
            callBack.onCallBack(this);
        }
    }

    public String getDesc() {
        return binding.tvDesc.getText().toString();
    }

    public String getLabel() {
        return binding.tvLabel.getText().toString();
    }

    @Override
    public void onClick(View view) {
        // Taps that ViewUtils.isValidClick rejects are dropped before the id check. Only tvDesc
        // and ivRight, which are wired in setOnCallback, get through.
        if (!ViewUtils.isValidClick(view)) {
            return;
        }
        if (view.getId() == R.id.iv_right || view.getId() == R.id.tv_desc) {
            if (callBack != null) {
                callBack.onCallBack(this);
            }
            return;
        }
    }

    public void setDesc(@Nullable String desc) {
        binding.tvDesc.setText(desc);
    }

    /**
     * Colours only the range [start, end) of desc. For example, desc "Total 20" with start 6 and
     * end 8 colours "20". Indexes outside the text make setSpan throw IndexOutOfBoundsException.
     */
    public void setDescColor(@Nullable String desc, @Nullable int color, @Nullable int start, @Nullable int end) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(desc);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvDesc.setText(spannableStringBuilder);
    }

    /**
     * Forces a single line ending in an ellipsis, with the width capped at maxEmx ems.
     */
    public void setDescMaxEmx(@Nullable int maxEmx) {
        binding.tvDesc.setSingleLine();
        binding.tvDesc.setEllipsize(TextUtils.TruncateAt.END);
        binding.tvDesc.setMaxEms(maxEmx);
    }

    public void setDescTextColor(int color) {
        binding.tvDesc.setTextColor(color);
    }


    public void setLabel(@Nullable String label) {
        binding.tvLabel.setText(label);
    }

    public void setLabelColor(@Nullable int labelColor) {
        binding.tvLabel.setTextColor(labelColor);
    }

    public void setLabelMaxEmx(@Nullable int maxEmx) {
        binding.tvLabel.setSingleLine();
        binding.tvLabel.setEllipsize(TextUtils.TruncateAt.END);
        binding.tvLabel.setMaxEms(maxEmx);
    }

    public void setLabelWidth(int width) {
        binding.tvLabel.getLayoutParams().width = ScreenUtils.dip2px(getContext(), width);
    }

    /**
     * Must be called for taps on the description or right image to reach the callback. Without it,
     * only taps on the row as a whole do.
     */
    public void setOnCallback(CallBack callBack) {
        binding.tvDesc.setOnClickListener(this);
        binding.ivRight.setOnClickListener(this);
        this.callBack = callBack;
    }


    public void setRightImage(int id, int width, int height) {

        binding.ivRight.setImageResource(id);
        binding.ivRight.getLayoutParams().width = ScreenUtils.dip2px(getContext(), width);
        binding.ivRight.getLayoutParams().height = ScreenUtils.dip2px(getContext(), height);
    }

    public void setRightView(int id) {

        binding.ivRight.setImageResource(id);
        // Replaces all of tvDesc's padding, leaving only 16dp on the right and zero on the other
        // sides.
        binding.tvDesc.setPadding(0, 0, UIUtils.dp2Px(16), 0);
    }


    public void showFlagNotify(boolean show) {
        notifyVisible = show;
        if (show) {
            binding.vFlag.setVisibility(VISIBLE);
        } else {
            binding.vFlag.setVisibility(GONE);
        }
    }

    public void showNotify(boolean show) {
        notifyVisible = show;
        if (show) {
            binding.tvNotify.setVisibility(VISIBLE);
        } else {
            binding.tvNotify.setVisibility(GONE);
        }
    }


    public void showNotifyCenter(boolean show) {
        notifyVisible = show;
        if (show) {
            binding.tvNotifyCenter.setVisibility(VISIBLE);
        } else {
            binding.tvNotifyCenter.setVisibility(GONE);
        }
    }

    /**
     * A null Boolean throws NullPointerException when it is unboxed in the if.
     */
    public void showRight(Boolean display){
        if (display) {
            binding.ivRight.setVisibility(View.VISIBLE);
        }else {
            binding.ivRight.setVisibility(View.GONE);
        }
    }

    public interface CallBack {
        void onCallBack(View v);
    }

}
