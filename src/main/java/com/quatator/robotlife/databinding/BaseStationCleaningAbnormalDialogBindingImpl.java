/*
 * Locates the views of the abnormal-cleaning dialog once and tracks a single dirty flag, with no
 * variables or observed fields to apply. The one-argument constructor walks the root with
 * mapBindings, using sViewsWithIds to place each view that has an id at its index in an 18-slot
 * array. The array constructor then hands those slots to the parent in parameter order.
 * invalidateAll sets mDirtyFlags and requests a rebind, hasPendingBindings reports the flag, and
 * executeBindings clears it without touching any view.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class BaseStationCleaningAbnormalDialogBindingImpl extends BaseStationCleaningAbnormalDialogBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots 1 to 17. Slot 0 is left for the root, which has no entry,
        // so the size passed to mapBindings is 18. For example, btn_confirm goes to slot 16, which
        // the constructor casts to MediumButton for btnConfirm.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_water_box_fault, 1);
        sViewsWithIds.put(R.id.stv_water_box_status, 2);
        sViewsWithIds.put(R.id.stv_water_box_status_desc, 3);
        sViewsWithIds.put(R.id.ll_foul_water_fault, 4);
        sViewsWithIds.put(R.id.stv_foul_water_status, 5);
        sViewsWithIds.put(R.id.stv_foul_water_status_desc, 6);
        sViewsWithIds.put(R.id.ll_mop_tray_fault, 7);
        sViewsWithIds.put(R.id.stv_mop_tray_status, 8);
        sViewsWithIds.put(R.id.stv_mop_tray_status_desc, 9);
        sViewsWithIds.put(R.id.ll_dust_bag_fault, 10);
        sViewsWithIds.put(R.id.stv_dust_bag_status, 11);
        sViewsWithIds.put(R.id.stv_dust_bag_status_desc, 12);
        sViewsWithIds.put(R.id.ll_other_fault, 13);
        sViewsWithIds.put(R.id.tip_fault_tip_frame, 14);
        sViewsWithIds.put(R.id.tv_tip_fault_tip, 15);
        sViewsWithIds.put(R.id.btn_confirm, 16);
        sViewsWithIds.put(R.id.keep_cleaning, 17);
    }

    public BaseStationCleaningAbnormalDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public BaseStationCleaningAbnormalDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observable field count, which matches onFieldChange never handling a field.
        super(bindingComponent, root, 0
            , (com.quatator.robotlife.widget.MediumButton) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (com.coorchice.library.SuperTextView) bindings[11]
            , (com.coorchice.library.SuperTextView) bindings[12]
            , (com.coorchice.library.SuperTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.coorchice.library.SuperTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.coorchice.library.SuperTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tag the root carried from the layout, so that setRootTag can then store this
        // binding on the root where DataBindingUtil can find it.
        this.llCleaningFault.setTag(null);
        setRootTag(root);
        // Starts with the flag set and a rebind requested, so hasPendingBindings is true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because bit 0 is the only flag in use.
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
        // Reports every variable id as set without storing the value, since this class holds no
        // variable fields.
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
            // Clearing under the same lock as invalidateAll stops a concurrent invalidation and
            // this reset from interleaving on the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
