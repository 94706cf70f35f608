/*
 * Connects the fragment_open_power layout to a DeviceBindProcessViewModel with one behaviour: a
 * click on tvTips calls checked() on the current model. Views come from a twelve-slot bindings
 * array. The click listener is a single OnClickListener with source id 1 that routes back into
 * _internalCallbackOnClick. mDirtyFlags records the pending work, bit 0x1 for a new model and bit
 * 0x2 for a full pass. setViewmodel and invalidateAll set bits and request a rebind, and
 * executeBindings takes and clears the bits under the lock and attaches the listener only when 0x2
 * was set.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class FragmentOpenPowerBindingImpl extends FragmentOpenPowerBinding implements com.quatator.robotlife.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tvTips has no entry in this table; it fills slot 1 through its binding tag, which the
        // constructor then clears. The ids here therefore run from 2 to 11, and mapBindings needs
        // 12 slots.
        sViewsWithIds.put(R.id.titleview, 2);
        sViewsWithIds.put(R.id.ConstraintLayout, 3);
        sViewsWithIds.put(R.id.sp_video, 4);
        sViewsWithIds.put(R.id.iv_pic, 5);
        sViewsWithIds.put(R.id.tv_step, 6);
        sViewsWithIds.put(R.id.ll_tips_container, 7);
        sViewsWithIds.put(R.id.ll_tips, 8);
        sViewsWithIds.put(R.id.btn_next, 9);
        sViewsWithIds.put(R.id.btn_problem, 10);
        sViewsWithIds.put(R.id.v_progress, 11);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public FragmentOpenPowerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentOpenPowerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.quatator.robotlife.widget.MediumButton) bindings[9]
            , (com.quatator.robotlife.widget.MediumButton) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (com.quatator.robotlife.widget.SampleVideo) bindings[4]
            , (com.quatator.robotlife.widget.TitleView) bindings[2]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[6]
            , (com.quatator.robotlife.widget.MediumRadioButton) bindings[1]
            , (com.quatator.robotlife.widget.HorizontalProgressBarWithNumber) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTips.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the click listener is only attached on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvTips.setOnClickListener(mCallback1);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing them, so any pending 0x1 is dropped;
                // nothing is lost, because executeBindings does no work that is specific to the
                // model.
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
        // 19 is the same id that setViewmodel passes to notifyPropertyChanged. A value of another
        // type fails the cast, while null is accepted and clears the model.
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
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Example: after construction and one executeBindings the flags are 0. setViewmodel
            // makes them 0x1, hasPendingBindings turns true, and the next pass clears them without
            // touching the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel
        com.quatator.robotlife.ui.device.bind_process.DeviceBindProcessViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;

        // Reading mViewmodel once into a local means a concurrent setViewmodel cannot swap it
        // between the null check and the call. sourceId is ignored because mCallback1 is the only
        // listener.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {
            viewmodel.checked();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
