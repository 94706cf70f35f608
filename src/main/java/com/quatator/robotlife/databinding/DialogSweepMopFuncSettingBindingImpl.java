/*
 * Fills DialogSweepMopFuncSettingBinding from an inflated tree. The static table gives each
 * id-bearing view a slot, and mapBindings collects the views into an array of that size. The
 * constructor then casts each slot to the field type in the base constructor's order. There are no
 * variables or observed fields, so binding passes only reset mDirtyFlags.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class DialogSweepMopFuncSettingBindingImpl extends DialogSweepMopFuncSettingBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 18. Slot 0 is kept for the root, which the constructor passes as
        // llSweepRoot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_bg, 1);
        sViewsWithIds.put(R.id.ll_view_container, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.rv_view, 4);
        sViewsWithIds.put(R.id.ns_wash_interval_new, 5);
        sViewsWithIds.put(R.id.ll_wash_smart_model, 6);
        sViewsWithIds.put(R.id.iv_wash_smart_select, 7);
        sViewsWithIds.put(R.id.ll_wash_time_model, 8);
        sViewsWithIds.put(R.id.iv_wash_time_select, 9);
        sViewsWithIds.put(R.id.rg_wash_interval, 10);
        sViewsWithIds.put(R.id.rb_10min, 11);
        sViewsWithIds.put(R.id.rb_20min, 12);
        sViewsWithIds.put(R.id.rb_25min, 13);
        sViewsWithIds.put(R.id.tv_wash_interval_tips, 14);
        sViewsWithIds.put(R.id.ll_add_water_model, 15);
        sViewsWithIds.put(R.id.iv_add_water_select, 16);
        sViewsWithIds.put(R.id.tv_cancel, 17);
        sViewsWithIds.put(R.id.tv_confirm, 18);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;

    public DialogSweepMopFuncSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root at slot 0 plus the eighteen ids in sViewsWithIds, so the count and the
        // table must change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public DialogSweepMopFuncSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is read by its number from sViewsWithIds. For example, R.id.rb_10min maps to
        // 11, so bindings[11] becomes rb10min. bindings[16], from R.id.iv_add_water_select, comes
        // first because ivAddWaterSelect is the first parameter.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioGroup) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[1]
            );
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.llSweepRoot.setTag(null);

        setRootTag(root);
        // Marks one pass pending and asks for a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field ids exist, so every change notification is reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
