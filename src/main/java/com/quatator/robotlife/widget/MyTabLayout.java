/*
 * TabLayout whose constructors each set the minimum width of a scrollable tab so that four tabs
 * span the screen. The value is written into TabLayout's private scrollableTabMinWidth field
 * through reflection. If that field is missing or cannot be accessed, the stack trace is printed
 * and the library default stays.
 */
package com.quatator.robotlife.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;

public class MyTabLayout extends TabLayout {
    public MyTabLayout(@NonNull @NotNull Context context) {
        super(context);
        adjustTabMinWidth();
    }

    public MyTabLayout(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        adjustTabMinWidth();
    }

    public MyTabLayout(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adjustTabMinWidth();
    }


    public static final int VISIBLE_TABS = 4;
    public static final String TAB_MIN_WIDTH_FIELD = "scrollableTabMinWidth";

    public final void adjustTabMinWidth() {
        // Uses the display width, not this view's width, which is still zero during construction.
        // For example, 1080 px / 4 = 270 px per tab.
        int tabWidth = getResources().getDisplayMetrics().widthPixels / VISIBLE_TABS;
        try {
            // getDeclaredField searches only TabLayout itself, so this lookup depends on the field
            // name in the Material library version in use.
            Field field = TabLayout.class.getDeclaredField(TAB_MIN_WIDTH_FIELD);
            field.setAccessible(true);
            field.set(this, tabWidth);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
