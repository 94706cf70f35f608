/*
 * Draws a horizontal progress bar with a percentage tag riding above its end. A grey track, a fill
 * container clipping a track-wide gradient view, a circular dot and the tag are all stacked in
 * this FrameLayout. The track and fill start half a tag width from the left, and onMeasure sets
 * the track to the view width minus one tag width, so the tag stays inside the view from 0 to 100.
 * setProgress stores the percentage, resizes the fill and shifts the tag and dot by the fill
 * width; onMeasure repeats this, so progress set before layout still takes effect.
 */
package com.dorsarel.lib.livi.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorsarel.lib.livi.ui.R;
import com.dorsarel.util.DisplayUtils;

/**
 * 带标签的进度条
 */
public class ProgressTagView extends FrameLayout {

    public ProgressTagView(Context context) {
        this(context, null);
    }

    public ProgressTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public ProgressTagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    // 标签视图
    public TextView tagText;
    // 进度槽宽度
    public int trackWidth;
    // 标签的尺寸
    public int tagWidth, tagHeight;
    // 进度条的厚度
    public int barHeight;
    // 进度指针的宽高
    public int dotSize;
    // 进度条背景
    public View trackView;
    // 填充的进度
    public FrameLayout fillLayout;
    // 填充的进度条
    public View fillView;
    // 进度指针
    public View dotView;
    /**
     * Stored so onMeasure can recompute the fill, tag and dot positions when the width changes.
     */
    private int progress;

    /**
     * Sizes are fixed in code: the tag is 30sp plus 12dp wide and 12sp plus 10dp high, and the bar
     * and dot sit below it.
     */
    public final void initViews(Context context, AttributeSet attrs) {
        Resources res = context.getResources();
        // 标签的尺寸
        tagWidth = DisplayUtils.spToPx(30) + DisplayUtils.dpToPx(12);
        tagHeight = DisplayUtils.spToPx(12) + DisplayUtils.dpToPx(10);
        // 进度条的厚度
        barHeight = DisplayUtils.dpToPx(4);
        // 指针尺寸
        dotSize = DisplayUtils.dpToPx(14);
        // Half a tag width, so that when the tag's left edge is translated by the fill width, its
        // center lands on the fill end. Example: a tag of 80px gives a margin of 40px, and a fill
        // of 100px puts the tag at 100 to 180 with its center at 140, which is 40 + 100.
        int barMarginLeft = tagWidth / 2;
        // 初始化标签
        tagText = new TextView(context);
        // Unitless setTextSize is in sp.
        tagText.setTextSize(12);
        tagText.setTextColor(Color.WHITE);
        tagText.setBackgroundResource(R.drawable.livi_progress_tag);
        tagText.setBackgroundTintList(res.getColorStateList(R.color.livi_mainc));
        tagText.setPadding(0, 0, 0, DisplayUtils.dpToPx(3));
        tagText.setGravity(Gravity.CENTER);
        LayoutParams tagTextLayoutParams = new LayoutParams(tagWidth, tagHeight);
        addView(tagText, tagTextLayoutParams);
        // 进度槽
        trackView = new View(context);
        trackView.setBackgroundResource(R.drawable.livi_shape_corners_5dp_e8);
        LayoutParams barLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
        // The 8dp gap below the tag plus half the 4dp bar puts the bar's center 10dp under the
        // tag. The dot's 3dp top margin plus half of its 14dp size puts its center at the same
        // height.
        barLayoutParams.topMargin = tagHeight + DisplayUtils.dpToPx(8);
        barLayoutParams.leftMargin = barMarginLeft;
        addView(trackView, barLayoutParams);
        // 填充进度
        fillLayout = new FrameLayout(context);
        LayoutParams fillLayoutParams = new LayoutParams(0, barHeight);
        fillLayoutParams.topMargin = tagHeight + DisplayUtils.dpToPx(8);
        fillLayoutParams.leftMargin = barMarginLeft;
        // The gradient view is as wide as the whole track while its container is cut to the fill
        // width, so the gradient keeps its full length and only its left part shows.
        fillView = new View(context);
        fillView.setBackgroundResource(R.drawable.livi_shape_corners_5dp_gradient_blue3_blue1);
        LayoutParams fillViewLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
        fillLayout.addView(fillView, fillViewLayoutParams);
        addView(fillLayout, fillLayoutParams);
        // 指针位置
        dotView = new View(context);
        dotView.setBackgroundResource(R.drawable.livi_shape_circle_stroke_4dp_blue1_white);
        LayoutParams dotLayoutParams = new LayoutParams(dotSize, dotSize);
        dotLayoutParams.topMargin = tagHeight + DisplayUtils.dpToPx(3);
        // Subtracting 7dp, half of the 14dp dot, centers the dot horizontally on the fill end.
        dotLayoutParams.leftMargin = barMarginLeft - DisplayUtils.dpToPx(7);
        addView(dotView, dotLayoutParams);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Leaves half a tag width on each side. At 100 the tag's left edge moves to trackWidth, so
        // its right edge ends at trackWidth + tagWidth, which is the view width.
        trackWidth = width - tagWidth;
        trackView.getLayoutParams().width = trackWidth;
        trackView.invalidate();
        fillView.getLayoutParams().width = trackWidth;
        fillView.invalidate();
        int fillWidth = trackWidth * progress / 100;
        fillLayout.getLayoutParams().width = fillWidth;
        // Translation moves the tag and dot without changing their layout params.
        tagText.setTranslationX(fillWidth);
        dotView.setTranslationX(fillWidth);
        // The second measure pass applies the widths just written into the children's layout
        // params.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * trackWidth is 0 until the first measure, which then reapplies pro; pro is not clamped.
     * Example: track 240px and pro 25 give 60px, and the tag and dot move by the same 60px.
     */
    public void setProgress(int pro) {
        progress = pro;
        int width = trackWidth * pro / 100;
        ViewGroup.LayoutParams coverLayoutLayoutParams = fillLayout.getLayoutParams();
        coverLayoutLayoutParams.width = width;
        fillLayout.setLayoutParams(coverLayoutLayoutParams);
        // 更新指针位置
        tagText.setTranslationX(width);
        dotView.setTranslationX(width);
        // The tag text is only set here, so the tag stays empty until setProgress is first called.
        tagText.setText(pro + "%");
    }
}
