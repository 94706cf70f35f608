/*
 * Concrete binding for the air purifier layout. It locates 47 views, where slot 0 is the root
 * LinearLayout and slots 1 to 46 come from the id table, and passes them to the abstract parent in
 * parameter order. No expression is bound, so executeBindings only clears mDirtyFlags. setDevice
 * stores the device without touching the flags or requesting a rebind. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags and access it under this object's lock.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;
import com.quatator.robotlife.device.Device;
import com.quatator.robotlife.widget.SlideSwitch;
import com.quatator.robotlife.widget.SubTitleView;
import com.quatator.robotlife.widget.TextImageView;

public class ActivityAirPurifierBindingImpl extends ActivityAirPurifierBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its index in the bindings array. The indexes run from 1 to
        // 46 with no gaps, leaving 0 for the root, which mapBindings finds by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.layoutHeaderInfo, 2);
        sViewsWithIds.put(R.id.tv_water_clear, 3);
        sViewsWithIds.put(R.id.tv_second_item, 4);
        sViewsWithIds.put(R.id.ivDeviceImage, 5);
        sViewsWithIds.put(R.id.layoutAirQuality, 6);
        sViewsWithIds.put(R.id.layoutPmValue, 7);
        sViewsWithIds.put(R.id.tvValue, 8);
        sViewsWithIds.put(R.id.viewValueDivider, 9);
        sViewsWithIds.put(R.id.layoutTvocValue, 10);
        sViewsWithIds.put(R.id.tvLevel, 11);
        sViewsWithIds.put(R.id.cl_switch, 12);
        sViewsWithIds.put(R.id.tv_device_status, 13);
        sViewsWithIds.put(R.id.layout_filter_summary, 14);
        sViewsWithIds.put(R.id.tv_filter_percent, 15);
        sViewsWithIds.put(R.id.iv_filter_arrow, 16);
        sViewsWithIds.put(R.id.btnPower, 17);
        sViewsWithIds.put(R.id.ll_mode, 18);
        sViewsWithIds.put(R.id.btnSleep, 19);
        sViewsWithIds.put(R.id.sleepIconHolder, 20);
        sViewsWithIds.put(R.id.iv_sleep_icon, 21);
        sViewsWithIds.put(R.id.tv_sleep_text, 22);
        sViewsWithIds.put(R.id.btnTurbo, 23);
        sViewsWithIds.put(R.id.autoIconHolder, 24);
        sViewsWithIds.put(R.id.iv_auto_icon, 25);
        sViewsWithIds.put(R.id.tv_auto_text, 26);
        sViewsWithIds.put(R.id.cl_mode, 27);
        sViewsWithIds.put(R.id.layoutWindHeader, 28);
        sViewsWithIds.put(R.id.tvWindTitle, 29);
        sViewsWithIds.put(R.id.tvWindValue, 30);
        sViewsWithIds.put(R.id.layoutWindSteps, 31);
        sViewsWithIds.put(R.id.wind_step_1, 32);
        sViewsWithIds.put(R.id.wind_step_2, 33);
        sViewsWithIds.put(R.id.wind_step_3, 34);
        sViewsWithIds.put(R.id.wind_step_4, 35);
        sViewsWithIds.put(R.id.wind_step_5, 36);
        sViewsWithIds.put(R.id.wind_step_6, 37);
        sViewsWithIds.put(R.id.ll_spin360, 38);
        sViewsWithIds.put(R.id.iv_icon_spin360, 39);
        sViewsWithIds.put(R.id.cycleAirSwitch, 40);
        sViewsWithIds.put(R.id.ll_light, 41);
        sViewsWithIds.put(R.id.iv_light_icon, 42);
        sViewsWithIds.put(R.id.tv_light_label, 43);
        sViewsWithIds.put(R.id.switch_Light, 44);
        sViewsWithIds.put(R.id.device_fault_frame, 45);
        sViewsWithIds.put(R.id.rv_device_fault, 46);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityAirPurifierBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 slots is one more than the highest index, 46, which leaves room for slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    public ActivityAirPurifierBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not index order. For example,
        // autoIconHolder comes first and is bindings[24] because R.id.autoIconHolder maps to 24,
        // and btnPower comes next from bindings[17]. Reordering one side without the other stores
        // the wrong view or fails the cast.
        super(bindingComponent, root, 0
            , (View) bindings[24]
            , (LinearLayout) bindings[17]
            , (ConstraintLayout) bindings[19]
            , (ConstraintLayout) bindings[23]
            , (ConstraintLayout) bindings[27]
            , (LinearLayout) bindings[12]
            , (SlideSwitch) bindings[40]
            , (LinearLayout) bindings[45]
            , (ImageView) bindings[25]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[16]
            , (ImageView) bindings[39]
            , (ImageView) bindings[42]
            , (ImageView) bindings[21]
            , (ConstraintLayout) bindings[6]
            , (LinearLayout) bindings[14]
            , (ConstraintLayout) bindings[2]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[10]
            , (ConstraintLayout) bindings[28]
            , (ConstraintLayout) bindings[31]
            , (ConstraintLayout) bindings[41]
            , (ConstraintLayout) bindings[18]
            , (ConstraintLayout) bindings[38]
            , (RecyclerView) bindings[46]
            , (View) bindings[20]
            , (SlideSwitch) bindings[44]
            , (SubTitleView) bindings[1]
            , (TextView) bindings[26]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[11]
            , (TextView) bindings[43]
            , (TextImageView) bindings[4]
            , (TextView) bindings[22]
            , (TextView) bindings[8]
            , (TextImageView) bindings[3]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
            , (View) bindings[9]
            , (TextView) bindings[32]
            , (TextView) bindings[33]
            , (TextView) bindings[34]
            , (TextView) bindings[35]
            , (TextView) bindings[36]
            , (TextView) bindings[37]
            );
        // The root is the only view taken from slot 0, and its tag is cleared once mapping is
        // done.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit, which executeBindings will clear without changing any
                // view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, because invalidateAll
            // leaves 0x2 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is recognised. For that id this returns true even when the value is
        // null.
        if (4 == variableId) {
            setDevice((Device) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevice(@Nullable Device Device) {
        // Only the field changes: no dirty bit is set and no rebind is requested, and no view in
        // this binding reads the device.
        this.mDevice = Device;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change report is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound in this layout; only clear the pending flags
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces that with 0x2 before
     * any pass runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
