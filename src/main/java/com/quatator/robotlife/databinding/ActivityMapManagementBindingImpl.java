/*
 * Connects the 16 views of the activity_map_management layout to the fields of
 * ActivityMapManagementBinding: mapBindings fills a 17-slot array by the id table, and the
 * three-argument constructor casts each slot into the superclass. No variables are bound, so the
 * remaining methods only keep a pending-rebind flag.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class ActivityMapManagementBindingImpl extends ActivityMapManagementBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers 1 to 16 for the view ids; the root takes slot 0.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_map_save, 1);
        sViewsWithIds.put(R.id.slideSwitch, 2);
        sViewsWithIds.put(R.id.ll_map_text_1, 3);
        sViewsWithIds.put(R.id.sv_map_save_tips, 4);
        sViewsWithIds.put(R.id.ll_map_save_tips_n3, 5);
        sViewsWithIds.put(R.id.ll_map_save_tips_M1, 6);
        sViewsWithIds.put(R.id.ll_map_text_2, 7);
        sViewsWithIds.put(R.id.ll_map_text_4, 8);
        sViewsWithIds.put(R.id.ll_map_text_3, 9);
        sViewsWithIds.put(R.id.ll_map_text_5, 10);
        sViewsWithIds.put(R.id.ll_map_text_6, 11);
        sViewsWithIds.put(R.id.ll_data_null, 12);
        sViewsWithIds.put(R.id.empty_image, 13);
        sViewsWithIds.put(R.id.empty_text, 14);
        sViewsWithIds.put(R.id.ll_map_list, 15);
        sViewsWithIds.put(R.id.map_data, 16);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityMapManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 covers the root at slot 0 plus the highest table slot, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivityMapManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order is alphabetical: bindings[13] (empty_image) comes first while
        // bindings[1] (ll_map_save) is fifth; the leading 0 means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.quatator.robotlife.widget.SlideSwitch) bindings[2]
            , (android.widget.ScrollView) bindings[4]
            );
        // The root here is a LinearLayout, so this cast must change with the layout's root
        // element; its tag is cleared before setRootTag attaches this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Begins with a rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending; since the field starts as all ones, this only
                // narrows it to one bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock shared with the writers in invalidateAll and executeBindings.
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
            // Nothing to evaluate, so executing bindings just clears the flag.
            mDirtyFlags = 0;
        }
    }
}
