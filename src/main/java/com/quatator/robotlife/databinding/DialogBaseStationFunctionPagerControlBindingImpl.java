/*
 * Connects the base-station control dialog layout to typed view references and runs an empty
 * rebind cycle for it. The static table gives each view id a slot in the array that mapBindings
 * fills from the inflated tree. The second constructor passes those slots to the superclass
 * constructor in that constructor's parameter order and keeps slot 0, the root LinearLayout, for
 * itself. No expressions or variables are bound, so binding only moves mDirtyFlags: the
 * constructor calls invalidateAll, which sets the flag and schedules a rebind, and executeBindings
 * just clears it.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class DialogBaseStationFunctionPagerControlBindingImpl extends DialogBaseStationFunctionPagerControlBinding  {

    /**
     * Null tells mapBindings that this layout has no included layouts to bind.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view resource ids and values are array slots 1 to 31; slot 0 is kept for the
        // root. A new id-bearing view needs an entry here, a larger array size below and a
        // matching argument in the superclass call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_base_station, 1);
        sViewsWithIds.put(R.id.stv_water_box_status, 2);
        sViewsWithIds.put(R.id.stv_water_box_status_desc, 3);
        sViewsWithIds.put(R.id.stv_foul_water_status, 4);
        sViewsWithIds.put(R.id.stv_foul_water_status_desc, 5);
        sViewsWithIds.put(R.id.ll_mop_cleaning_tray, 6);
        sViewsWithIds.put(R.id.stv_mop_tray_status, 7);
        sViewsWithIds.put(R.id.stv_mop_tray_status_desc, 8);
        sViewsWithIds.put(R.id.ll_dust_bag_fault, 9);
        sViewsWithIds.put(R.id.stv_dust_bag_status, 10);
        sViewsWithIds.put(R.id.stv_dust_bag_status_desc, 11);
        sViewsWithIds.put(R.id.robot_monitoring, 12);
        sViewsWithIds.put(R.id.stv_sewageTankStatus, 13);
        sViewsWithIds.put(R.id.stv_SewageTankStatusDesc, 14);
        sViewsWithIds.put(R.id.ll_dev_img, 15);
        sViewsWithIds.put(R.id.rl_at_base_station_m265, 16);
        sViewsWithIds.put(R.id.tv_func_operation_m265, 17);
        sViewsWithIds.put(R.id.btn_washing_mop_m265, 18);
        sViewsWithIds.put(R.id.ic_washing_mop_m265, 19);
        sViewsWithIds.put(R.id.iv_washing_mop_loading_m265, 20);
        sViewsWithIds.put(R.id.rl_at_base_station, 21);
        sViewsWithIds.put(R.id.tv_func_operation, 22);
        sViewsWithIds.put(R.id.stv_dust_collection, 23);
        sViewsWithIds.put(R.id.iv_dust_collection_loading, 24);
        sViewsWithIds.put(R.id.stv_washing_mop, 25);
        sViewsWithIds.put(R.id.iv_washing_mop_loading, 26);
        sViewsWithIds.put(R.id.not_at_base_station, 27);
        sViewsWithIds.put(R.id.recharge, 28);
        sViewsWithIds.put(R.id.iv_recharge_loading, 29);
        sViewsWithIds.put(R.id.wash_mop_midway, 30);
        sViewsWithIds.put(R.id.iv_mop_midway_loading, 31);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public DialogBaseStationFunctionPagerControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 32 covers the root slot plus the 31 mapped ids, so it must stay larger than the
        // highest index put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    public DialogBaseStationFunctionPagerControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the first
        // view argument is slot 18, which the table fills with R.id.btn_washing_mop_m265, cast to
        // TextImageView. Passing slots in the wrong order attaches views to the wrong fields, and
        // a mismatched type fails with ClassCastException during construction.
        super(bindingComponent, root, 0
            , (com.quatator.robotlife.widget.TextImageView) bindings[18]
            , (com.quatator.robotlife.widget.TextImageView) bindings[19]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (com.coorchice.library.SuperTextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (com.coorchice.library.SuperTextView) bindings[10]
            , (com.coorchice.library.SuperTextView) bindings[11]
            , (com.coorchice.library.SuperTextView) bindings[23]
            , (com.coorchice.library.SuperTextView) bindings[4]
            , (com.coorchice.library.SuperTextView) bindings[5]
            , (com.coorchice.library.SuperTextView) bindings[7]
            , (com.coorchice.library.SuperTextView) bindings[8]
            , (com.coorchice.library.SuperTextView) bindings[13]
            , (com.coorchice.library.SuperTextView) bindings[14]
            , (com.coorchice.library.SuperTextView) bindings[25]
            , (com.coorchice.library.SuperTextView) bindings[2]
            , (com.coorchice.library.SuperTextView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (com.coorchice.library.SuperTextView) bindings[30]
            );
        // Slot 0 holds the layout's root view, which mapBindings finds by its tag rather than
        // through sViewsWithIds.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag on the root is needed only to locate it during mapping, so it is cleared once
        // the view has been captured.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) returns it
        // later.
        setRootTag(root);
        // This runs after every field has been assigned, so the first scheduled pass sees a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under this binding's monitor so that it stays consistent with the
        // reads in hasPendingBindings and executeBindings, which may run on another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending. Right after construction the flag is 1, so this
            // returns true until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value, so no variable changes what
        // executeBindings does.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observable field is registered
        // and there is never a change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, binding consists only of resetting the flag to
            // zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
