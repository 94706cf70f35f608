/*
 * Binds the robot settings screen layout, where 54 views with ids each get a slot from 1 to 54 in
 * a static table. The data binding runtime's mapBindings walks the inflated tree into a 55-slot
 * array, and the root ConstraintLayout takes slot 0. The second constructor casts each slot to its
 * widget type and hands it to the parent binding. The layout binds no variables or observable
 * fields, so the remaining methods only keep the dirty-flag bookkeeping the runtime expects:
 * invalidateAll sets a flag and asks for a rebind, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class ActivityRobotSettingBindingImpl extends ActivityRobotSettingBinding {

    /**
     * Null because the layout has no included sub-layouts that mapBindings would have to bind
     * separately.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 of the bindings array holds the root view, and an id
        // missing from this table gets no slot at all. Each index must agree with the cast in the
        // second constructor: R.id.lv_back_washing maps to 34, and bindings[34] is cast to
        // LabelView, so a mismatch either throws ClassCastException or wires the wrong view into a
        // field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.loading, 2);
        sViewsWithIds.put(R.id.lv_nickname, 3);
        sViewsWithIds.put(R.id.lv_model, 4);
        sViewsWithIds.put(R.id.lv_serial_number, 5);
        sViewsWithIds.put(R.id.tv_device_setting, 6);
        sViewsWithIds.put(R.id.ll_no_disturb, 7);
        sViewsWithIds.put(R.id.ll_no_disturb_func, 8);
        sViewsWithIds.put(R.id.tv_no_disturb_status, 9);
        sViewsWithIds.put(R.id.tv_no_disturb_desc, 10);
        sViewsWithIds.put(R.id.ll_no_disturb_time, 11);
        sViewsWithIds.put(R.id.tv_no_disturb_time, 12);
        sViewsWithIds.put(R.id.lv_map_management, 13);
        sViewsWithIds.put(R.id.lv_run_history, 14);
        sViewsWithIds.put(R.id.lv_sensitivity, 15);
        sViewsWithIds.put(R.id.lv_water_choice, 16);
        sViewsWithIds.put(R.id.ll_carpet_booster_check, 17);
        sViewsWithIds.put(R.id.carpet_switch_check, 18);
        sViewsWithIds.put(R.id.ll_carpet_booster, 19);
        sViewsWithIds.put(R.id.carpet_switch, 20);
        sViewsWithIds.put(R.id.tv_carpet_booster_desc, 21);
        sViewsWithIds.put(R.id.ll_carpet_clean_ignore, 22);
        sViewsWithIds.put(R.id.carpet_clean_ignore_switch, 23);
        sViewsWithIds.put(R.id.tv_carpet_clean_ignore_desc, 24);
        sViewsWithIds.put(R.id.lv_base_station_setting, 25);
        sViewsWithIds.put(R.id.ll_continue_cleaning, 26);
        sViewsWithIds.put(R.id.slideSwitch, 27);
        sViewsWithIds.put(R.id.lvo_ignore_model, 28);
        sViewsWithIds.put(R.id.v_line_1, 29);
        sViewsWithIds.put(R.id.lvo_execution_time, 30);
        sViewsWithIds.put(R.id.v_line_2, 31);
        sViewsWithIds.put(R.id.lv_robot_share, 32);
        sViewsWithIds.put(R.id.lv_volume_control, 33);
        sViewsWithIds.put(R.id.lv_back_washing, 34);
        sViewsWithIds.put(R.id.lv_bind_sweep_robot, 35);
        sViewsWithIds.put(R.id.lv_bind_device, 36);
        sViewsWithIds.put(R.id.lv_map_reset, 37);
        sViewsWithIds.put(R.id.lv_device_seek, 38);
        sViewsWithIds.put(R.id.lv_problem_report, 39);
        sViewsWithIds.put(R.id.lv_voice_guide, 40);
        sViewsWithIds.put(R.id.lv_wifi_manager, 41);
        sViewsWithIds.put(R.id.lv_currentVersion, 42);
        sViewsWithIds.put(R.id.lv_ip, 43);
        sViewsWithIds.put(R.id.lv_mac, 44);
        sViewsWithIds.put(R.id.lv_device_zone, 45);
        sViewsWithIds.put(R.id.lv_remove_device, 46);
        sViewsWithIds.put(R.id.lv_reset_device, 47);
        sViewsWithIds.put(R.id.lv_speech, 48);
        sViewsWithIds.put(R.id.lv_default_gear, 49);
        sViewsWithIds.put(R.id.lv_material_status, 50);
        sViewsWithIds.put(R.id.lv_private_data, 51);
        sViewsWithIds.put(R.id.lv_upgrade, 52);
        sViewsWithIds.put(R.id.btn_remove_device, 53);
        sViewsWithIds.put(R.id.btn_exit_share_device, 54);
    }
    /**
     * Kept only in this class; the other views are handed to the parent constructor instead.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Used after inflation: mapBindings fills an array of 55 entries, one for the root plus the 54
     * ids in the table, and the second constructor unpacks it.
     */
    public ActivityRobotSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    /**
     * Takes an array that has already been mapped; a slot the layout leaves empty is passed
     * through as null without any check here.
     */
    public ActivityRobotSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange tracking
        // nothing. Arguments are ordered by camel-cased view name, not by slot, so lv_back_washing
        // at slot 34 comes fourteenth, right after loading at slot 2.
        super(bindingComponent, root, 0
            , (com.quatator.robotlife.widget.MediumButton) bindings[54]
            , (com.quatator.robotlife.widget.MediumButton) bindings[53]
            , (com.quatator.robotlife.widget.SlideSwitch) bindings[23]
            , (com.quatator.robotlife.widget.SlideSwitch) bindings[20]
            , (com.quatator.robotlife.widget.SlideSwitch) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[22]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (com.quatator.library.base.LoadingLayout) bindings[2]
            , (com.quatator.robotlife.widget.LabelView) bindings[34]
            , (com.quatator.robotlife.widget.LabelView) bindings[25]
            , (com.quatator.robotlife.widget.LabelView) bindings[36]
            , (com.quatator.robotlife.widget.LabelView) bindings[35]
            , (com.quatator.robotlife.widget.LabelView) bindings[42]
            , (com.quatator.robotlife.widget.LabelView) bindings[49]
            , (com.quatator.robotlife.widget.LabelView) bindings[38]
            , (com.quatator.robotlife.widget.LabelView) bindings[45]
            , (com.quatator.robotlife.widget.LabelView) bindings[43]
            , (com.quatator.robotlife.widget.LabelView) bindings[44]
            , (com.quatator.robotlife.widget.LabelView) bindings[13]
            , (com.quatator.robotlife.widget.LabelView) bindings[37]
            , (com.quatator.robotlife.widget.LabelView) bindings[50]
            , (com.quatator.robotlife.widget.LabelView) bindings[4]
            , (com.quatator.robotlife.widget.LabelView) bindings[3]
            , (com.quatator.robotlife.widget.LabelView) bindings[51]
            , (com.quatator.robotlife.widget.LabelView) bindings[39]
            , (com.quatator.robotlife.widget.LabelView) bindings[46]
            , (com.quatator.robotlife.widget.LabelView) bindings[47]
            , (com.quatator.robotlife.widget.LabelView) bindings[32]
            , (com.quatator.robotlife.widget.LabelView) bindings[14]
            , (com.quatator.robotlife.widget.LabelView) bindings[15]
            , (com.quatator.robotlife.widget.LabelView) bindings[5]
            , (com.quatator.robotlife.widget.LabelView) bindings[48]
            , (com.quatator.robotlife.widget.LabelView) bindings[52]
            , (com.quatator.robotlife.widget.LabelView) bindings[40]
            , (com.quatator.robotlife.widget.LabelView) bindings[33]
            , (com.quatator.robotlife.widget.LabelView) bindings[16]
            , (com.quatator.robotlife.widget.LabelView) bindings[41]
            , (com.quatator.robotlife.widget.LabelViewOPPO) bindings[30]
            , (com.quatator.robotlife.widget.LabelViewOPPO) bindings[28]
            , (com.quatator.robotlife.widget.SlideSwitch) bindings[27]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[31]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag that marked the root during mapping, so it does not stay on the view.
        this.rootLayout.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, replacing the all-ones initial
        // flag value with 0x1; the field initializer has already run by this point because it runs
        // straight after the super call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All flag reads and writes happen under this object's monitor, so a rebind requested on
        // one thread and executeBindings on another see a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the runtime instead of calling it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so after invalidateAll this stays true until executeBindings
            // resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored; the id is ignored and every id
        // yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observable change ever triggers a rebind, in line with the
        // field count of 0 given to the parent.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags, since with no variables or expressions there is nothing to
            // evaluate; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
