/*
 * Concrete binding for dialog_custom_cleaning_data that finds its three views once and has no
 * expressions to evaluate. mapBindings fills a three-slot array, root at slot 0 and the two id
 * entries at 1 and 2, and the constructor casts those slots into clRoot, tabLayout and
 * viewPagerWrapper. The dirty-flag methods only record a pending pass and clear it.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui2.detail.adpter.ViewPagerWrapperAdaptHeight;

public class DialogCustomCleaningDataBindingImpl extends DialogCustomCleaningDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to array slots: R.id.tab_layout to 1 and R.id.view_pager_wrapper to 2. Slot 0
        // belongs to the root, so the size passed to mapBindings is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.view_pager_wrapper, 2);
    }

    public DialogCustomCleaningDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DialogCustomCleaningDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TabLayout) bindings[1]
            , (ViewPagerWrapperAdaptHeight) bindings[2]
            );
        // Drops the tag mapBindings used to recognise the root; setRootTag then attaches this
        // binding to root.
        this.clRoot.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1, replacing the all-ones initial value, and schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write consistent with the reads in hasPendingBindings and the clear
        // in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variableId, discards the value and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view is touched.
            mDirtyFlags = 0;
        }
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing here ever asks for a rebind.
        return false;
    }
    // Pending-rebind flags; all bits set until the first binding pass
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
