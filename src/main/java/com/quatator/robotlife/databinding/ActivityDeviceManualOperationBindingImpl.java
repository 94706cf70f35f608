/*
 * Concrete binding for the manual-operation layout. mapBindings fills a four-slot array, with the
 * root in slot 0 and the map, rocker and cancel button in slots 1 to 3 through sViewsWithIds. The
 * second constructor then hands those views to the parent. Because the layout has no variables,
 * dirty tracking only records the initial invalidation, which executeBindings clears.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class ActivityDeviceManualOperationBindingImpl extends ActivityDeviceManualOperationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rm_view, 1);
        sViewsWithIds.put(R.id.rockerview, 2);
        sViewsWithIds.put(R.id.btn_cancel, 3);
    }


    public ActivityDeviceManualOperationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the root slot plus the three registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityDeviceManualOperationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cancel button sits in slot 3 but is passed first, because the parent's order is
        // btnCancel, rmView, rockerview.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (com.quatator.robotlife.widget.RobotMapView) bindings[1]
            , (com.quatator.robotlife.widget.RockerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value keeps hasPendingBindings true until executeBindings runs.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no variables to write into views, so this only clears the pending flag
            // under the same lock.
            mDirtyFlags = 0;
        }
    }
}
