/*
 * Concrete binding for the point-cleaning layout: it locates the title, map and start-button views
 * by id and holds no variables or observed fields. Its dirty flag only records that a pass was
 * requested. executeBindings clears that flag without touching any view, because no view here
 * depends on data.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class ActivitySettingPointCleaningBindingImpl extends ActivitySettingPointCleaningBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Slots 1 to 3 are keyed by id and slot 0 is the root, which gives the array size 4 used
     * below.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.map, 2);
        sViewsWithIds.put(R.id.start_point_cleaning, 3);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivitySettingPointCleaningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ActivitySettingPointCleaningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means this binding observes no LiveData or observable objects. Each
        // cast must match the slot assigned in sViewsWithIds.
        super(bindingComponent, root, 0
                , (com.quatator.robotlife.ui2.map.MapSettingSurfaceView) bindings[2]
                , (com.quatator.robotlife.widget.ImageButtonWithText) bindings[3]
                , (com.quatator.robotlife.widget.TitleView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single bit 0x1 and schedules a pass. hasPendingBindings stays true until
     * executeBindings zeroes the flag.
     */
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags, because there are no expressions to evaluate.
     */
    @Override
    public void executeBindings() {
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
