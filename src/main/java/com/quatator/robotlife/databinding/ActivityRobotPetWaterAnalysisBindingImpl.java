/*
 * Connects the water analysis screen's layout to its binding object. A static table gives each
 * view that has an id a slot, and mapBindings fills a 20-slot array from the inflated tree. The
 * second constructor then hands those slots to the superclass as typed view references. No
 * expressions, variables or observable fields are bound, so the dirty flag only records whether a
 * pass is pending, and executeBindings merely clears it.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class ActivityRobotPetWaterAnalysisBindingImpl extends ActivityRobotPetWaterAnalysisBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so ids start at 1. The highest slot is 19, which is
        // why mapBindings is asked for 20 entries. sIncludes is null because no included layouts
        // are mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.stv_cycle_1, 2);
        sViewsWithIds.put(R.id.stv_cycle_2, 3);
        sViewsWithIds.put(R.id.stv_cycle_3, 4);
        sViewsWithIds.put(R.id.stv_cycle_4, 5);
        sViewsWithIds.put(R.id.stv_sub_l, 6);
        sViewsWithIds.put(R.id.stv_sub_text, 7);
        sViewsWithIds.put(R.id.stv_sub_r, 8);
        sViewsWithIds.put(R.id.loading_layout, 9);
        sViewsWithIds.put(R.id.stv_avg, 10);
        sViewsWithIds.put(R.id.bar_view1, 11);
        sViewsWithIds.put(R.id.hsv_bar, 12);
        sViewsWithIds.put(R.id.bar_view, 13);
        sViewsWithIds.put(R.id.rl_weekly, 14);
        sViewsWithIds.put(R.id.stv_title, 15);
        sViewsWithIds.put(R.id.stv_t1, 16);
        sViewsWithIds.put(R.id.tv_text1, 17);
        sViewsWithIds.put(R.id.stv_t2, 18);
        sViewsWithIds.put(R.id.tv_text2, 19);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityRobotPetWaterAnalysisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count passed here must stay one above the highest slot in sViewsWithIds, or a newly
        // added id has no room in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ActivityRobotPetWaterAnalysisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in slot order. For example,
        // bindings[13] comes first and bindings[1], the title view, near the end. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.quatator.robotlife.widget.BarView) bindings[13]
            , (com.quatator.robotlife.widget.BarView1) bindings[11]
            , (android.widget.HorizontalScrollView) bindings[12]
            , (com.quatator.library.base.LoadingLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[14]
            , (com.coorchice.library.SuperTextView) bindings[10]
            , (com.coorchice.library.SuperTextView) bindings[2]
            , (com.coorchice.library.SuperTextView) bindings[3]
            , (com.coorchice.library.SuperTextView) bindings[4]
            , (com.coorchice.library.SuperTextView) bindings[5]
            , (com.coorchice.library.SuperTextView) bindings[6]
            , (com.coorchice.library.SuperTextView) bindings[8]
            , (com.coorchice.library.SuperTextView) bindings[7]
            , (com.coorchice.library.SuperTextView) bindings[16]
            , (com.coorchice.library.SuperTextView) bindings[18]
            , (com.coorchice.library.SuperTextView) bindings[15]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it, so the view can
        // later be mapped back to this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every field is assigned. It replaces the all-ones starting flags with
        // 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written only under the lock on this, because the scheduled pass
        // may run apart from the call that set them.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones one, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no field change calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only resets the flags to zero, and hasPendingBindings
            // then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
