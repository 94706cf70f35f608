/*
 * Holds the view references of a dialog whose root is a ConstraintLayout and tracks whether a
 * rebind is pending. The public constructor has mapBindings walk the inflated tree into a six-slot
 * array, placing each view in the slot that sViewsWithIds gives its id. The second constructor
 * then passes slots 1 to 5 to DialogBindGoogleBinding and keeps slot 0 as the root. Since no view
 * is bound to data, a bind pass only clears mDirtyFlags.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class DialogBindGoogleBindingImpl extends DialogBindGoogleBinding {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Table of id to slot, read by mapBindings; slot 0 belongs to the root, so these slots
        // start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root_bind_google, 1);
        sViewsWithIds.put(R.id.tv_warm_tips, 2);
        sViewsWithIds.put(R.id.tv_warm_desc, 3);
        sViewsWithIds.put(R.id.tv_bind_now, 4);
        sViewsWithIds.put(R.id.tv_to_main, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DialogBindGoogleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DialogBindGoogleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slot 4 (tv_bind_now)
        // comes before slot 2 (tv_warm_tips); since all four text views share one type, a
        // reordering would not fail a cast and would put the wrong view in a field.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the layout root, then setRootTag ties the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the single pending pass; the field starts with all bits set and is
                // narrowed here before the first rebind is requested.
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
        boolean variableSet = true;
            // Reports success for any id without keeping the value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; clearing the flags is what makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
