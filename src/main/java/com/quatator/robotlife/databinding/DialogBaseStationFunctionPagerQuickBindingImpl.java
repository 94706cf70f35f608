/*
 * Maps the quick-settings dialog layout onto the typed fields of its superclass and runs an empty
 * rebind cycle. The static table places each of ten view ids in slots 1 to 10 of the array that
 * mapBindings fills, while slot 0 holds the root LinearLayout that this class keeps itself. The
 * constructor passes the slots upward, tags the root with this binding and marks it dirty.
 * executeBindings then only clears the flag, because nothing is bound.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class DialogBaseStationFunctionPagerQuickBindingImpl extends DialogBaseStationFunctionPagerQuickBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null means the layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.ll_clean_interval goes to slot 1, and the constructor then passes slot
        // 1 as the superclass's llCleanInterval argument.
        sViewsWithIds.put(R.id.ll_clean_interval, 1);
        sViewsWithIds.put(R.id.tv_clean_Interval_desc, 2);
        sViewsWithIds.put(R.id.ll_mop_temp, 3);
        sViewsWithIds.put(R.id.tv_mop_temp_desc, 4);
        sViewsWithIds.put(R.id.ll_dry_time, 5);
        sViewsWithIds.put(R.id.ic_mop_air_drying, 6);
        sViewsWithIds.put(R.id.tv_dry_time_desc, 7);
        sViewsWithIds.put(R.id.ll_dust_collection, 8);
        sViewsWithIds.put(R.id.tv_dust_collection_desc, 9);
        sViewsWithIds.put(R.id.ll_base_station_setting, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public DialogBaseStationFunctionPagerQuickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is the root slot plus ten mapped ids, and it has to grow with any new entry
        // in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public DialogBaseStationFunctionPagerQuickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: slot 6, the TextImageView with id
        // ic_mop_air_drying, comes first, and slot 10, ll_base_station_setting, comes second.
        super(bindingComponent, root, 0
            , (com.quatator.robotlife.widget.TextImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is needed only to locate it during mapping and is cleared after capture.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and schedules the first pass.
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
            // This is true from construction until executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, because the superclass was given a count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Binding only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
