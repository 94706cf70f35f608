/*
 * Connects the 30 views of the activity_map_edit_common layout to the fields of
 * ActivityMapEditCommonBinding. A static table gives each view id a slot, the two-argument
 * constructor has mapBindings fill a 31-slot array from the view tree, and the three-argument
 * constructor casts the slots into the superclass in its parameter order. Nothing is data-bound,
 * so the other methods only manage a pending flag that invalidateAll sets and executeBindings
 * clears.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class ActivityMapEditCommonBindingImpl extends ActivityMapEditCommonBinding  {

    /**
     * Null because the layout has no included layouts that need bindings of their own.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 1 to 30; slot 0 is kept for the root, and the constructor below
     * reads the slots back by these numbers.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.rm_view, 2);
        sViewsWithIds.put(R.id.rl_clean_custom_switch, 3);
        sViewsWithIds.put(R.id.ll_clean_custom_tips, 4);
        sViewsWithIds.put(R.id.slideSwitch, 5);
        sViewsWithIds.put(R.id.ll_clean_custom_attention, 6);
        sViewsWithIds.put(R.id.iv_map, 7);
        sViewsWithIds.put(R.id.ll_edit, 8);
        sViewsWithIds.put(R.id.btn_edit, 9);
        sViewsWithIds.put(R.id.center_tip, 10);
        sViewsWithIds.put(R.id.center_tip_2, 11);
        sViewsWithIds.put(R.id.clear_custom, 12);
        sViewsWithIds.put(R.id.change_layout, 13);
        sViewsWithIds.put(R.id.btn_cancel, 14);
        sViewsWithIds.put(R.id.btn_save, 15);
        sViewsWithIds.put(R.id.edit_layout, 16);
        sViewsWithIds.put(R.id.btn_merge, 17);
        sViewsWithIds.put(R.id.btn_divide, 18);
        sViewsWithIds.put(R.id.btn_named, 19);
        sViewsWithIds.put(R.id.btn_rezone, 20);
        sViewsWithIds.put(R.id.room_rename, 21);
        sViewsWithIds.put(R.id.clear_custom_name, 22);
        sViewsWithIds.put(R.id.ll_save_loading_tips, 23);
        sViewsWithIds.put(R.id.v_start_progress, 24);
        sViewsWithIds.put(R.id.tv_loading, 25);
        sViewsWithIds.put(R.id.ll_save_fail_tips, 26);
        sViewsWithIds.put(R.id.tv_know, 27);
        sViewsWithIds.put(R.id.ll_save_fail_dialog, 28);
        sViewsWithIds.put(R.id.tv_content, 29);
        sViewsWithIds.put(R.id.btn_confirm, 30);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityMapEditCommonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the root plus the 30 ids in sViewsWithIds; it must exceed the highest slot number
        // in that table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    public ActivityMapEditCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, so slots appear
        // shuffled: bindings[14] (btn_cancel) comes first and bindings[30] (btn_confirm) second,
        // matching btnCancel and btnConfirm.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[18]
            , (com.quatator.robotlife.widget.MediumButton) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.quatator.robotlife.widget.RobotMapEditCommonSurfaceView) bindings[2]
            , (android.widget.LinearLayout) bindings[21]
            , (com.quatator.robotlife.widget.SlideSwitch) bindings[5]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ProgressBar) bindings[24]
            );
        // Slot 0 is the root RelativeLayout; its tag is cleared before setRootTag stores this
        // binding on the root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending from construction onward.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough with no variables; the field's all-ones start value already
                // counts as pending, since only zero versus nonzero matters.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read inside the same lock that invalidateAll and executeBindings use
            // when writing it.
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
            // There are no expressions to evaluate, so binding only resets the flag to zero.
            mDirtyFlags = 0;
        }
    }
}
