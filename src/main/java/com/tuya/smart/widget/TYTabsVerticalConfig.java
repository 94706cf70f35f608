/*
 * Holds the shared style state for a vertical tab strip and applies it to tab views and to a
 * vertical indicator line beside them. setTypedArray must run first: it stores the Context and
 * fills the style bean from XML attributes, and after that setTheme and the setters can overwrite
 * single values. updateTitleStyle and setTabStyle push the selected or unselected text, icon and
 * background style to tab views, and showIndicator attaches the line to the end edge of a
 * RelativeLayout. As the pager scrolls, dynamicScrollIndicator or transformScrollIndicator turns
 * position and offset into the line's top and bottom coordinates.
 */
package com.tuya.smart.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.tuya.smart.TYThemeUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.baseuicomponents.R;
import com.tuya.smart.loader.UiConfigLoader;
import com.tuya.smart.utils.TYFontUtils;
import com.tuya.smart.widget.bean.TabsDataBean;
import com.tuya.smart.widget.bean.TabsStyleBean;
import com.calverex.smart.widget.view.PagerTabVerticalView;
import com.tuya.smart.widget.view.ScrollableVerticalLine;

public class TYTabsVerticalConfig  {
    public static final int INDICATOR_SCROLL_MODE_DYNAMIC=0;
    public static final int INDICATOR_SCROLL_MODE_TRANSFORM=1;
    /**
     * Single style store that every method here reads; getBean hands out this same instance, so
     * changes made through it affect all later styling.
     */
    private final TabsStyleBean styleBean=new TabsStyleBean();
    private Context mContext;
    /**
     * Takes its thickness and corner radius from the bean as it stands at call time, and needs the
     * Context stored by setTypedArray.
     */
    public ScrollableVerticalLine addScrollableLine(){
        ScrollableVerticalLine scrollableVerticalLine=new ScrollableVerticalLine(mContext);
        scrollableVerticalLine.setIndicatorStyle(styleBean.indicatorLineWidth,styleBean.indicatorLineRadius);
        return scrollableVerticalLine;
    }
    /**
     * Moves the indicator in two halves, a stretch and then a shrink. Up to an offset of 0.5 the
     * top stays centered in the current tab while the bottom grows toward the next tab's centered
     * line end. After 0.5 the bottom stays there while the top moves down to the next tab's
     * centered line start.
     */
    public void dynamicScrollIndicator(int position, float positionOffset, LinearLayout mTabLayout, ScrollableVerticalLine mScrollableLine){
        // Positions at or past the child count are ignored; for the last tab there is no next
        // child, so nextHeight stays 0.
        if(mTabLayout!=null&&mTabLayout.getChildCount()>position){
            final View selectedTitle = mTabLayout.getChildAt(position);
            int selectHeight=  selectedTitle.getTop();
            float nextHeight = 0;
            float height = selectedTitle.getHeight();
            View nextChild = mTabLayout.getChildAt(position + 1);
            if (nextChild != null) {
                nextHeight = nextChild.getHeight() ;
            }
            float y;
            float y1;
            // In auto mode the line height follows the tab minus the tabToTab padding on both
            // sides, matching the padding set in setTabViewLayoutParams; the first half uses the
            // current tab and the second half uses the next one.
            int mIndicatorLineHeight = styleBean.indicatorLineHeight;
            if (positionOffset <= 0.5) {
                if (styleBean.indicatorLineScrollMode == TYTabsConfig.LineScrollType.auto) {
                    mIndicatorLineHeight = (int) height - styleBean.tabToTab * 2;
                }
                y = selectHeight + (height - mIndicatorLineHeight) / 2;
                y1 = (selectedTitle.getBottom() - (height - mIndicatorLineHeight) / 2) + (2 * positionOffset * (nextHeight - (nextHeight - mIndicatorLineHeight) / 2 + (height - mIndicatorLineHeight) / 2));
            }else {
                if (styleBean.indicatorLineScrollMode == TYTabsConfig.LineScrollType.auto) {
                    mIndicatorLineHeight = (int) nextHeight - styleBean.tabToTab * 2;
                }
                // The factor 2 × (offset − 0.5) runs from 0 to 1, carrying y from the current line
                // start to the next tab's top plus (nextHeight − line) / 2.
                y = selectHeight + (height - mIndicatorLineHeight) / 2 + (2 * (float) (positionOffset - 0.5)) * (height- (height - mIndicatorLineHeight) / 2 + (nextHeight - mIndicatorLineHeight) / 2);
                // Held at the next tab's centered line end for the whole second half; these
                // coordinates assume the next tab starts where the selected one ends.
                y1 = nextHeight + (selectedTitle.getBottom() - (nextHeight - mIndicatorLineHeight) / 2);
            }
            // y is the line's top and y1 its bottom, both in the tab layout's coordinates.
            mScrollableLine.updateScrollLineWidth(y,y1,styleBean.indicatorLineColor);
        }

    }
    @SuppressLint("all")
    public void setSelectTextColor(int color){
        styleBean.selectTextColor =color;
        L.d("tabs","setSelectTextColor: "+ styleBean.selectTextColor);
    }
    /**
     * Position 0 gets the selected style and every other position gets the unselected one, so tabs
     * are styled as they would look with the first tab selected.
     */
    public void setTabStyle(PagerTabVerticalView textView,int position){
        if(position==0){
            textView.updateStyle(styleBean.selectTextSize,styleBean.selectTextColor,styleBean.selectTextStyle,styleBean.ptSelectIconFontSize,styleBean.isIconColorFilter, styleBean.selectBackgroundColor);
        }else {
            textView.updateStyle(styleBean.unSelectTextSize,styleBean.unSelectTextColor,styleBean.unSelectTextStyle,styleBean.unSelectIconFontSize,styleBean.isIconColorFilter, styleBean.unSelectBackgroundColor);
        }
    }
    /**
     * Reads a themed config by name and overwrites only the values it provides: zero colors, empty
     * fonts and non-positive sizes leave the current value in place.
     */
    @SuppressLint("all")
    public void setTheme(String theme) {
        if (theme == null) {
            return;
        }
        try {
            TabsDataBean config = UiConfigLoader.getConfig(theme, TabsDataBean.class);
            if (config == null) {
                return;
            }
            if (config.getSelectColor() != 0) {
                styleBean.selectTextColor = config.getSelectColor();
            }
            if (config.getColor() != 0) {
                styleBean.unSelectTextColor = config.getColor();
            }
            if (!TextUtils.isEmpty(config.getSelectFont())) {
                // The parsed font holds the size in dp at index 0 and the text style at index 1;
                // the size is applied only when positive, but the style is always applied.
                int[] result = TYFontUtils.getFont(config.getSelectFont());
                if (result[0] > 0) {
                    styleBean.selectTextSize = TYThemeUtil.dp2px(mContext, result[0]);
                }
                styleBean.selectTextStyle = result[1];
                L.d("tabs","setTheme selectTextStyle: "+ styleBean.selectTextColor);
            }
            if (!TextUtils.isEmpty(config.getFont())) {
                int[] result = TYFontUtils.getFont(config.getFont());
                if (result[0] > 0) {
                    styleBean.unSelectTextSize = TYThemeUtil.dp2px(mContext, result[0]);
                }
                styleBean.unSelectTextStyle = result[1];
            }
            if (config.getSlipperColor() != 0) {
                styleBean.indicatorLineColor = config.getSlipperColor();
            }
            if (config.getSlipperWidth(mContext) > 0) {
                styleBean.indicatorLineWidth = config.getSlipperWidth(mContext);
            }
            if (config.getSlipperHeight(mContext) > 0) {
                // A configured indicator height also sets the radius to half of it (integer
                // division), which gives fully rounded ends.
                styleBean.indicatorLineHeight = config.getSlipperHeight(mContext);
                styleBean.indicatorLineRadius = config.getSlipperHeight(mContext) / 2;
            }
            if(config.getSelectBackgroundColor()!=0){
                styleBean.selectBackgroundColor=config.getSelectBackgroundColor();
            }
            if(config.getBackgroundColor()!=0){
                styleBean.unSelectBackgroundColor=config.getBackgroundColor();
            }
        } catch (Exception e) {
            // Any failure while reading is only printed, so values applied before it stay in
            // place.
            e.printStackTrace();
        }
    }
    public void setTypedArray(Context context, AttributeSet attrs){
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PagerTab);

