/*
 * Keeps the style settings of a vertical tab strip in one shared TabsStyleBean and applies them to
 * tab views and to a sliding indicator line along the strip's end edge. setTypedArray first reads
 * the values from XML attributes and stores the Context that other methods use. A named theme
 * (setTheme) or the individual setters can then override them. While paging,
 * dynamicScrollIndicator or transformScrollIndicator turns a tab position and scroll ratio into
 * top and bottom pixels for the line, and updateTitleStyle and setTabStyle switch tabs between
 * selected and unselected styles. onDestroy drops the Context, so calls that need it must come
 * before it.
 */
package com.calverex.smart.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.calverex.sdk.aistream.audio.AudioBuilderLog;
import com.calverex.smart.ThingThemeUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.baseuicomponents.R;
import com.calverex.smart.loader.UiConfigLoader;
import com.calverex.smart.utils.ThingFontUtils;
import com.calverex.smart.widget.bean.TabsDataBean;
import com.calverex.smart.widget.bean.TabsStyleBean;
import com.calverex.smart.widget.view.PagerTabVerticalView;
import com.calverex.smart.widget.view.ScrollableVerticalLine;

public class ThingTabsVerticalConfig {
    /**
     * 动画指示条
     */
    public final static int INDICATOR_SCROLL_MODE_DYNAMIC = 0;
    /**
     * 形变指示条
     */
    public final static int INDICATOR_SCROLL_MODE_TRANSFORM = 1;

    /**
     * Single mutable instance handed out by getBean, so changes made through it or through the
     * setters are seen by every later styling or indicator call.
     */
    private final TabsStyleBean styleBean = new TabsStyleBean();
    /**
     * Set only by setTypedArray and cleared by onDestroy; addScrollableLine and the size
     * conversions in setTheme read it, so setTypedArray must run first.
     */
    private Context mContext;

    /**
     * 添加滑动指示条
     */
    public ScrollableVerticalLine addScrollableLine() {
        // The line gets only its width and corner radius here; its vertical extent and color are
        // set later by the scroll methods through updateScrollLineWidth.
        ScrollableVerticalLine line = new ScrollableVerticalLine(mContext);
        line.setIndicatorStyle(styleBean.indicatorLineWidth, styleBean.indicatorLineRadius);
        return line;
    }

    /**
     * 动态滚动指示条
     */
    public void dynamicScrollIndicator(int position, float ratio, LinearLayout linearLayout, ScrollableVerticalLine line) {
        // Returns unless position is a valid child index, so fromView below is never null; toView
        // can still be null on the last tab, because getChildAt yields null past the end, and its
        // height then counts as 0.
        if (linearLayout == null || !(linearLayout.getChildCount() > position)) {
            return;
        }
        float target_t;
        float target_b;

        int f_t;

        View fromView = linearLayout.getChildAt(position);
        f_t = fromView.getTop();
        float f_h = fromView.getHeight();

        View toView = linearLayout.getChildAt(position + 1);
        float t_h = 0;
        if (toView != null) {
            t_h = toView.getHeight();
        }

        // The move runs in two halves: up to ratio 0.5 the top stays put while the bottom
        // stretches to the next tab, then the bottom stays put while the top catches up. With f_t
        // 0, f_h 100, t_h 80 and a fixed height 20, fromGap is 40 and toGap 30; ratio 0 gives
        // 40..60, 0.5 gives 40..150, 0.75 gives 85..150 and 1 gives 130..150, centred on the next
        // tab at 100..180.
        if (ratio <= 0.5) {
            // In auto mode the line height is the tab height minus the tabToTab padding on both
            // sides, otherwise the fixed indicatorLineHeight; this half sizes it from the current
            // tab.
            float h = styleBean.indicatorLineScrollMode == ThingTabsConfig.LineScrollType.auto ? (int) f_h - styleBean.tabToTab * 2 : styleBean.indicatorLineHeight;
            float fromGap = (f_h - h) / 2;
            target_t = f_t + fromGap;
            // ratio * 2 maps 0..0.5 onto 0..1, so at 0.5 the bottom reaches fromView's bottom plus
            // t_h minus the next tab's gap.
            target_b = fromView.getBottom() - fromGap + (t_h - (t_h - h) / 2 + fromGap) * (ratio * 2);
        } else {
            // This half sizes the line from the next tab, so in auto mode the final height fits
            // that tab.
            float h = styleBean.indicatorLineScrollMode == ThingTabsConfig.LineScrollType.auto ? (int) t_h - styleBean.tabToTab * 2 : styleBean.indicatorLineHeight;
            float fromGap = (f_h - h) / 2;
            float toGap = (t_h - h) / 2;
            // (ratio - 0.5) * 2 maps 0.5..1 onto 0..1, moving the top from the current tab's gap
            // down to the next tab's gap.
            target_t = (f_h - fromGap + toGap) * ((float) (ratio - 0.5) * 2) + (f_t + fromGap);
            target_b = t_h + fromView.getBottom() - toGap;
        }
        line.updateScrollLineWidth(target_t, target_b, styleBean.indicatorLineColor);
    }

