/*
 * LinearLayout that creates and holds its own ViewPager2 and sizes its height to the page
 * currently shown. Every constructor chain ends in initViewPager, which adds the pager and
 * requests a new layout whenever a page is selected. onMeasure then looks up the RecyclerView
 * inside the pager, finds the child bound to the current item, measures it with no height limit
 * and fixes this layout's height to that height plus vertical padding.
 */
package com.quatator.robotlife.ui2.detail.adpter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 允许ViewPager内部高度自适应的wrapper
 */
public class ViewPagerWrapperAdaptHeight extends LinearLayout {
    /**
     * Set in initViewPager during construction; onMeasure reads it on every pass.
     */
    public ViewPager2 viewPager;

    public ViewPagerWrapperAdaptHeight(Context context) {
        this(context, null);
    }

    public ViewPagerWrapperAdaptHeight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerWrapperAdaptHeight(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewPager();
    }

    public final void initViewPager() {
        viewPager = new ViewPager2(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        viewPager.setLayoutParams(layoutParams);
        addView(viewPager);
        // Keeps up to two pages on each side of the current one bound, so neighbours already exist
        // as children when they become current.
        viewPager.setOffscreenPageLimit(2);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback(){
            @Override
            public void onPageSelected(int position) {
                // Selecting a page does not by itself remeasure this wrapper; this forces
                // onMeasure to run again and resize to the new page.
                viewPager.requestLayout();
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 找到ViewPager的内部View
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        // When the pager has no child yet, the incoming height spec passes through unchanged.
        if (recyclerView != null) {
            int currentItem = viewPager.getCurrentItem();
            View childAt = null;
            // Child index differs from adapter position, so each bound child's position is
            // compared with the current item; with item 3 selected, the children might hold
            // positions 1 to 5.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                int childAdapterPosition = recyclerView.getChildAdapterPosition(child);
                if (childAdapterPosition == currentItem) {
                    childAt = child;
                    break;
                }
            }
            if (childAt != null) {
                // For a ScrollView page, the ScrollView's first child is measured instead, giving
                // the full content height rather than the viewport.
                if (childAt instanceof ScrollView) {
                    ScrollView scrollView = (ScrollView) childAt;
                    childAt = scrollView.getChildAt(0);
                    if (childAt != null) {
                        // UNSPECIFIED lets the page report its natural height; 500 px of content
                        // with 16 px top and bottom padding gives an EXACTLY spec of 532 px.
                        childAt.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                        int measuredHeight = childAt.getMeasuredHeight();
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
                    }
                }else{
                    childAt.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    int measuredHeight = childAt.getMeasuredHeight();
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
                }
            }
        }
        // Uses the adjusted spec when a page was measured, otherwise the parent's original spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
