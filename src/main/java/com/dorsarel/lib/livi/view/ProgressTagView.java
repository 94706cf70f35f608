/*
 * Draws a horizontal progress bar with a percentage tag and a round thumb that move along it.
 * setupViews stacks the children: the tag at the top left, then a grey track and a clip holding a
 * gradient bar, both starting under the tag's center, and a thumb centered on the bar's start.
 * onMeasure sets barWidth to the view width minus the tag width and reapplies the stored percent.
 * setProgress resizes the clip and shifts the tag and thumb by the same pixel amount. Before the
 * first measure barWidth is 0, so positions take effect only at the next measure.
 */
package com.dorsarel.lib.livi.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorsarel.lib.livi.a8.R;

import com.dorsarel.display.DimenUtil;

import com.dorsarel.ui.DrawableTinter;

public class ProgressTagView extends FrameLayout {

    /**
     * All in pixels; barWidth is written in onMeasure and is 0 before it.
     */
    public int tagWidth, tagHeight, barHeight, thumbSize, barWidth;
    public TextView tagText;
    public View track;
    public FrameLayout progressClip;
    public View progressBar;
    public View thumb;
    /**
     * Stored so onMeasure can reposition everything after the width changes.
     */
    private int progressPercent;

    public ProgressTagView(Context context) {
        this(context, null);
    }

    public ProgressTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context, attrs);
    }

    public final void setupViews(Context context, AttributeSet attrs) {
        Resources resources = context.getResources();
        // The tag size mixes sp for its text with dp for padding, so it grows with the user's font
        // scale.
        tagWidth = DimenUtil.spToPx(30) + DimenUtil.dpToPx(12);
        tagHeight = DimenUtil.spToPx(12) + DimenUtil.dpToPx(10);
        barHeight = DimenUtil.dpToPx(4);
        thumbSize = DimenUtil.dpToPx(14);
        // The bar starts under the center of the tag at progress 0
        int tagLeft = tagWidth / 2;

        tagText = new TextView(context);
        // Plain setTextSize is in sp, matching the 12sp used for tagHeight.
        tagText.setTextSize(12);
        tagText.setTextColor(Color.WHITE);
        // setBackgroundTintList exists from API 21; older versions get a drawable tinted up front
        // by DrawableTinter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tagText.setBackgroundResource(R.drawable.livi_progress_tag);
            tagText.setBackgroundTintList(resources.getColorStateList(R.color.livi_mainc));
        } else {
            tagText.setBackground(DrawableTinter.getInstance().tint(context, R.drawable.livi_progress_tag, resources.getColor(R.color.livi_mainc)));
        }
        // Bottom padding moves the centered label slightly up within the tag.
        tagText.setPadding(0, 0, 0, DimenUtil.dpToPx(3));
        tagText.setGravity(Gravity.CENTER);
        LayoutParams tagParams = new LayoutParams(tagWidth, tagHeight);
        addView(tagText, tagParams);

        track = new View(context);
        track.setBackgroundResource(R.drawable.livi_shape_corners_5dp_e8);
        LayoutParams trackParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
        // The track sits 8dp below the tag.
        trackParams.topMargin = tagHeight + DimenUtil.dpToPx(8);
        trackParams.leftMargin = tagLeft;
        addView(track, trackParams);

        progressClip = new FrameLayout(context);
        // Width 0 hides all progress until setProgress or onMeasure gives it a width.
        LayoutParams progressParams = new LayoutParams(0, barHeight);
        progressParams.topMargin = tagHeight + DimenUtil.dpToPx(8);
        progressParams.leftMargin = tagLeft;
        progressBar = new View(context);
        progressBar.setBackgroundResource(R.drawable.livi_shape_corners_5dp_gradient_blue3_blue1);
        // onMeasure later fixes this bar to the full barWidth, so the gradient spans the whole bar
        // and the clip reveals only part of it.
        LayoutParams barProgressParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
        progressClip.addView(progressBar, barProgressParams);
        addView(progressClip, progressParams);

        thumb = new View(context);
        thumb.setBackgroundResource(R.drawable.livi_shape_circle_stroke_4dp_blue1_white);
        LayoutParams thumbParams = new LayoutParams(thumbSize, thumbSize);
        // With a 14dp thumb at tagHeight+3dp and a 4dp bar at tagHeight+8dp, both centers fall at
        // tagHeight+10dp.
        thumbParams.topMargin = tagHeight + DimenUtil.dpToPx(3);
        // Shifting left by half the thumb's 14dp centers it on the bar's start.
        thumbParams.leftMargin = tagLeft - DimenUtil.dpToPx(7);
        addView(thumb, thumbParams);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With width 400px and tagWidth 60px, barWidth is 340px; starting at 30px, the bar ends at
        // 370px, leaving half a tag on each side so the tag can center over either end.
        barWidth = width - tagWidth;
        ViewGroup.LayoutParams params = this.track.getLayoutParams();
        params.width = barWidth;
        this.track.invalidate();
        params = this.progressBar.getLayoutParams();
        params.width = barWidth;
        this.progressBar.invalidate();
        // For example, barWidth 340px at 50 percent gives a 170px clip and a 170px shift.
        int w = barWidth * progressPercent / 100;
        this.progressClip.getLayoutParams().width = w;
        // Translation moves the tag and thumb without a relayout; the tag's center lands on the
        // clip's right edge.
        this.tagText.setTranslationX(w);
        this.thumb.setTranslationX(w);
        // Measures again so the widths just written into the children's params are used in this
        // pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setProgress(int percent) {
        progressPercent = percent;
        // Before the first measure barWidth is 0, so nothing moves yet; onMeasure reapplies the
        // stored percent.
        int w = barWidth * percent / 100;
        ViewGroup.LayoutParams params = progressClip.getLayoutParams();
        params.width = w;
        progressClip.setLayoutParams(params);
        tagText.setTranslationX(w);
        thumb.setTranslationX(w);
        // The label shows the percent as given, with no clamping.
        tagText.setText(percent + "%");
    }
}