    public TabsStyleBean getBean() {
        return styleBean;
    }

    public void onDestroy() {
        mContext = null;
    }

    public void setHasIndicator(boolean hasIndicator) {
        styleBean.hasIndicator = hasIndicator;
    }

    public void setIconColorFilter(boolean iconColorFilter) {
        styleBean.isIconColorFilter = iconColorFilter;
    }

    public void setIndicatorLineColor(int color) {
        styleBean.indicatorLineColor = color;
    }

    public void setSelectBackgroundColor(int selectBackgroundColor) {
        styleBean.selectBackgroundColor = selectBackgroundColor;
    }

    @SuppressLint("all")
    public void setSelectTextColor(int selectTextColor) {
        // Only stored; tabs already shown keep their color until setTabStyle or updateTitleStyle
        // runs again.
        styleBean.selectTextColor = selectTextColor;
        AudioBuilderLog.logAudioBuilder(new StringBuilder("setSelectTextColor: "), styleBean.selectTextColor, "tabs");
    }

    public void setTabStyle(PagerTabVerticalView tabView, int position) {
        // Position 0 gets the selected style, as the first tab starts out selected; every other
        // position gets the unselected one.
        if (position == 0) {
            tabView.updateStyle(styleBean.selectTextSize, styleBean.selectTextColor, styleBean.selectTextStyle,
                    styleBean.ptSelectIconFontSize, styleBean.isIconColorFilter,
                    styleBean.selectBackgroundColor);
        } else {
            tabView.updateStyle(styleBean.unSelectTextSize, styleBean.unSelectTextColor, styleBean.unSelectTextStyle,
                    styleBean.unSelectIconFontSize, styleBean.isIconColorFilter,
                    styleBean.unSelectBackgroundColor);
        }
    }

    public void setTabViewLayoutParams(PagerTabVerticalView tabView) {
        // Only vertical padding is set; auto indicator mode subtracts the same tabToTab value
        // twice to size the line to the tab's content.
        tabView.setPadding(0, styleBean.tabToTab, 0, styleBean.tabToTab);
    }

    @SuppressLint("all")
    public void setTheme(String themeName) {
        if (themeName == null) {
            return;
        }
        try {
            TabsDataBean tabsDataBean = UiConfigLoader.getConfig(themeName, TabsDataBean.class);
            if (tabsDataBean != null) {
                // A zero from the theme counts as unset and keeps the current value, so a theme
                // cannot set any of these colors to 0.
                if (tabsDataBean.getSelectColor() != 0) {
                    styleBean.selectTextColor = tabsDataBean.getSelectColor();
                }
                if (tabsDataBean.getColor() != 0) {
                    styleBean.unSelectTextColor = tabsDataBean.getColor();
                }
                if (!TextUtils.isEmpty(tabsDataBean.getSelectFont())) {
                    // The first element is used as a size in dp and the second as the text style;
                    // the style is applied even when the size is not positive.
                    int[] font = ThingFontUtils.getFont(tabsDataBean.getSelectFont());
                    if (font[0] > 0) {
                        styleBean.selectTextSize = ThingThemeUtil.dp2px(mContext, font[0]);
                    }
                    styleBean.selectTextStyle = font[1];
                    L.d("tabs", "setTheme selectTextStyle: " + styleBean.selectTextColor);
                }
                if (!TextUtils.isEmpty(tabsDataBean.getFont())) {
                    int[] font = ThingFontUtils.getFont(tabsDataBean.getFont());
                    if (font[0] > 0) {
                        styleBean.unSelectTextSize = ThingThemeUtil.dp2px(mContext, font[0]);
                    }
                    styleBean.unSelectTextStyle = font[1];
                }
                if (tabsDataBean.getSlipperColor() != 0) {
                    styleBean.indicatorLineColor = tabsDataBean.getSlipperColor();
                }
                if (tabsDataBean.getSlipperWidth(mContext) > 0) {
                    styleBean.indicatorLineWidth = tabsDataBean.getSlipperWidth(mContext);
                }
                if (tabsDataBean.getSlipperHeight(mContext) > 0) {
                    styleBean.indicatorLineHeight = tabsDataBean.getSlipperHeight(mContext);
                    // The radius is half the line's thickness, giving fully rounded ends.
                    styleBean.indicatorLineRadius = tabsDataBean.getSlipperHeight(mContext) / 2;
                }
                if (tabsDataBean.getSelectBackgroundColor() != 0) {
                    styleBean.selectBackgroundColor = tabsDataBean.getSelectBackgroundColor();
                }
                if (tabsDataBean.getBackgroundColor() != 0) {
                    styleBean.unSelectBackgroundColor = tabsDataBean.getBackgroundColor();
                }

            }
        } catch (Exception e) {
            // The failure is printed and swallowed; fields assigned before it keep their new
            // values, so a theme can be applied only in part.
            e.printStackTrace();
        }
    }

