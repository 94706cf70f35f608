/*
 * Concrete binding for a layout that binds no variables or expressions. A static table gives each
 * view with an id a slot in the array that mapBindings fills. The constructor hands slots 1 to 11
 * to the superclass by position and keeps slot 0, the root LinearLayout. The rebind cycle only
 * sets and clears a single dirty flag.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityDeviceT1MapManagementActivityBindingImpl extends ActivityDeviceT1MapManagementActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, which
        // is found without an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quatator.robotlife.R.id.ll_map_save, 1);
        sViewsWithIds.put(com.quatator.robotlife.R.id.slideSwitch, 2);
        sViewsWithIds.put(com.quatator.robotlife.R.id.ll_map_text_1, 3);
        sViewsWithIds.put(com.quatator.robotlife.R.id.ll_map_text_2, 4);
        sViewsWithIds.put(com.quatator.robotlife.R.id.ll_map_text_4, 5);
        sViewsWithIds.put(com.quatator.robotlife.R.id.ll_map_text_6, 6);
        sViewsWithIds.put(com.quatator.robotlife.R.id.ll_data_null, 7);
        sViewsWithIds.put(com.quatator.robotlife.R.id.empty_image, 8);
        sViewsWithIds.put(com.quatator.robotlife.R.id.empty_text, 9);
        sViewsWithIds.put(com.quatator.robotlife.R.id.ll_map_list, 10);
        sViewsWithIds.put(com.quatator.robotlife.R.id.map_data, 11);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityDeviceT1MapManagementActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root plus the eleven ids in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityDeviceT1MapManagementActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed; the casts follow the superclass
        // parameter order rather than the slot order, so slot 8 (empty_image) comes first and slot
        // 2 (slideSwitch) comes last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.quatator.robotlife.widget.SwitchView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root, and setRootTag then stores
        // this binding on the root so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first scheduled rebind calls executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and discards the value, yet reports it as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view is updated, since the layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
