/*
 * Implements the clear-record detail binding for a layout with no variables and no expressions.
 * The constructor maps the view tree into a 13-slot array, with slot 0 the root ConstraintLayout
 * and slots 1 to 12 the views listed in sViewsWithIds, then passes those slots to the parent in
 * its parameter order. Dirty tracking uses one bit, 0x1, which invalidateAll sets and
 * executeBindings clears without touching any view.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class ActivityHistoryClearRecordDetailBindingImpl extends ActivityHistoryClearRecordDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry gives a view id its slot index, and the next constructor casts those same
        // indices, so both places change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.loading_layout, 2);
        sViewsWithIds.put(R.id.rv_map, 3);
        sViewsWithIds.put(R.id.cl_bottom, 4);
        sViewsWithIds.put(R.id.tv_clear_date, 5);
        sViewsWithIds.put(R.id.tv_clear_time, 6);
        sViewsWithIds.put(R.id.tv_clear_time_desc, 7);
        sViewsWithIds.put(R.id.v_line, 8);
        sViewsWithIds.put(R.id.tv_clear_area, 9);
        sViewsWithIds.put(R.id.tv_clear_area_desc, 10);
        sViewsWithIds.put(R.id.ll_loading_container, 11);
        sViewsWithIds.put(R.id.tv_loading, 12);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ActivityHistoryClearRecordDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 13 slots: the root in slot 0 plus the 12 id-mapped views in slots 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityHistoryClearRecordDetailBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are passed in the parent's parameter order: slot 4 (cl_bottom) goes first, slot 12
        // (tv_loading) eleventh and slot 8 (v_line) last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (com.quatator.library.base.LoadingLayout) bindings[2]
            , (com.quatator.robotlife.widget.RobotMapSurfaceView) bindings[3]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root's tag is cleared; setRootTag then associates the root view with this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, and it replaces the all-ones initial value.
                // hasPendingBindings reports true until executeBindings clears it.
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
        // Returns true for every id while storing nothing.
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
            // No view work follows, so clearing the flags is the whole of a rebind here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null.  needed for bindings that only use the root View.
    flag mapping end*/
}
