/*
 * Concrete binding for the consumables detail layout. It has no variables and observes no data.
 * The constructor maps fourteen views by id plus the root by tag into the superclass fields, and
 * executeBindings only resets the dirty flag.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class ActivityConsumablesDetailBindingImpl extends ActivityConsumablesDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 14 are looked up by view id. Slot 0 is kept for the root view. The ids
        // tv_Remaining_time and tv_Remaining_time_desc keep their capital letter, so their field
        // names differ in case.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.ll_indicator, 2);
        sViewsWithIds.put(R.id.vp_accessories_img, 3);
        sViewsWithIds.put(R.id.cl_work_time, 4);
        sViewsWithIds.put(R.id.tv_working_time_desc, 5);
        sViewsWithIds.put(R.id.tv_working_time, 6);
        sViewsWithIds.put(R.id.tv_Remaining_time_desc, 7);
        sViewsWithIds.put(R.id.tv_Remaining_time, 8);
        sViewsWithIds.put(R.id.tv_component_tips, 9);
        sViewsWithIds.put(R.id.tv_component_desc, 10);
        sViewsWithIds.put(R.id.tv_operation_desc, 11);
        sViewsWithIds.put(R.id.tv_notice, 12);
        sViewsWithIds.put(R.id.tv_reset_time, 13);
        sViewsWithIds.put(R.id.tv_set_cleaning_frequency, 14);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout root;

    public ActivityConsumablesDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus fourteen views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivityConsumablesDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the superclass parameter order. For example, the fourth argument,
        // tvComponentDesc, is slot 10, which maps to R.id.tv_component_desc.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        // Clears the root's lookup tag, then stores this binding on the root view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only bit, which requests a full rebind.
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
        // No variable is stored here, whatever id is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever schedules a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no view values to refresh, so the pass only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
