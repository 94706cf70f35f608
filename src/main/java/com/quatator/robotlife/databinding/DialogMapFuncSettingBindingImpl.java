/*
 * Creates the map function setting dialog binding from a 13-slot view array. The static table
 * gives twelve ids slots 1 to 12. Slot 0 is the root LinearLayout, which the parent keeps as
 * llMapSetting. With no variables or observed fields, the dirty flag alone tracks pending work:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class DialogMapFuncSettingBindingImpl extends DialogMapFuncSettingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the layout order of the ids. For example, btn_cleaning_custom is slot 11
        // and is passed first to the parent.
        sViewsWithIds.put(R.id.v_bg, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.ll_map, 3);
        sViewsWithIds.put(R.id.iv_map, 4);
        sViewsWithIds.put(R.id.tv_map_name, 5);
        sViewsWithIds.put(R.id.v_line, 6);
        sViewsWithIds.put(R.id.ll_func_list, 7);
        sViewsWithIds.put(R.id.btn_forbidden_clean, 8);
        sViewsWithIds.put(R.id.btn_cleaning_sort, 9);
        sViewsWithIds.put(R.id.btn_zone_custom, 10);
        sViewsWithIds.put(R.id.btn_cleaning_custom, 11);
        sViewsWithIds.put(R.id.btn_confirm, 12);
    }

    public DialogMapFuncSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public DialogMapFuncSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments match the parent's alphabetical parameters. So slot 11 leads, slot 12 (the
        // MediumButton) is third, and slot 0 is ninth as llMapSetting.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (com.quatator.robotlife.widget.MediumButton) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[6]
            );
        // The root is llMapSetting, so its tag is cleared through that field before setRootTag
        // runs.
        this.llMapSetting.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the flag becomes 0x1 and the first rebind clears
        // it.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is handled here, and the value is returned without any check of
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes zero local fields, so the switch is empty and every change
        // reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only marks the binding as up to date; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
