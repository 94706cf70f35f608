/*
 * Concrete binding for dialog_custom_cleaning_data_pager_custom that resolves its views once and
 * runs no binding expressions. mapBindings fills a five-slot array, with slot 0 the root
 * LinearLayout and slots 1 to 4 taken from the id table. The constructor casts slots 3, 4, 1 and 2
 * into cancel, edit, surfaceView and view in the base parameter order and keeps slot 0 as
 * mboundView0. Dirty flags only record a pending pass that executeBindings clears.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui2.map.MapSurfaceView;
import com.quatator.robotlife.widget.round_widgts.RoundedTextView;

public class DialogCustomCleaningDataPagerCustomBindingImpl extends DialogCustomCleaningDataPagerCustomBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are tied to the casts below: R.id.cancel maps to 3, so bindings[3] becomes
        // cancel even though it is the first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surface_view, 1);
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.cancel, 3);
        sViewsWithIds.put(R.id.edit, 4);
    }
    // Root view of the layout
    @NonNull
    public final LinearLayout mboundView0;

    public DialogCustomCleaningDataPagerCustomBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Five slots: four ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DialogCustomCleaningDataPagerCustomBindingImpl(
            DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundedTextView) bindings[3]
            , (RoundedTextView) bindings[4]
            , (MapSurfaceView) bindings[1]
            , (View) bindings[2]
            );
        // The base class has no field for the layout root, so it is kept here; it is the view
        // mapBindings started from.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root before setRootTag stores this binding
        // on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings reports true until the scheduled pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write consistent with the read in hasPendingBindings and the clear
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
        // Ignores the value and returns true for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions: clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no field is observed, so this never triggers a rebind.
        return false;
    }
    // Pending-rebind flags; all bits set until the first binding pass
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
