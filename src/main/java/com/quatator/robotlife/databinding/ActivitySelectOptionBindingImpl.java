/*
 * Concrete binding for activity_select_option. The constructor has mapBindings fill an array
 * indexed by the numbers in sViewsWithIds, casts each slot into the superclass fields and
 * schedules one rebind. It declares no variables and observes no fields, so its only state is
 * mDirtyFlags. invalidateAll sets bit 0, hasPendingBindings reports whether any bit is set, and
 * executeBindings clears the flags and does nothing else.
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

public class ActivitySelectOptionBindingImpl extends ActivitySelectOptionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id its slot in the bindings array, with slot 0 kept for the root layout;
        // that makes 8 slots, the count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.ll_list_brground, 2);
        sViewsWithIds.put(R.id.loading_layout, 3);
        sViewsWithIds.put(R.id.rv_list, 4);
        sViewsWithIds.put(R.id.ll_save, 5);
        sViewsWithIds.put(R.id.btn_save, 6);
        sViewsWithIds.put(R.id.ll_sensitivity_hint, 7);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ActivitySelectOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivitySelectOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (com.quatator.library.base.LoadingLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag that mapBindings read, so setRootTag can mark the root as owned by
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first scheduled pass runs executeBindings.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and the value is ignored, because this binding holds no
        // variables to store it in.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable can report a change and this always returns
        // false.
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flags are cleared here, because no expression writes to any of the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
