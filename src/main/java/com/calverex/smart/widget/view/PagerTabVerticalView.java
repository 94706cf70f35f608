/*
 * A vertical tab item that inflates a layout with a title, an icon-font glyph, an image icon
 * loaded through Fresco and a dot marker, and gives setters to fill and style them. The icon
 * container rv is shown when setIconFont or setIconImage gets a non-null value and hidden when
 * either gets null. Both share that container, so a null call to one also hides an icon set by the
 * other. updateFount swaps the icon-font typeface, and updateStyle applies sizes, colours and
 * background in one call.
 */
package com.calverex.smart.widget.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Px;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.calverex.smart.baseuicomponents.R;
import com.calverex.smart.widget.ThingSimpleDraweeView;

public class PagerTabVerticalView extends RelativeLayout {
    private TextView mTitle;
    private TextView mIconFont;
    private Typeface mFont = Typeface.DEFAULT;
    private ImageView mDot;
    private RelativeLayout rv;
    private ThingSimpleDraweeView mIcon;

    private void initView(Context mContext) {
        // Because this is passed as root, the layout's children are attached to this view, and the
        // lookups below find them there.
        View view = LayoutInflater.from(mContext).inflate(R.layout.thing_base_ui_tab_layout_vertical_item, this);
        mTitle = (TextView) view.findViewById(R.id.tv_title);
        mIconFont = (TextView) view.findViewById(R.id.tv_iconfont);
        mDot = (ImageView) view.findViewById(R.id.iv_dot);
        mIcon = (ThingSimpleDraweeView) view.findViewById(R.id.icon);
        rv = (RelativeLayout) view.findViewById(R.id.rl_rv);

        // Icon glyphs use Typeface.DEFAULT until updateFount supplies another typeface.
        mIconFont.setTypeface(mFont);
    }

    public PagerTabVerticalView(Context context) {
        super(context);
        initView(context);
    }

    public PagerTabVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void hideDot() {
        mDot.setVisibility(View.INVISIBLE);
    }

    public void setIconFont(Spanned iconFont) {
        if (iconFont != null) {
            rv.setVisibility(VISIBLE);
            mIconFont.setText(iconFont);
        } else {
            rv.setVisibility(GONE);
        }
    }

    public void setIconImage(Uri iconImage) {
        if (iconImage != null) {
            rv.setVisibility(VISIBLE);
            // Progressive rendering lets a progressive JPEG appear in stages while it downloads,
            // and auto-play starts animated images as soon as they load.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(iconImage).setProgressiveRenderingEnabled(true).build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setAutoPlayAnimations(true)
                    .build();
            mIcon.setController(controller);
        } else {
            rv.setVisibility(GONE);
        }
    }

    /**
     * A null or empty title leaves the previous text and visibility in place, so this method never
     * hides the title.
     */
    public void setTitle(String mTitleStr) {
        if (!TextUtils.isEmpty(mTitleStr)) {
            mTitle.setVisibility(VISIBLE);
            mTitle.setText(mTitleStr);
        }
    }

    public void showDot() {
        mDot.setVisibility(View.VISIBLE);
    }

    public void updateFount(Typeface typeFace) {
        // typeFace must be non-null because equals is called on it; an equal typeface skips the
        // reset.
        if (!typeFace.equals(mFont)) {
            mFont = typeFace;
            if (mIconFont != null) {
                mIconFont.setTypeface(typeFace);
            }
        }
    }

    /**
     * Both sizes are in pixels (COMPLEX_UNIT_PX), and style is a Typeface style constant passed to
     * defaultFromStyle.
     */
    public void updateStyle(@Px float titleSize, int textColor, int style,
                            @Px float iconSize, boolean isTextType, int bgColor) {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        mTitle.setTextColor(textColor);
        mTitle.setTypeface(Typeface.defaultFromStyle(style));

        mIconFont.setTextColor(textColor);
        mIconFont.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize);

        // The image icon is tinted with the text colour only when isTextType is true; otherwise
        // any earlier colour filter stays.
        if (isTextType) {
            mIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
        }

        setBackgroundColor(bgColor);
    }
}
