// Stand-in for the device SDK's tab strip: one tab per ViewPager page title; a tap selects the page.
package com.tuya.smart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TYTabs extends HorizontalScrollView {
    public interface OnItemTabClickListener {
        void onItemTabClick(int position);
    }

    private final LinearLayout strip;
    private OnItemTabClickListener listener;
    private int indicatorMode;
    private TYTabsConfig.LineScrollType lineScrollMode = TYTabsConfig.LineScrollType.auto;

    public TYTabs(Context context) { this(context, null); }

    public TYTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip);
    }

    public void setIndicatorMode(int mode) { indicatorMode = mode; }
    public int getIndicatorMode() { return indicatorMode; }
    public void setIndicatorLineScrollMode(TYTabsConfig.LineScrollType mode) { lineScrollMode = mode; }
    public TYTabsConfig.LineScrollType getIndicatorLineScrollMode() { return lineScrollMode; }
    public void setOnItemTabClickListener(OnItemTabClickListener listener) { this.listener = listener; }

    public void setViewPager(final ViewPager pager) { TabStrips.fill(strip, pager, position -> {
        if (listener != null) listener.onItemTabClick(position);
    }); }

    /** Shared by the horizontal and vertical tab strips. */
    static final class TabStrips {
        interface Click { void on(int position); }

        static void fill(final LinearLayout strip, final ViewPager pager, final Click click) {
            strip.removeAllViews();
            PagerAdapter adapter = pager.getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            for (int i = 0; i < count; i++) {
                final int position = i;
                TextView tab = new TextView(strip.getContext());
                tab.setText(adapter.getPageTitle(i));
                tab.setOnClickListener(v -> {
                    pager.setCurrentItem(position);
                    click.on(position);
                });
                strip.addView(tab);
            }
        }
    }
}
