/*
 * Maps the hot-drying dialog layout onto its superclass's typed fields and runs an empty rebind
 * cycle. The static table assigns nineteen view ids to slots 1 to 19 of the array that mapBindings
 * fills. Unlike the other bindings, this class keeps no separate root field: slot 0 goes to the
 * superclass as dryingRoot. Construction passes the slots upward, clears the root's tag, stores
 * the binding on the root and marks it dirty, after which executeBindings only resets the flag.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class DialogBaseStationHotDryingBindingImpl extends DialogBaseStationHotDryingBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null means no included layouts are mapped.
        sIncludes = null;
        // Slot 0 is not in this table because mapBindings locates the root by its tag. For
        // example, R.id.v_bg takes slot 1 and is passed last, as vBg.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_bg, 1);
        sViewsWithIds.put(R.id.hot_card, 2);
        sViewsWithIds.put(R.id.hot_select, 3);
        sViewsWithIds.put(R.id.hot_hours, 4);
        sViewsWithIds.put(R.id.hot_1, 5);
        sViewsWithIds.put(R.id.hot_2, 6);
        sViewsWithIds.put(R.id.hot_3, 7);
        sViewsWithIds.put(R.id.hot_4, 8);
        sViewsWithIds.put(R.id.normal_card, 9);
        sViewsWithIds.put(R.id.normal_select, 10);
        sViewsWithIds.put(R.id.normal_hours, 11);
        sViewsWithIds.put(R.id.normal_2, 12);
        sViewsWithIds.put(R.id.normal_3, 13);
        sViewsWithIds.put(R.id.normal_4, 14);
        sViewsWithIds.put(R.id.normal_5, 15);
        sViewsWithIds.put(R.id.close_card, 16);
        sViewsWithIds.put(R.id.close_select, 17);
        sViewsWithIds.put(R.id.tv_cancel, 18);
        sViewsWithIds.put(R.id.tv_confirm, 19);
    }

    public DialogBaseStationHotDryingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 20 is the root slot plus nineteen ids, and it must exceed the highest index in
        // the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public DialogBaseStationHotDryingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass constructor, not slot order: closeCard comes first from
        // slot 16, and dryingRoot comes third from slot 0. A mismatched cast throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[1]
            );
        // The root is reached through dryingRoot, so its mapping tag is cleared through that field
        // once it has been captured.
        this.dryingRoot.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        setRootTag(root);
        // Runs last, so the scheduled pass sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written under this binding's monitor, which matches the locked reads
                // below.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field changes are ever observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so binding only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