        styleBean.selectTextSize = typedArray.getDimension(R.styleable.PagerTab_ptSelectTextSize, TYThemeUtil.dp2px(context, 14));
        styleBean.selectTextColor = typedArray.getColor(R.styleable.PagerTab_ptSelectTextColor, ContextCompat.getColor(context, R.color.ty_base_ui_themed_tab_selected_text_color));
        styleBean.selectTextStyle = typedArray.getInt(R.styleable.PagerTab_ptSelectTextStyle, 1);
        styleBean.selectBackgroundColor=typedArray.getColor(R.styleable.PagerTab_ptSelectBackgroundColor, ContextCompat.getColor(context, R.color.ty_theme_color_b1));
        styleBean.ptSelectIconFontSize = typedArray.getDimension(R.styleable.PagerTab_ptSelectIconFontSize, TYThemeUtil.dp2px(context, 14));

        styleBean.unSelectTextSize = typedArray.getDimension(R.styleable.PagerTab_ptUnSelectTextSize, TYThemeUtil.dp2px(context, 14));
        styleBean.unSelectTextColor = typedArray.getColor(R.styleable.PagerTab_ptUnSelectTextColor, ContextCompat.getColor(context, R.color.ty_base_ui_themed_tab_unselected_text_color));
        styleBean.unSelectTextStyle = typedArray.getInt(R.styleable.PagerTab_ptUnSelectTextStyle, 0);
        styleBean.unSelectBackgroundColor=typedArray.getColor(R.styleable.PagerTab_ptUnSelectBackgroundColor, ContextCompat.getColor(context, R.color.ty_theme_color_b1));
        styleBean.unSelectIconFontSize = typedArray.getDimension(R.styleable.PagerTab_ptUnSelectIconFontSize, TYThemeUtil.dp2px(context, 14));

