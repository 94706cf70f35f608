/*
 * Finds each id-bearing view of activity_device_setting in one walk of the view tree and feeds the
 * views to the abstract binding's constructor. A static table maps each view id to a slot in a
 * 66-element array, and mapBindings fills that array from the root view. The second constructor
 * then casts each slot to the field type it expects, taking slot 0 as the root ConstraintLayout.
 * The class registers no variables or observed fields, so the dirty-flag cycle only records
 * whether a rebind is pending: invalidateAll sets a flag and requests a rebind, and
 * executeBindings clears it without writing to any view.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

/**
 * Adds only the root view field and the rebind bookkeeping to the abstract class.
 */
public class ActivityDeviceSettingBindingImpl extends ActivityDeviceSettingBinding {

    /**
     * No included layouts are bound separately, so null is what mapBindings receives for includes.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource id to its slot in the bindings array. Slots 1 to 65 are assigned
     * here, and slot 0 is left for the root. Adding a view means adding an entry here, raising the
     * slot count in the first constructor and adding a cast in the second.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: R.id.titleview goes to slot 1, so bindings[1] is cast to TitleView and passed
        // as the titleview argument of the super call.
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.loading, 2);
        sViewsWithIds.put(R.id.ll_container, 3);
        sViewsWithIds.put(R.id.ll_robot_info, 4);
        sViewsWithIds.put(R.id.iv_flag, 5);
        sViewsWithIds.put(R.id.tv_nickname, 6);
        sViewsWithIds.put(R.id.iv_edit, 7);
        sViewsWithIds.put(R.id.tv_model, 8);
        sViewsWithIds.put(R.id.tv_serial_number, 9);
        sViewsWithIds.put(R.id.tv_mac, 10);
        sViewsWithIds.put(R.id.tv_copy, 11);
        sViewsWithIds.put(R.id.ll_func_1, 12);
        sViewsWithIds.put(R.id.lv_run_history, 13);
        sViewsWithIds.put(R.id.lv_times_task, 14);
        sViewsWithIds.put(R.id.lv_map_management, 15);
        sViewsWithIds.put(R.id.ll_func_2, 16);
        sViewsWithIds.put(R.id.ll_no_disturb, 17);
        sViewsWithIds.put(R.id.ll_no_disturb_func, 18);
        sViewsWithIds.put(R.id.tv_no_disturb_status, 19);
        sViewsWithIds.put(R.id.tv_no_disturb_desc, 20);
        sViewsWithIds.put(R.id.ll_continue_cleaning, 21);
        sViewsWithIds.put(R.id.slideSwitch, 22);
        sViewsWithIds.put(R.id.ll_intelligent_sensing_cleaning, 23);
        sViewsWithIds.put(R.id.slideSwitch_sensing_cleaning, 24);
        sViewsWithIds.put(R.id.ll_carpet_booster_check, 25);
        sViewsWithIds.put(R.id.carpet_switch_check, 26);
        sViewsWithIds.put(R.id.ll_carpet_booster, 27);
        sViewsWithIds.put(R.id.carpet_booster_switch, 28);
        sViewsWithIds.put(R.id.tv_carpet_booster_desc, 29);
        sViewsWithIds.put(R.id.ll_base_station, 30);
        sViewsWithIds.put(R.id.ll_base_station_func, 31);
        sViewsWithIds.put(R.id.tv_base_station_desc, 32);
        sViewsWithIds.put(R.id.lv_consumables_component, 33);
        sViewsWithIds.put(R.id.lv_volume_control, 34);
        sViewsWithIds.put(R.id.ll_voice_desc, 35);
        sViewsWithIds.put(R.id.tv_voice_desc, 36);
        sViewsWithIds.put(R.id.seekBar, 37);
        sViewsWithIds.put(R.id.iv_minus, 38);
        sViewsWithIds.put(R.id.iv_add, 39);
        sViewsWithIds.put(R.id.lv_sound_setting_ui, 40);
        sViewsWithIds.put(R.id.lv_back_washing, 41);
        sViewsWithIds.put(R.id.lv_sensitivity, 42);
        sViewsWithIds.put(R.id.lv_sensitivity_desc, 43);
        sViewsWithIds.put(R.id.lv_water_choice, 44);
        sViewsWithIds.put(R.id.lv_map_reset, 45);
        sViewsWithIds.put(R.id.ll_carpet_cleaning, 46);
        sViewsWithIds.put(R.id.ll_carpet_cleaning_func, 47);
        sViewsWithIds.put(R.id.tv_carpet_cleaning_status, 48);
        sViewsWithIds.put(R.id.tv_carpet_cleaning_desc, 49);
        sViewsWithIds.put(R.id.ll_func_3, 50);
        sViewsWithIds.put(R.id.lv_device_upgrade, 51);
        sViewsWithIds.put(R.id.lv_seek_device, 52);
        sViewsWithIds.put(R.id.lv_remote_control_robot, 53);
        sViewsWithIds.put(R.id.lv_fixed_point_cleaning, 54);
        sViewsWithIds.put(R.id.lv_voice_guide, 55);
        sViewsWithIds.put(R.id.lv_problem_report, 56);
        sViewsWithIds.put(R.id.product_Information, 57);
        sViewsWithIds.put(R.id.unbind_frame, 58);
        // ll_remove_device and lv_remove_device are separate views at slots 59 and 60, both passed
        // as LinearLayouts; the reset pair at slots 63 and 64 follows the same pattern.
        sViewsWithIds.put(R.id.ll_remove_device, 59);
        sViewsWithIds.put(R.id.lv_remove_device, 60);
        sViewsWithIds.put(R.id.tv_remove_dev, 61);
        sViewsWithIds.put(R.id.tv_remove_dev_desc, 62);
        sViewsWithIds.put(R.id.ll_reset_device, 63);
        sViewsWithIds.put(R.id.lv_reset_device, 64);
        sViewsWithIds.put(R.id.tv_reset_dev, 65);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Allocates 66 slots, one more than the highest index, 65, in sViewsWithIds, so that every
     * mapped id and the root fit. A new slot above 65 needs this count raised, or its index falls
     * outside the array.
     */
    public ActivityDeviceSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view class in the layout, and each index must match sViewsWithIds.
     * A mismatch throws ClassCastException during construction, or binds a field to the wrong view
     * when the types happen to agree.
     */
    public ActivityDeviceSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quatator.robotlife.widget.SlideSwitch) bindings[28]
            , (com.quatator.robotlife.widget.SlideSwitch) bindings[26]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[27]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[25]
            , (com.quatator.robotlife.widget.round_widgts.RoundedLinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[50]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[35]
            , (com.quatator.library.base.LoadingLayout) bindings[2]
            , (com.quatator.robotlife.widget.LabelView) bindings[41]
            , (com.quatator.robotlife.widget.LabelView) bindings[33]
            , (com.quatator.robotlife.widget.LabelView) bindings[51]
            , (com.quatator.robotlife.widget.LabelView) bindings[54]
            , (com.quatator.robotlife.widget.LabelView) bindings[15]
            , (com.quatator.robotlife.widget.LabelView) bindings[45]
            , (com.quatator.robotlife.widget.LabelView) bindings[56]
            , (com.quatator.robotlife.widget.LabelView) bindings[53]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[64]
            , (com.quatator.robotlife.widget.LabelView) bindings[13]
            , (com.quatator.robotlife.widget.LabelView) bindings[52]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (com.quatator.robotlife.widget.LabelView) bindings[40]
            , (com.quatator.robotlife.widget.LabelView) bindings[14]
            , (com.quatator.robotlife.widget.LabelView) bindings[55]
            , (android.widget.LinearLayout) bindings[34]
            , (com.quatator.robotlife.widget.LabelView) bindings[44]
            , (com.quatator.robotlife.widget.LabelView) bindings[57]
            , (com.quatator.robotlife.widget.round_widgts.RoundedSeekbar) bindings[37]
            , (com.quatator.robotlife.widget.SlideSwitch) bindings[22]
            , (com.quatator.robotlife.widget.SlideSwitch) bindings[24]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[58]
            );
        // Clears the layout tag on the root view, then setRootTag stores this binding on root so
        // DataBindingUtil can find the binding again from that view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings reports
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this guards mDirtyFlags, which executeBindings and hasPendingBindings also
        // touch under the same lock. 0x1 is the only flag bit used, because no variables need
        // their own bits.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; requestRebind schedules executeBindings for later
        // instead of running it during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with, so the binding reports pending from creation until its first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and stores nothing, because no variable ids are handled here; the
        // result is true for every call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change can mark the
        // binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the dirty flags. There are no expressions to evaluate and no view is
        // updated, and afterwards hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
