/*
 * Concrete binding for the middle tip dialog: it collects the root and five id'd views into a
 * six-slot array and passes them to the parent constructor. There are no variables or observed
 * fields, so the dirty flag only records whether the rebind requested at construction has run yet.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumTextView;

public class DialogMiddleTipDialogBindingImpl extends DialogMiddleTipDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the bindings array; center_message maps to 1,
        // so bindings[1] is cast to MediumTextView. Slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center_message, 1);
        sViewsWithIds.put(R.id.double_button, 2);
        sViewsWithIds.put(R.id.tv_cancel_pet, 3);
        sViewsWithIds.put(R.id.tv_confirm_pet, 4);
        sViewsWithIds.put(R.id.single_confirm, 5);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to bit 0.
     */
    public long mDirtyFlags = -1L;

    public DialogMiddleTipDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 6: the root in slot 0 plus five id'd views in slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DialogMiddleTipDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; bindings[0], the root,
        // becomes mainLayout. Zero local fields means nothing is observed.
        super(bindingComponent, root, 0
            , (MediumTextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayoutCompat) bindings[0]
            , (SuperTextView) bindings[5]
            , (SuperTextView) bindings[3]
            , (SuperTextView) bindings[4]
            );
        // Clears the root's layout tag, then setRootTag ties this binding to the root view.
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; once it is set, hasPendingBindings reports true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it here.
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
        // Returns true for every id without storing anything, since the class holds no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flag under the same lock invalidateAll uses; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
