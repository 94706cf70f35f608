/*
 * Creates the map edit dialog binding from a ten-slot view array and routes the isEditable
 * variable from setVariable to its field. The static table gives nine ids slots 1 to 9. Slot 0 is
 * the root ConstraintLayout, which is also clMapEditRoot. A long dirty flag tracks pending work:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class DialogMapEditBindingImpl extends DialogMapEditBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 9. For example, forbid_entry goes to slot 5, and that slot reaches
        // the parent as forbidEntry.
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.map_image, 2);
        sViewsWithIds.put(R.id.map_name, 3);
        sViewsWithIds.put(R.id.map_settings, 4);
        sViewsWithIds.put(R.id.forbid_entry, 5);
        sViewsWithIds.put(R.id.forbid_count, 6);
        sViewsWithIds.put(R.id.sector_edit_entry, 7);
        sViewsWithIds.put(R.id.clean_order_entry, 8);
        sViewsWithIds.put(R.id.have_set_sequence, 9);
    }

    public DialogMapEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots cover the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public DialogMapEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            );
        // The root is clMapEditRoot, so its tag is cleared through that field before setRootTag
        // runs.
        this.clMapEditRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This binding sets bit 0x2. Any nonzero value makes hasPendingBindings report
                // true until the next executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only id 6 is accepted. Any other id leaves the binding untouched and returns false, so
        // the caller can tell the variable does not belong here.
        if (6 == variableId) {
            // The cast unboxes a Boolean. A null variable throws NullPointerException, and a
            // non-Boolean throws ClassCastException.
            setIsEditable((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEditable(boolean IsEditable) {
        // Stores the value that getIsEditable returns.
        this.mIsEditable = IsEditable;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes zero local fields, so the switch has no cases and every call
        // reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only marks the binding as up to date; no view is written in this pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
