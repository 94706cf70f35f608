/*
 * Concrete binding for the activity_device_m3_detail layout. Construction walks the view tree once
 * through mapBindings, which fills a 49-slot array: slot 0 holds the root ConstraintLayout, and
 * slots 1 to 48 hold the views whose ids sViewsWithIds maps to those indexes. The second
 * constructor casts each slot and passes it to the parent constructor. Pending state lives in
 * mDirtyFlags: invalidateAll sets a bit and requests a rebind, hasPendingBindings reports any set
 * bit, and executeBindings clears the flags. The Device variable is only stored. No view reads it,
 * so setting it causes no rebind.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class ActivityDeviceM3DetailBindingImpl extends ActivityDeviceM3DetailBinding {

    /**
     * Null because the layout has no included layouts whose bindings need mapping.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout view id to its slot in the bindings array; views without an entry here are
     * not captured.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, and the constructor's call to invalidateAll overwrites it with
     * the single invalidation bit.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Each slot number must be unique and lie between 1 and 48, because the array built below
        // has 49 slots and slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.info_frame, 2);
        sViewsWithIds.put(R.id.clear_time_frame, 3);
        sViewsWithIds.put(R.id.tv_clear_time, 4);
        sViewsWithIds.put(R.id.clear_area_frame, 5);
        sViewsWithIds.put(R.id.tv_clear_area, 6);
        sViewsWithIds.put(R.id.electricity_frame, 7);
        sViewsWithIds.put(R.id.iv_electricity, 8);
        sViewsWithIds.put(R.id.tv_electricity, 9);
        sViewsWithIds.put(R.id.map_surface_view_of_whole_house, 10);
        sViewsWithIds.put(R.id.whole_house_no_map_tip, 11);
        sViewsWithIds.put(R.id.whose_house_no_map_image, 12);
        sViewsWithIds.put(R.id.whose_house_no_map_text, 13);
        sViewsWithIds.put(R.id.device_fault_frame, 14);
        sViewsWithIds.put(R.id.rv_device_fault, 15);
        sViewsWithIds.put(R.id.zone_count, 16);
        sViewsWithIds.put(R.id.time_task, 17);
        sViewsWithIds.put(R.id.tv_time_task_time, 18);
        sViewsWithIds.put(R.id.add_partial_area_frame, 19);
        sViewsWithIds.put(R.id.add_partial_area_button, 20);
        sViewsWithIds.put(R.id.iv_add_partial_area, 21);
        sViewsWithIds.put(R.id.tv_add_partial_area_text, 22);
        sViewsWithIds.put(R.id.forbidden_setting, 23);
        sViewsWithIds.put(R.id.control_pad, 24);
        sViewsWithIds.put(R.id.model_select_frame, 25);
        sViewsWithIds.put(R.id.mode_select_scroll, 26);
        sViewsWithIds.put(R.id.mode_select_scroll_content, 27);
        sViewsWithIds.put(R.id.mode_select_container, 28);
        sViewsWithIds.put(R.id.tv_mode_whole_house, 29);
        sViewsWithIds.put(R.id.tv_mode_select_zone, 30);
        sViewsWithIds.put(R.id.tv_mode_part_zone, 31);
        sViewsWithIds.put(R.id.v_mode_indicator, 32);
        sViewsWithIds.put(R.id.control_divider, 33);
        sViewsWithIds.put(R.id.scan_and_drag_mode, 34);
        sViewsWithIds.put(R.id.iv_scan_and_drag_mode, 35);
        sViewsWithIds.put(R.id.tv_scan_and_drag_mode, 36);
        sViewsWithIds.put(R.id.clean_control, 37);
        sViewsWithIds.put(R.id.iv_clean_loading, 38);
        sViewsWithIds.put(R.id.base_station_function, 39);
        sViewsWithIds.put(R.id.iv_base_station_function, 40);
        sViewsWithIds.put(R.id.tv_notify, 41);
        sViewsWithIds.put(R.id.tv_base_station_function, 42);
        sViewsWithIds.put(R.id.iv_station_loading, 43);
        sViewsWithIds.put(R.id.rl_map_save_tips, 44);
        sViewsWithIds.put(R.id.tv_map_save, 45);
        sViewsWithIds.put(R.id.cl_map_prepare, 46);
        sViewsWithIds.put(R.id.iv_map_prepare, 47);
        sViewsWithIds.put(R.id.tv_map_prepare, 48);
    }


    public ActivityDeviceM3DetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 49 is one root slot plus the 48 ids registered above; adding an id to the map
        // without raising this count would place it outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    public ActivityDeviceM3DetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Each bindings[...] index must match
        // sViewsWithIds: title's id maps to 1, so bindings[1] is cast to M3DetailHeaderView and
        // passed in the title position. A mismatch either fails the cast or binds the wrong view.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[37]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[43]
            , (com.quatator.robotlife.ui2.map.MapSurfaceView) bindings[10]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.HorizontalScrollView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (com.quatator.robotlife.widget.M3DetailHeaderView) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[42]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[6]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[4]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[9]
            , (com.quatator.library.view.TypewriterTextView) bindings[48]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout placed on the root view; setRootTag then stores this binding
        // on the root so the root can lead back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the rebind it requests never sees an unset
        // field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this guards mDirtyFlags, which hasPendingBindings and executeBindings also
        // read and write under the same lock.
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock, so the rebind request does not hold this binding's monitor.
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
        // Only variable id 4 is accepted. Other ids return false, which tells the caller the
        // variable is not part of this layout. A non-Device object passed with id 4 throws
        // ClassCastException at the cast.
        if (4 == variableId) {
            setDevice((com.quatator.robotlife.device.Device) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevice(@Nullable com.quatator.robotlife.device.Device Device) {
        // Stores the value without setting a dirty bit or requesting a rebind, so no view changes
        // as a result.
        this.mDevice = Device;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0, so no change is
        // ever handled here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view reads the Device variable, so the only work is clearing the pending flags.
            mDirtyFlags = 0;
        }
    }
}
