/*
 * Finds the seven identified views under a ConstraintLayout root and hands them to
 * DialogCleanOrderBinding. mapBindings fills an eight-slot array from sViewsWithIds, and the
 * second constructor casts each slot to its view type and keeps the root from slot 0. No variables
 * or observed fields are bound, so a rebind only resets mDirtyFlags, which invalidateAll sets and
 * executeBindings clears.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class DialogCleanOrderBindingImpl extends DialogCleanOrderBinding {

    /**
     * No included layouts for mapBindings to expand.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each id gets a fixed slot; the constructor reads the same numbers, so changing one here
        // means changing its cast below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.tips, 3);
        sViewsWithIds.put(R.id.map, 4);
        sViewsWithIds.put(R.id.cancel, 5);
        sViewsWithIds.put(R.id.save, 6);
        sViewsWithIds.put(R.id.saving_tip, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DialogCleanOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: slot 0 for the root and 1 to 7 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public DialogCleanOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: cancel is slot 5, map slot 4 and save
        // slot 6, matching the ids put in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.quatator.robotlife.widget.round_widgts.RoundedTextView) bindings[5]
            , (com.quatator.robotlife.ui2.map.MapEditCommonSurfaceView) bindings[4]
            , (com.quatator.robotlife.widget.round_widgts.RoundedTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the layout root before setRootTag links the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initialisers run after super() returns, so mDirtyFlags is all ones until
                // this line narrows it to a single bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, because invalidateAll leaves the
            // flag set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Any id is accepted and the value is discarded.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can start a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flags are reset; no view is touched during a bind pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
