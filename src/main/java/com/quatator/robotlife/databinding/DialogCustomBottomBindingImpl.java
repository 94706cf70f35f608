/*
 * Concrete binding for dialog_custom_bottom: it locates the layout's views once, hands them to the
 * base constructor, and otherwise has nothing to bind. The static table maps view ids to slots in
 * the array filled by mapBindings, and the constructor casts those slots into the typed fields.
 * The dirty-flag methods follow the base class protocol, where invalidateAll marks work,
 * requestRebind schedules executeBindings and that clears the mark, but no expression reads or
 * writes a view, so a pass changes nothing on screen.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class DialogCustomBottomBindingImpl extends DialogCustomBottomBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must stay in step with the casts in the three-argument constructor:
        // R.id.btn_cancel maps to 12, mapBindings stores that view at bindings[12], and that slot
        // is the first view argument, becoming btnCancel. Slot 0 is left for the root, which is
        // why the array is sized 14 for 13 ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.ll_set_hour, 4);
        sViewsWithIds.put(R.id.et_hour, 5);
        sViewsWithIds.put(R.id.radioGroup, 6);
        sViewsWithIds.put(R.id.option1, 7);
        sViewsWithIds.put(R.id.option2, 8);
        sViewsWithIds.put(R.id.option3, 9);
        sViewsWithIds.put(R.id.ll_custom_time, 10);
        sViewsWithIds.put(R.id.tv_hour_show, 11);
        sViewsWithIds.put(R.id.btn_cancel, 12);
        sViewsWithIds.put(R.id.btn_confirm, 13);
    }

    public DialogCustomBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and returns the array the other constructor
        // consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public DialogCustomBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (EditText) bindings[5]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[4]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[9]
            , (RadioGroup) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            );
        // Clears the tag mapBindings used to recognise the root, then setRootTag stores this
        // binding on root so later lookups of the view find it.
        this.llCustomDialog.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 1 and schedules a pass, so hasPendingBindings
        // reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write consistent with the reads and clears in hasPendingBindings and
        // executeBindings when they run on different threads.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both variableId and the value and reports true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; there are no bound expressions, so no view is
            // touched.
            mDirtyFlags = 0;
        }
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change ever requests a rebind; with a local field count of 0
        // nothing is observed anyway.
        return false;
    }
    // Pending-rebind flags; all bits set until the first binding pass
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
