// Stand-in for the device SDK's vertical tab strip: one tab per ViewPager page title; a tap selects the page.
package com.tuya.smart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

public class TYTabsVertical extends ScrollView {
    public interface OnItemTabClickListener {
        void onItemTabClick(int position);
    }

    private final LinearLayout strip;
    private OnItemTabClickListener listener;

    public TYTabsVertical(Context context) { this(context, null); }

    public TYTabsVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.VERTICAL);
        addView(strip);
    }

    public void setOnItemTabClickListener(OnItemTabClickListener listener) { this.listener = listener; }

    public void setViewPager(ViewPager pager) { TYTabs.TabStrips.fill(strip, pager, position -> {
        if (listener != null) listener.onItemTabClick(position);
    }); }
}
