/*
 * Fills the welcome binding. sViewsWithIds gives the five ids slots 1 to 5, and mapBindings
 * gathers the matching views and the root, in slot 0, into six entries. The constructor then casts
 * each slot to its field type, with the root cast to a ConstraintLayout. The layout has no
 * variables, so the rebind cycle only sets and clears mDirtyFlags under this object's lock.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class ActivityDeviceWelcomeBindingImpl extends ActivityDeviceWelcomeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots must stay unique and below the count of 6 given to mapBindings.
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.tv_tips, 2);
        sViewsWithIds.put(R.id.iv_pic, 3);
        sViewsWithIds.put(R.id.btn_introduce, 4);
        sViewsWithIds.put(R.id.btn_to_index, 5);
    }
    /**
     * The top view from slot 0; the constructor's cast throws if the XML root stops being a
     * ConstraintLayout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDeviceWelcomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 is the five views with ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityDeviceWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast uses its id's slot. For example, btn_introduce was given 4, so bindings[4]
        // becomes btnIntroduce, the first view parameter.
        super(bindingComponent, root, 0
            , (com.quatator.robotlife.widget.MediumButton) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flag to 0x1 and schedules the first rebind.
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
            // Returns true from invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored since there are no variables, and any id gets true back.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so there is no change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
