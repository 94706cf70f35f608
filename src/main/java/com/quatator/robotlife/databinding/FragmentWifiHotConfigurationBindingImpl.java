/*
 * Wires the fragment_wifi_hot_configuration layout into its binding without any expressions or
 * listeners. The static id table gives each of sixteen views an index from 1 to 16, mapBindings
 * collects them into a seventeen-slot array with the root at 0, and the constructor passes them up
 * in the superclass's parameter order. The dirty bits only mark a pending pass: invalidateAll sets
 * 0x2 and executeBindings clears everything, while setViewmodel stores the model for getViewmodel
 * without touching the bits.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class FragmentWifiHotConfigurationBindingImpl extends FragmentWifiHotConfigurationBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The table order differs from the constructor order: btnConnect is index 13 but the first
        // argument. A new view therefore needs both an entry here and a cast in the matching
        // argument position.
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.iv_pic, 2);
        sViewsWithIds.put(R.id.sp_video, 3);
        sViewsWithIds.put(R.id.iv_device_loading, 4);
        sViewsWithIds.put(R.id.tv_step, 5);
        sViewsWithIds.put(R.id.tv_device_init_tips, 6);
        sViewsWithIds.put(R.id.tv_device_init_time, 7);
        sViewsWithIds.put(R.id.iv_sorf_1, 8);
        sViewsWithIds.put(R.id.tv_step_1_desc, 9);
        sViewsWithIds.put(R.id.iv_sorf_2, 10);
        sViewsWithIds.put(R.id.tv_step_2_desc_start, 11);
        sViewsWithIds.put(R.id.tv_tips, 12);
        sViewsWithIds.put(R.id.btn_connect, 13);
        sViewsWithIds.put(R.id.btn_next, 14);
        sViewsWithIds.put(R.id.btn_problem, 15);
        sViewsWithIds.put(R.id.v_progress, 16);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentWifiHotConfigurationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0 plus indices 1 to 16 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentWifiHotConfigurationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quatator.robotlife.widget.MediumButton) bindings[13]
            , (com.quatator.robotlife.widget.MediumButton) bindings[14]
            , (com.quatator.robotlife.widget.MediumButton) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.quatator.robotlife.widget.SampleVideo) bindings[3]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.quatator.robotlife.widget.HorizontalProgressBarWithNumber) bindings[16]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root has no id in the table, so it is held in mboundView0 rather than in a
        // superclass field.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound from the model, so a pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets; it keeps hasPendingBindings true until the
                // next executeBindings.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Uses the same variable id 19 as the open-power binding. A model of another type fails
        // the cast, and any other id returns false so the caller can tell the variable was not
        // taken.
        if (19 == variableId) {
            setViewmodel((com.quatator.robotlife.ui.device.bind_process.DeviceBindProcessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.quatator.robotlife.ui.device.bind_process.DeviceBindProcessViewModel Viewmodel) {
        // Only the field changes; executeBindings reads nothing from the model, so no views need
        // refreshing.
        this.mViewmodel = Viewmodel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reacts.
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
