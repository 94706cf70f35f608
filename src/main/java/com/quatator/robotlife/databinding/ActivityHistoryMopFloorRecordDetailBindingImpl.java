/*
 * Finds the views of the mop-floor record detail layout and runs an empty binding cycle over them.
 * The static block gives each of thirty view ids a slot from 1 to 30. The two-argument constructor
 * lets mapBindings fill a 31-slot array with the root ConstraintLayout at slot 0. The
 * three-argument constructor then casts each slot to the type the parent constructor expects. A
 * single long, mDirtyFlags, guarded by synchronized(this), records whether a rebind is pending:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class ActivityHistoryMopFloorRecordDetailBindingImpl extends ActivityHistoryMopFloorRecordDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order in which the ids are put here, while the parent's
        // parameters follow field names. For example, loadingLayout at slot 1 is the tenth
        // argument below.
        sViewsWithIds.put(R.id.loading_layout, 1);
        sViewsWithIds.put(R.id.rv_map, 2);
        sViewsWithIds.put(R.id.cl_bottom, 3);
        sViewsWithIds.put(R.id.tv_clear_date, 4);
        sViewsWithIds.put(R.id.tv_clear_time, 5);
        sViewsWithIds.put(R.id.tv_clear_time_desc, 6);
        sViewsWithIds.put(R.id.v_line, 7);
        sViewsWithIds.put(R.id.tv_clear_area, 8);
        sViewsWithIds.put(R.id.tv_clear_area_desc, 9);
        sViewsWithIds.put(R.id.ll_data_desc, 10);
        sViewsWithIds.put(R.id.ll_clean_status, 11);
        sViewsWithIds.put(R.id.iv_clean_status, 12);
        sViewsWithIds.put(R.id.tv_clean_status, 13);
        sViewsWithIds.put(R.id.tv_clean_time_desc, 14);
        sViewsWithIds.put(R.id.tv_clean_way, 15);
        sViewsWithIds.put(R.id.tv_divider, 16);
        sViewsWithIds.put(R.id.tv_clean_model, 17);
        sViewsWithIds.put(R.id.iv_suction_level, 18);
        sViewsWithIds.put(R.id.iv_water_level, 19);
        sViewsWithIds.put(R.id.tv_clean_num, 20);
        sViewsWithIds.put(R.id.ll_low_battery_end, 21);
        sViewsWithIds.put(R.id.stv_step_1, 22);
        sViewsWithIds.put(R.id.tv_clean_area, 23);
        sViewsWithIds.put(R.id.tv_clean_time, 24);
        sViewsWithIds.put(R.id.ll_loading_container, 25);
        sViewsWithIds.put(R.id.pb_load, 26);
        sViewsWithIds.put(R.id.tv_loading, 27);
        sViewsWithIds.put(R.id.titleview, 28);
        sViewsWithIds.put(R.id.device_fault_frame, 29);
        sViewsWithIds.put(R.id.rv_device_fault, 30);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityHistoryMopFloorRecordDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is thirty id slots plus slot 0 for the root, which is one more than the highest slot
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    public ActivityHistoryMopFloorRecordDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[21]
            , (com.quatator.library.base.LoadingLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (com.quatator.robotlife.widget.RobotMopMapSurfaceView) bindings[2]
            , (com.coorchice.library.SuperTextView) bindings[22]
            , (com.quatator.robotlife.widget.TitleView) bindings[28]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set (0x1), so hasPendingBindings returns true until a pass runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any earlier value, including the all-ones
                // initializer, becomes exactly 1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so the
        // long is never seen half-updated.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to rebind, so a change report never marks the
        // binding dirty.
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view properties are set here; resetting to 0 is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