    public void setTypedArray(Context context, AttributeSet attrs) {
        mContext = context;
        // Each attribute below falls back to a default, so a layout that sets none still leaves
        // every style field filled.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PagerTab);
        //选择text size
        styleBean.selectTextSize = typedArray.getDimension(R.styleable.PagerTab_ptSelectTextSize, ThingThemeUtil.dp2px(context, 14));
        //选择text color
        styleBean.selectTextColor = typedArray.getColor(R.styleable.PagerTab_ptSelectTextColor, ContextCompat.getColor(context, R.color.thing_base_ui_themed_tab_selected_text_color));
        //选择text style
        styleBean.selectTextStyle = typedArray.getInt(R.styleable.PagerTab_ptSelectTextStyle, 1);
        //选择背景
        styleBean.selectBackgroundColor = typedArray.getColor(R.styleable.PagerTab_ptSelectBackgroundColor, ContextCompat.getColor(context, com.calverex.smart.theme.R.color.thing_theme_color_b1));
        //选择icon font size
        styleBean.ptSelectIconFontSize = typedArray.getDimension(R.styleable.PagerTab_ptSelectIconFontSize, ThingThemeUtil.dp2px(context, 14));

        //非选择text size
        styleBean.unSelectTextSize = typedArray.getDimension(R.styleable.PagerTab_ptUnSelectTextSize, ThingThemeUtil.dp2px(context, 14));
        //非选择text color
        styleBean.unSelectTextColor = typedArray.getColor(R.styleable.PagerTab_ptUnSelectTextColor, ContextCompat.getColor(context, R.color.thing_base_ui_themed_tab_unselected_text_color));
        //非选择text style
        styleBean.unSelectTextStyle = typedArray.getInt(R.styleable.PagerTab_ptUnSelectTextStyle, 0);
        //非选择背景
        styleBean.unSelectBackgroundColor = typedArray.getColor(R.styleable.PagerTab_ptUnSelectBackgroundColor, ContextCompat.getColor(context, com.calverex.smart.theme.R.color.thing_theme_color_b1));
        //非选择icon font size
        styleBean.unSelectIconFontSize = typedArray.getDimension(R.styleable.PagerTab_ptUnSelectIconFontSize, ThingThemeUtil.dp2px(context, 14));

        // 指示器到尾部的距离
        styleBean.indicatorToEnd = (int) typedArray.getDimension(R.styleable.PagerTab_ptIndicatorToEnd, 0f);

        // 文本到文本的距离（Textview 间距）
        styleBean.tabToTab = (int) typedArray.getDimension(R.styleable.PagerTab_ptTabToTab, ThingThemeUtil.dp2px(context, 12));

        // 指示条的宽度 height
        styleBean.indicatorLineWidth = typedArray.getInt(R.styleable.PagerTab_ptIndicatorLineWidth, ThingThemeUtil.dp2px(mContext, 3));
        // Line height and radius fall back to 20 dp and 3 dp converted to pixels when the
        // attributes are absent.
        styleBean.indicatorLineHeight = typedArray.getInt(R.styleable.PagerTab_ptIndicatorLineHeight, ThingThemeUtil.dp2px(mContext, 20));
        styleBean.indicatorLineRadius = typedArray.getInt(R.styleable.PagerTab_ptIndicatorLineRadius, ThingThemeUtil.dp2px(mContext, 3));
        // 指示条颜色
        styleBean.indicatorLineColor = typedArray.getColor(R.styleable.PagerTab_ptIndicatorLineColor, ContextCompat.getColor(context, R.color.thing_base_ui_themed_tab_indicator_color));

        // 是否显示滑动指示条
        styleBean.hasIndicator = typedArray.getBoolean(R.styleable.PagerTab_ptHasIndicator, true);
        // A TypedArray must be recycled once reading is done and not touched afterwards.
        typedArray.recycle();
    }

