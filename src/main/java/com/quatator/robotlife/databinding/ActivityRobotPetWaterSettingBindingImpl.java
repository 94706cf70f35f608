/*
 * Concrete binding for the water device settings layout. It maps 22 views that have ids, plus the
 * root, into a 23-slot array, casts each slot to the type the abstract parent expects and passes
 * them in the parent's field order. No variables or observable fields are bound, so the dirty flag
 * only signals a pending pass: invalidateAll schedules it and executeBindings clears it.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class ActivityRobotPetWaterSettingBindingImpl extends ActivityRobotPetWaterSettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 for the title view to 22 for the remove button. Slot 0 is the root,
        // which is not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.loading, 2);
        sViewsWithIds.put(R.id.lv_nickname, 3);
        sViewsWithIds.put(R.id.lv_model, 4);
        sViewsWithIds.put(R.id.lv_serial_number, 5);
        sViewsWithIds.put(R.id.lv_upgrade, 6);
        sViewsWithIds.put(R.id.lv_wifi_manager, 7);
        sViewsWithIds.put(R.id.lv_currentVersion, 8);
        sViewsWithIds.put(R.id.lv_ip, 9);
        sViewsWithIds.put(R.id.lv_mac, 10);
        sViewsWithIds.put(R.id.lv_device_zone, 11);
        sViewsWithIds.put(R.id.tv_device_setting, 12);
        sViewsWithIds.put(R.id.lv_sensitivity, 13);
        sViewsWithIds.put(R.id.lv_water_choice, 14);
        sViewsWithIds.put(R.id.lv_run_history, 15);
        sViewsWithIds.put(R.id.ll_indicator_light, 16);
        sViewsWithIds.put(R.id.slideSwitch, 17);
        sViewsWithIds.put(R.id.lv_speech, 18);
        sViewsWithIds.put(R.id.lv_default_gear, 19);
        sViewsWithIds.put(R.id.lv_material_status, 20);
        sViewsWithIds.put(R.id.lv_private_data, 21);
        sViewsWithIds.put(R.id.btn_remove_device, 22);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRobotPetWaterSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is one more than the highest slot, 22, so any id added to the table needs this count
        // raised as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public ActivityRobotPetWaterSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the parent constructor. For example, bindings[22], the remove
        // button, goes first because btnRemoveDevice is the first parameter, and bindings[12], the
        // text view, goes last. A cast fails if the layout gives a slot a different type.
        super(bindingComponent, root, 0
            , (com.quatator.robotlife.widget.MediumButton) bindings[22]
            , (android.widget.LinearLayout) bindings[16]
            , (com.quatator.library.base.LoadingLayout) bindings[2]
            , (com.quatator.robotlife.widget.LabelView) bindings[8]
            , (com.quatator.robotlife.widget.LabelView) bindings[19]
            , (com.quatator.robotlife.widget.LabelView) bindings[11]
            , (com.quatator.robotlife.widget.LabelView) bindings[9]
            , (com.quatator.robotlife.widget.LabelView) bindings[10]
            , (com.quatator.robotlife.widget.LabelView) bindings[20]
            , (com.quatator.robotlife.widget.LabelView) bindings[4]
            , (com.quatator.robotlife.widget.LabelView) bindings[3]
            , (com.quatator.robotlife.widget.LabelView) bindings[21]
            , (com.quatator.robotlife.widget.LabelView) bindings[15]
            , (com.quatator.robotlife.widget.LabelView) bindings[13]
            , (com.quatator.robotlife.widget.LabelView) bindings[5]
            , (com.quatator.robotlife.widget.LabelView) bindings[18]
            , (com.quatator.robotlife.widget.LabelView) bindings[6]
            , (com.quatator.robotlife.widget.LabelView) bindings[14]
            , (com.quatator.robotlife.widget.LabelView) bindings[7]
            , (com.quatator.robotlife.widget.SlideSwitch) bindings[17]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag is cleared and the binding is then stored on the root, so the view can be mapped
        // back to this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so the first pass is scheduled only once the binding is
        // complete.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Held under the lock on this, because the pass that clears the flags can run apart from
        // this call.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero covers both the initial all-ones value and the 0x1 set by invalidateAll.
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
        // With no observable fields, no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so the pass only zeroes the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