        styleBean.indicatorToEnd = (int) typedArray.getDimension(R.styleable.PagerTab_ptIndicatorToEnd, 0);
        styleBean.tabToTab = (int) typedArray.getDimension(R.styleable.PagerTab_ptTabToTab, TYThemeUtil.dp2px(context, 12));

        // These three are read with getInt, so the attribute value is taken as a plain integer,
        // while the fallback is the dp value converted to pixels.
        styleBean.indicatorLineWidth =typedArray.getInt(R.styleable.PagerTab_ptIndicatorLineWidth, TYThemeUtil.dp2px(mContext, 3));
        styleBean.indicatorLineHeight =typedArray.getInt(R.styleable.PagerTab_ptIndicatorLineHeight, TYThemeUtil.dp2px(mContext, 20));
        styleBean.indicatorLineRadius =typedArray.getInt(R.styleable.PagerTab_ptIndicatorLineRadius, TYThemeUtil.dp2px(mContext, 3));
        styleBean.indicatorLineColor = typedArray.getColor(R.styleable.PagerTab_ptIndicatorLineColor, ContextCompat.getColor(context, R.color.ty_base_ui_themed_tab_indicator_color));
        styleBean.hasIndicator=typedArray.getBoolean(R.styleable.PagerTab_ptHasIndicator,true);

