/*
 * Shows one label twice to draw a text progress bar. A base TextView in the main color fills the
 * view over the base background. A white cover TextView on the fill background sits inside a
 * FrameLayout whose width is set to a percentage of the view's width. That container clips the
 * full-width cover text to its own bounds by default, so the left part of the label reads white on
 * the fill while the rest stays on the base. setProgress stores the percentage and resizes the
 * container, onSizeChanged reapplies it, and onMeasure keeps the cover text as wide as the whole
 * view.
 */
package com.dorsarel.lib.livi.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorsarel.lib.livi.ui.R;
import com.dorsarel.util.DisplayUtils;

/**
 * 进度条覆盖文字
 */
public class ProgressCoverView extends FrameLayout {
    public TextView baseText;
    public FrameLayout coverLayout;
    public TextView coverText;
    private int progress;

    public ProgressCoverView(Context context) {
        this(context, null);
    }

    public ProgressCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr, 0);
    }

    public ProgressCoverView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Styled attributes override the fallbacks only when attrs is given. The text size defaults to
     * 18sp converted to pixels and is applied with COMPLEX_UNIT_PX, because getDimensionPixelSize
     * also returns pixels.
     */
    public final void initViews(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Drawable baseBack = null, coverBack = null;
        int textSize = DisplayUtils.spToPx(18);
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LiviProgressCoverView, defStyleAttr, defStyleRes);
            baseBack = a.getDrawable(R.styleable.LiviProgressCoverView_pcv_base_background);
            coverBack = a.getDrawable(R.styleable.LiviProgressCoverView_pcv_cover_background);
            textSize = a.getDimensionPixelSize(R.styleable.LiviProgressCoverView_pcv_textSize, textSize);
            a.recycle();
        }
        Resources res = context.getResources();
        // A background left unset in the attributes falls back to the library's own shapes.
        if (baseBack == null) {
            baseBack = res.getDrawable(R.drawable.livi_shape_corners_8dp_stroke_1dp_blue1_white);
        }
        if (coverBack == null) {
            coverBack = res.getDrawable(R.drawable.livi_shape_corners_8dp_blue1);
        }
        setBackground(baseBack);
        baseText = new TextView(context);
        baseText.setGravity(Gravity.CENTER);
        baseText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        baseText.setTextColor(res.getColor(R.color.livi_mainc));
        LayoutParams baseLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Added first, so it is drawn under the cover container, which FrameLayout draws later and
        // therefore on top.
        addView(baseText, baseLayoutParams);

        coverLayout = new FrameLayout(context);
        // Starts at width 0, so nothing is covered until setProgress runs with a non-zero view
        // width.
        LayoutParams coverLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        coverText = new TextView(context);
        coverText.setBackground(coverBack);
        coverText.setGravity(Gravity.CENTER);
        coverText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        coverText.setTextColor(Color.WHITE);
        LayoutParams coverTextLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        coverLayout.addView(coverText, coverTextLayoutParams);
        addView(coverLayout, coverLayoutParams);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the spec sizes rather than the container's width, so the cover text spans the whole
        // view and its centered label sits exactly over baseText.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        ViewGroup.LayoutParams coverTextLayoutParams = coverText.getLayoutParams();
        coverTextLayoutParams.width = width;
        coverTextLayoutParams.height = height;
        coverText.invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rescales the fill for the new width: at progress 40, a change from 300px to 600px widens
        // the cover from 120px to 240px.
        setProgress(progress);
    }

    /**
     * pro is a percentage and is not clamped. Multiplying before dividing keeps small values from
     * rounding to 0: width 300px, pro 40 gives 120px. Before the first layout getWidth() is 0;
     * onSizeChanged then reapplies the stored progress.
     */
    public void setProgress(int pro) {
        progress = pro;
        int width = getWidth();
        int coverWidth = width * pro / 100;
        ViewGroup.LayoutParams coverLayoutLayoutParams = coverLayout.getLayoutParams();
        coverLayoutLayoutParams.width = coverWidth;
        coverLayout.setLayoutParams(coverLayoutLayoutParams);
    }

    /**
     * Both labels need the same text, otherwise the white part under the fill would not match the
     * text beside it.
     */
    public void setText(CharSequence text) {
        baseText.setText(text);
        coverText.setText(text);
    }
}