    public void setUnSelectBackgroundColor(int unSelectBackgroundColor) {
        styleBean.unSelectBackgroundColor = unSelectBackgroundColor;
    }

    public void setUnSelectTextColor(int unSelectTextColor) {
        styleBean.unSelectTextColor = unSelectTextColor;
    }

    public void showIndicator(final RelativeLayout rl, final ScrollableVerticalLine mScrollableLine, int position) {
        if (styleBean.hasIndicator) {
            // Removing first keeps the line from being added to the container twice.
            if (rl.indexOfChild(mScrollableLine) > -1) {
                rl.removeView(mScrollableLine);
            }
            // Posting defers the add until the container has been laid out, so getMeasuredHeight
            // returns its real height for the line's full-height slot.
            rl.post(new Runnable() {
                @Override
                public void run() {
                    // The slot is as wide as the line plus the indicatorToEnd spacing and is
                    // pinned to the container's end edge.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(styleBean.indicatorLineWidth + styleBean.indicatorToEnd, rl.getMeasuredHeight());
                    params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                    // Checked again because a post queued by an earlier call may have added the
                    // line since the first removal.
                    if (rl.indexOfChild(mScrollableLine) > -1) {
                        rl.removeView(mScrollableLine);
                    }
                    rl.addView(mScrollableLine, params);
                }
            });
        } else {
            // With the indicator turned off, any line already shown is taken out.
            if (rl.indexOfChild(mScrollableLine) > -1) {
                rl.removeView(mScrollableLine);
            }
        }
    }

    /**
     * 形变滚动指示条
     */
    public void transformScrollIndicator(int position, float ratio, LinearLayout linearLayout, ScrollableVerticalLine line) {

        float target_t;
        float target_b;

        int f_t;
        int f_h;
        int t_h;
        int h = styleBean.indicatorLineHeight;

        if (linearLayout == null || !(linearLayout.getChildCount() > position)) {
            return;
        }
        View fromView = linearLayout.getChildAt(position);
        f_t = fromView.getTop();
        f_h = fromView.getHeight();

        View toView = linearLayout.getChildAt(position + 1);
        if (toView != null) {
            t_h = toView.getHeight();
        } else {
            t_h = 0;
        }

        // Unlike the dynamic mode, auto mode here sizes the line from the current tab only, for
        // the whole move.
        h = styleBean.indicatorLineScrollMode == ThingTabsConfig.LineScrollType.auto ? f_h - styleBean.tabToTab * 2 : h;

        // Each gap is half the space left around the line inside a tab; toGap goes negative when
        // the next tab is shorter than h.
        float fromGap = (f_h - h) / 2.0f;
        float toGap = (t_h - h) / 2.0f;
        // Both ends move linearly with ratio, so the line keeps length h and just slides. With f_t
        // 0, f_h 100, t_h 80 and h 20, fromGap is 40 and toGap 30; ratio 0 gives 40..60, 0.5 gives
        // 85..105 and 1 gives 130..150.
        float bottomOffset = (t_h - toGap + fromGap) * ratio;
        target_t = (f_h - fromGap + toGap) * ratio + fromGap + f_t;
        target_b = fromView.getBottom() - fromGap + bottomOffset;

        line.updateScrollLineWidth(target_t, target_b, styleBean.indicatorLineColor);
    }

    public void updateTitleStyle(int position, LinearLayout linearLayout) {
        // Returns unless position is a valid child index.
        if (linearLayout == null || !(linearLayout.getChildCount() > position)) {
            return;
        }
        // position is matched against the index among all children, but only PagerTabVerticalView
        // children are restyled.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View child = linearLayout.getChildAt(i);
            if (child instanceof PagerTabVerticalView) {
                if (position == i) {
                    ((PagerTabVerticalView) child).updateStyle(styleBean.selectTextSize, styleBean.selectTextColor, styleBean.selectTextStyle,
                            styleBean.ptSelectIconFontSize, styleBean.isIconColorFilter,
                            styleBean.selectBackgroundColor);
                } else {
                    ((PagerTabVerticalView) child).updateStyle(styleBean.unSelectTextSize, styleBean.unSelectTextColor, styleBean.unSelectTextStyle,
                            styleBean.unSelectIconFontSize, styleBean.isIconColorFilter,
                            styleBean.unSelectBackgroundColor);
                }
            }
        }
    }

}