        // Recycled only after every value has been copied into the bean.
        typedArray.recycle();
    }

    /**
     * When the indicator is enabled, the line is removed at once and re-added in a posted task,
     * because the RelativeLayout's measured height is only known after layout. When the indicator
     * is disabled, the line is just removed.
     */
    public void showIndicator(final RelativeLayout rl, final ScrollableVerticalLine mScrollableLine, int orientation){
        if(styleBean.hasIndicator){
            if (rl.indexOfChild(mScrollableLine) > -1) {
                rl.removeView(mScrollableLine);
            }
            rl.post(new Runnable() {
                @Override
                public void run() {
                    // The width is the line thickness plus the indicatorToEnd gap, the height is
                    // the container's full measured height, and the line is pinned to the parent's
                    // end edge.
                    RelativeLayout.LayoutParams params = new
                            RelativeLayout.LayoutParams(styleBean.indicatorLineWidth + styleBean.indicatorToEnd,
                            rl.getMeasuredHeight());
                    params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                    // Checked again because an earlier queued task may have re-added the line
                    // before this run; addView throws if the child already has a parent.
                    if (rl.indexOfChild(mScrollableLine) > -1) {
                        rl.removeView(mScrollableLine);
                    }
                    rl.addView(mScrollableLine, params);
                }
            });
        }else {
            if (rl.indexOfChild(mScrollableLine) > -1) {
                rl.removeView(mScrollableLine);
            }
        }
    }

    /**
     * Slides the whole line linearly: both ends move by formulas scaled by positionOffset, so the
     * line keeps its length while it moves from the current tab's centered position to the next
     * tab's.
     */
    public void transformScrollIndicator(int position, float positionOffset, LinearLayout mTabLayout, ScrollableVerticalLine mScrollableLine){
        int mIndicatorLineHeight = styleBean.indicatorLineHeight;
        if(mTabLayout!=null&&mTabLayout.getChildCount()>position){
            final View selectedTitle = mTabLayout.getChildAt(position);
            int selectHeight=  selectedTitle.getTop();
            int nextHeight = 0;
            int height = selectedTitle.getHeight();
            View nextChild = mTabLayout.getChildAt(position + 1);
            if (nextChild != null) {
                nextHeight = nextChild.getHeight() ;
            }
            float y;
            float y1;

            // In auto mode the height comes only from the current tab, unlike the dynamic mode,
            // which switches to the next tab after the halfway point.
            if (this.styleBean.indicatorLineScrollMode == TYTabsConfig.LineScrollType.auto) {
                mIndicatorLineHeight = height - styleBean.tabToTab * 2;
            }
            // slideHeight and slideHeight2 are the free space around the line in the next and the
            // current tab; they are floats so that halving them does not truncate.
            float slideHeight = nextHeight - mIndicatorLineHeight;
            float slideHeight2 = (height - mIndicatorLineHeight);
            y = selectHeight + slideHeight2 / 2 + (height - slideHeight2 / 2 + slideHeight / 2) * positionOffset;
            y1 = (selectedTitle.getBottom() - slideHeight2 / 2) + positionOffset * (nextHeight - slideHeight / 2 + slideHeight2 / 2);

            mScrollableLine.updateScrollLineWidth(y,y1,styleBean.indicatorLineColor);
        }

    }

    /**
     * Restyles every tab: the child at position gets the selected style and all others get the
     * unselected one. Children that are not a PagerTabVerticalView are skipped, and an
     * out-of-range position changes nothing.
     */
    public void updateTitleStyle(int position, LinearLayout mTabLayout) {
        if(mTabLayout!=null&&mTabLayout.getChildCount()>position){
            for (int i = 0; i < mTabLayout.getChildCount(); i++) {
                View child = mTabLayout.getChildAt(i);
                if(child instanceof PagerTabVerticalView){
                    if (position == i) {
                        ((PagerTabVerticalView) child).updateStyle(styleBean.selectTextSize,styleBean.selectTextColor,styleBean.selectTextStyle,styleBean.ptSelectIconFontSize,styleBean.isIconColorFilter, styleBean.selectBackgroundColor);
                    } else {
                        ((PagerTabVerticalView) child).updateStyle(styleBean.unSelectTextSize,styleBean.unSelectTextColor,styleBean.unSelectTextStyle,styleBean.unSelectIconFontSize,styleBean.isIconColorFilter, styleBean.unSelectBackgroundColor);
                    }
                }
            }
        }
    }

    public TabsStyleBean getBean(){
        return styleBean;
    }

    /**
     * After this, addScrollableLine and the dp conversions in setTheme run with a null Context
     * until setTypedArray is called again.
     */
    public void onDestroy(){
        mContext=null;
    }

    /**
     * Takes effect on the next showIndicator call, which adds or removes the line.
     */
    public void setHasIndicator(boolean hasIndicator){
        styleBean.hasIndicator=hasIndicator;
    }

    public void setIconColorFilter(boolean colorFilter) {
        styleBean.isIconColorFilter = colorFilter;
    }

    /**
     * Like the other setters, this only updates the bean; the line picks up the color on its next
     * scroll update.
     */
    public void setIndicatorLineColor(int color) {
        styleBean.indicatorLineColor = color;
    }

    public void setSelectBackgroundColor(int color) {
        styleBean.selectBackgroundColor = color;
    }

    /**
     * Applies tabToTab as top and bottom padding, the same amount the auto line mode subtracts
     * twice from a tab's height.
     */
    public void setTabViewLayoutParams(PagerTabVerticalView pagerTabView){
        pagerTabView.setPadding(0, styleBean.tabToTab, 0, styleBean.tabToTab);
    }

    public void setUnSelectBackgroundColor(int color) {
        styleBean.unSelectBackgroundColor = color;
    }

    public void setUnSelectTextColor(int color) {
        styleBean.unSelectTextColor = color;
    }
}
