/*
 * Fills the 21 view fields of its superclass from one inflated layout. The static block gives each
 * view id a slot from 1 to 21, and mapBindings collects the views with the root at slot 0. The
 * second constructor casts the slots into the superclass's field order. No variables or observable
 * fields are bound, so the only binding state is the dirty flag: set during construction and
 * cleared by executeBindings.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class ActivityDeviceNoDisturbBindingImpl extends ActivityDeviceNoDisturbBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow these put calls rather than field order; for example the first field,
        // cbBreakCleanClose, comes from slot 11, and slideSwitch comes from slot 1.
        sViewsWithIds.put(R.id.slideSwitch, 1);
        sViewsWithIds.put(R.id.tv_no_disturb_desc, 2);
        sViewsWithIds.put(R.id.ll_no_disturb_time, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.ll_no_disturb_close_desc, 5);
        sViewsWithIds.put(R.id.tv_no_disturb_close_desc_1, 6);
        sViewsWithIds.put(R.id.tv_no_disturb_close_desc_2, 7);
        sViewsWithIds.put(R.id.tv_func_desc, 8);
        sViewsWithIds.put(R.id.ll_func_close, 9);
        sViewsWithIds.put(R.id.ll_break_clean_close, 10);
        sViewsWithIds.put(R.id.cb_break_clean_close, 11);
        sViewsWithIds.put(R.id.ll_voice_close, 12);
        sViewsWithIds.put(R.id.cb_voice_close, 13);
        sViewsWithIds.put(R.id.ll_light_close, 14);
        sViewsWithIds.put(R.id.cb_light_close, 15);
        sViewsWithIds.put(R.id.ll_times_close, 16);
        sViewsWithIds.put(R.id.cb_times_close, 17);
        sViewsWithIds.put(R.id.ll_washing_close, 18);
        sViewsWithIds.put(R.id.tv_washing_close_title, 19);
        sViewsWithIds.put(R.id.cb_washing_close, 20);
        sViewsWithIds.put(R.id.tv_washing, 21);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityDeviceNoDisturbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 covers the root's slot 0 plus the 21 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ActivityDeviceNoDisturbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass constructor expects; if slot 1 held
        // anything other than a SlideSwitch, a ClassCastException would be thrown here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (com.quatator.robotlife.widget.SlideSwitch) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            );
        // The root is not among the superclass fields, so it is read from slot 0 and kept here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and asks for a rebind, so hasPendingBindings reports true until
        // that rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites earlier flags with the single bit 0x1; any nonzero value counts as
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for any id and ignores the value passed in.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the constructor passes 0 local fields.
        return false;
    }

    @Override
    public void executeBindings() {
        // Touches no view; it only sets the flags back to 0, under the monitor shared with
        // invalidateAll and hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
