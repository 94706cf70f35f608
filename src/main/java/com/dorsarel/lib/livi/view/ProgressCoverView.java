/*
 * Shows one label in two layers: a base text over the view's own background, and a white cover
 * text on a filled background inside a clip container whose width is a percentage of the view
 * width. setupViews builds both layers once, taking backgrounds and text size from styled
 * attributes or built-in defaults. onMeasure keeps the cover text at the full view size so the
 * narrower clip cuts it rather than shrinking it. setProgress sets the clip width, and
 * onSizeChanged reapplies the stored percent whenever the size changes.
 */
package com.dorsarel.lib.livi.view;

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

import com.dorsarel.lib.livi.a8.R;

import com.dorsarel.display.DimenUtil;

public class ProgressCoverView extends FrameLayout {

    public TextView baseText;
    public FrameLayout coverClip;
    public TextView coverText;
    /**
     * Last percent given to setProgress, 0 until set, kept so a size change can recompute the clip
     * width.
     */
    private int progress;

    public ProgressCoverView(Context context) {
        this(context, null);
    }

    public ProgressCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleRes is 0, so styling comes only from the XML attributes and the theme attribute.
        setupViews(context, attrs, defStyleAttr, 0);
    }

    public final void setupViews(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Default of 18sp converted to pixels, kept when attrs is null or the attribute is absent.
        int textSize = DimenUtil.spToPx(18);
        Drawable baseBackground = null, coverBackground = null;
        if (attrs != null) {
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
                    R.styleable.LiviProgressCoverView, defStyleAttr, defStyleRes);
            baseBackground = array.getDrawable(R.styleable.LiviProgressCoverView_pcv_base_background);
            coverBackground = array.getDrawable(R.styleable.LiviProgressCoverView_pcv_cover_background);
            textSize = array.getDimensionPixelSize(R.styleable.LiviProgressCoverView_pcv_textSize, textSize);
            array.recycle();
        }
        Resources resources = context.getResources();
        // Built-in drawables fill in for missing attributes, so both layers always have a
        // background.
        if (baseBackground == null) {
            baseBackground = resources.getDrawable(R.drawable.livi_shape_corners_8dp_stroke_1dp_blue1_white);
        }
        if (coverBackground == null) {
            coverBackground = resources.getDrawable(R.drawable.livi_shape_corners_8dp_blue1);
        }
        // The base background sits on the container itself, so it shows wherever the cover clip
        // does not reach.
        setBackground(baseBackground);

        baseText = new TextView(context);
        baseText.setGravity(Gravity.CENTER);
        // The size is already in pixels, so the PX unit avoids scaling it a second time.
        baseText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        baseText.setTextColor(resources.getColor(R.color.livi_mainc));
        LayoutParams baseParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added before the clip so it draws underneath the cover.
        addView(baseText, baseParams);

        // The cover container's width follows the progress and clips the full-size cover text
        coverClip = new FrameLayout(context);
        // coverClip starts with width 0, so no cover shows until a progress is set and laid out.
        LayoutParams coverParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        coverText = new TextView(context);
        // The background is on the text, not the clip, so the clip width cuts it along with the
        // label.
        coverText.setBackground(coverBackground);
        coverText.setGravity(Gravity.CENTER);
        coverText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        coverText.setTextColor(Color.WHITE);
        LayoutParams coverTextParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        coverClip.addView(coverText, coverTextParams);
        addView(coverClip, coverParams);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes come straight from the specs: an exact 300px width spec gives a 300px cover text
        // whatever the clip width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        ViewGroup.LayoutParams params = coverText.getLayoutParams();
        params.width = width;
        params.height = height;
        coverText.invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reapplies the stored percent to the new width: at 40, a change from 300px to 500px moves
        // the clip from 120px to 200px.
        setProgress(progress);
    }

    public void setProgress(int percent) {
        progress = percent;
        int w = getWidth();
        ViewGroup.LayoutParams params = coverClip.getLayoutParams();
        // Multiplying before dividing keeps integer precision, e.g. 300px at 40 gives 120px.
        // getWidth() is 0 before the first layout; onSizeChanged reapplies the stored progress.
        params.width = w * percent / 100;
        // setLayoutParams requests a layout so the new width takes effect.
        coverClip.setLayoutParams(params);
    }

    /**
     * Both layers get the same text so the white label lines up exactly over the base label.
     */
    public void setText(CharSequence text) {
        baseText.setText(text);
        coverText.setText(text);
    }
}
