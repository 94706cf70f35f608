/*
 * Binds the robot settings screen's layout to typed view references. A static table gives each of
 * 65 layout view ids a slot in a 66-element array, mapBindings fills that array from the inflated
 * hierarchy, and the constructor casts each slot to its widget type and hands the views to the
 * superclass. The root ConstraintLayout sits in slot 0. No variables or observable fields are
 * bound, so rebinding only moves a dirty-flag word: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class ActivityRobotSettingNewBindingImpl extends ActivityRobotSettingNewBinding  {

    /**
     * Null because no included layouts are given slots in the bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps each view id to its index in the bindings array. The constructor reads the index, not
     * the id, so an id added here needs a matching cast and argument there.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // Example: R.id.titleview maps to 1, so mapBindings places the TitleView in bindings[1],
        // and the constructor passes it on as a TitleView. Indices run without gaps from 1 to 65.
        viewIdMap.put(R.id.titleview, 1);
        viewIdMap.put(R.id.loading, 2);
        viewIdMap.put(R.id.ll_container, 3);
        viewIdMap.put(R.id.ll_robot_info, 4);
        viewIdMap.put(R.id.iv_flag, 5);
        viewIdMap.put(R.id.tv_nickname, 6);
        viewIdMap.put(R.id.iv_edit, 7);
        viewIdMap.put(R.id.tv_model, 8);
        viewIdMap.put(R.id.tv_serial_number, 9);
        viewIdMap.put(R.id.tv_mac, 10);
        viewIdMap.put(R.id.tv_copy, 11);
        viewIdMap.put(R.id.ll_func_1, 12);
        viewIdMap.put(R.id.lv_run_history, 13);
        viewIdMap.put(R.id.lv_times_task, 14);
        viewIdMap.put(R.id.lv_map_management, 15);
        viewIdMap.put(R.id.ll_func_2, 16);
        viewIdMap.put(R.id.ll_no_disturb, 17);
        viewIdMap.put(R.id.ll_no_disturb_func, 18);
        viewIdMap.put(R.id.tv_no_disturb_status, 19);
        viewIdMap.put(R.id.tv_no_disturb_desc, 20);
        viewIdMap.put(R.id.ll_continue_cleaning, 21);
        viewIdMap.put(R.id.slideSwitch, 22);
        viewIdMap.put(R.id.ll_intelligent_sensing_cleaning, 23);
        viewIdMap.put(R.id.slideSwitch_sensing_cleaning, 24);
        viewIdMap.put(R.id.ll_carpet_booster_check, 25);
        viewIdMap.put(R.id.carpet_switch_check, 26);
        viewIdMap.put(R.id.ll_carpet_booster, 27);
        viewIdMap.put(R.id.carpet_switch, 28);
        viewIdMap.put(R.id.tv_carpet_booster_desc, 29);
        viewIdMap.put(R.id.ll_base_station, 30);
        viewIdMap.put(R.id.ll_base_station_func, 31);
        viewIdMap.put(R.id.tv_base_station_desc, 32);
        viewIdMap.put(R.id.lv_consumables_component, 33);
        viewIdMap.put(R.id.lv_volume_control, 34);
        viewIdMap.put(R.id.ll_voice_desc, 35);
        viewIdMap.put(R.id.tv_voice_desc, 36);
        viewIdMap.put(R.id.seekBar, 37);
        viewIdMap.put(R.id.iv_minus, 38);
        viewIdMap.put(R.id.iv_add, 39);
        viewIdMap.put(R.id.lv_back_washing, 40);
        viewIdMap.put(R.id.lv_sensitivity, 41);
        viewIdMap.put(R.id.lv_sensitivity_desc, 42);
        viewIdMap.put(R.id.lv_water_choice, 43);
        viewIdMap.put(R.id.lv_map_reset, 44);
        viewIdMap.put(R.id.ll_func_4, 45);
        viewIdMap.put(R.id.ll_carpet_cleaning, 46);
        viewIdMap.put(R.id.ll_carpet_cleaning_func, 47);
        viewIdMap.put(R.id.tv_carpet_cleaning_status, 48);
        viewIdMap.put(R.id.tv_carpet_cleaning_desc, 49);
        viewIdMap.put(R.id.ll_func_3, 50);
        viewIdMap.put(R.id.lv_device_upgrade, 51);
        viewIdMap.put(R.id.lv_seek_device, 52);
        viewIdMap.put(R.id.lv_remote_control_robot, 53);
        viewIdMap.put(R.id.lv_fixed_point_cleaning, 54);
        viewIdMap.put(R.id.lv_voice_guide, 55);
        viewIdMap.put(R.id.lv_problem_report, 56);
        viewIdMap.put(R.id.product_Information, 57);
        viewIdMap.put(R.id.ll_func_5, 58);
        viewIdMap.put(R.id.ll_remove_device, 59);
        viewIdMap.put(R.id.lv_remove_device, 60);
        viewIdMap.put(R.id.tv_remove_dev, 61);
        viewIdMap.put(R.id.tv_remove_dev_desc, 62);
        viewIdMap.put(R.id.ll_reset_device, 63);
        viewIdMap.put(R.id.lv_reset_device, 64);
        viewIdMap.put(R.id.tv_reset_dev, 65);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Entry point for a freshly inflated root. mapBindings walks root and fills a 66-element
     * array, slot 0 for the root plus slots 1 to 65 from viewIdMap, then passes it to the array
     * constructor below. The count of 66 must stay above the highest index in viewIdMap.
     */
    public ActivityRobotSettingNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, includedLayouts, viewIdMap));
    }
    /**
     * Views are passed by position after a local field count of 0, so the argument order must
     * track the superclass parameter list exactly. For example, bindings[28] goes first as a
     * SlideSwitch and bindings[36] goes last as a TextView. A slot holding a view of another class
     * makes its cast throw ClassCastException here.
     */
    public ActivityRobotSettingNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[58]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[35]
            , (com.quatator.library.base.LoadingLayout) bindings[2]
            , (com.quatator.robotlife.widget.LabelView) bindings[40]
            , (com.quatator.robotlife.widget.LabelView) bindings[33]
            , (com.quatator.robotlife.widget.LabelView) bindings[51]
            , (com.quatator.robotlife.widget.LabelView) bindings[54]
            , (com.quatator.robotlife.widget.LabelView) bindings[15]
            , (com.quatator.robotlife.widget.LabelView) bindings[44]
            , (com.quatator.robotlife.widget.LabelView) bindings[56]
            , (com.quatator.robotlife.widget.LabelView) bindings[53]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[64]
            , (com.quatator.robotlife.widget.LabelView) bindings[13]
            , (com.quatator.robotlife.widget.LabelView) bindings[52]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (com.quatator.robotlife.widget.LabelView) bindings[14]
            , (com.quatator.robotlife.widget.LabelView) bindings[55]
            , (android.widget.LinearLayout) bindings[34]
            , (com.quatator.robotlife.widget.LabelView) bindings[43]
            , (com.quatator.robotlife.widget.LabelView) bindings[57]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[37]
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
            );
        // Slot 0 is the layout root; it is kept only in this class and is not passed to the
        // superclass.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag once the slots are filled; setRootTag below then stores this
        // binding on the passed root.
        this.mboundView0.setTag(null);
        // Stores this binding on root so DataBindingUtil.getBinding(root) can later return it.
        setRootTag(root);
        // The all-ones field initializer ran when the superclass constructor returned. This call
        // replaces that value with the single bit 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes the 64-bit write visible to code that reads or writes the flags under the
        // same lock, as hasPendingBindings and executeBindings do.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so scheduling the rebind does not hold this object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings runs, since invalidateAll leaves 0x1 set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist for this layout; the id and value are ignored and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags is the whole rebind. No expression feeds these views, so no view is
     * touched, and hasPendingBindings then turns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
