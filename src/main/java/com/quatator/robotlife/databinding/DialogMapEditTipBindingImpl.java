/*
 * Creates the map edit tip dialog binding from a 21-slot view array. The static table gives twenty
 * ids slots 1 to 20. Slot 0 is the root LinearLayout, which the parent stores as llDialogBg. With
 * no variables and no observed fields, the dirty flag is the only state. invalidateAll sets it to
 * 0x1 and requests a rebind, hasPendingBindings tests it, and executeBindings clears it.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class DialogMapEditTipBindingImpl extends DialogMapEditTipBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the layout order of the ids. For example, tv_title is slot 4 and is passed
        // last to the parent as tvTitle.
        sViewsWithIds.put(R.id.iv_map_management_close, 1);
        sViewsWithIds.put(R.id.ll_dialog, 2);
        sViewsWithIds.put(R.id.iv_clean_order, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.tv_clean_content, 6);
        sViewsWithIds.put(R.id.ll_select_room_tip, 7);
        sViewsWithIds.put(R.id.ll_clean_custom, 8);
        sViewsWithIds.put(R.id.ll_map_management_tips, 9);
        sViewsWithIds.put(R.id.ll_map_management_jump_tips, 10);
        sViewsWithIds.put(R.id.tv_map_management_tip_content, 11);
        sViewsWithIds.put(R.id.cb_map_management_no_remind, 12);
        sViewsWithIds.put(R.id.ll_robot_use_tips, 13);
        sViewsWithIds.put(R.id.ll_robot_map_use_tips, 14);
        sViewsWithIds.put(R.id.ll_no_disturb_use_tips, 15);
        sViewsWithIds.put(R.id.iv_no_disturb, 16);
        sViewsWithIds.put(R.id.slideSwitch, 17);
        sViewsWithIds.put(R.id.tv_default_time_tips, 18);
        sViewsWithIds.put(R.id.tv_no_disturb_set, 19);
        sViewsWithIds.put(R.id.btn_confirm, 20);
    }

    public DialogMapEditTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots cover the root plus the twenty mapped ids. A smaller size would leave no room
        // for btn_confirm in slot 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public DialogMapEditTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical parameter list. So slot 20 (btn_confirm)
        // leads, slot 12 (the checkbox) comes next, and slot 0 appears eighth as llDialogBg.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (com.quatator.robotlife.widget.SlideSwitch) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            );
        // The root is llDialogBg, so its tag is cleared through that field before setRootTag runs.
        this.llDialogBg.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, replacing the all-ones start value with 0x1.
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
        // No variable id is handled here, and the value is returned without any check of
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes zero local fields, so no case exists and every change reports
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since nothing feeds the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
