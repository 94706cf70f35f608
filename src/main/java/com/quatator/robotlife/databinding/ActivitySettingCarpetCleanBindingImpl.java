/*
 * Binds a carpet-cleaning settings screen to one TuyaDeviceHandleUtils variable. Four of that
 * object's Boolean LiveData fields drive calls that set the online status, checked state,
 * selection and visibility of the screen's views. Setting the variable, or a change in any
 * observed LiveData, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits under the object's lock and updates only the views whose inputs are
 * marked. The constructor maps the inflated tree into a 26-slot array, hands most views to the
 * parent constructor and ends with invalidateAll, so the first pass binds everything.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class ActivitySettingCarpetCleanBindingImpl extends ActivitySettingCarpetCleanBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to its slot in the bindings array, here slots 16 to 25. Slots 0 to 15 are
     * not keyed by id here and are filled by mapBindings itself. All slots must fit the array size
     * of 26 passed in the two-argument constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleview, 16);
        sViewsWithIds.put(R.id.loading, 17);
        sViewsWithIds.put(R.id.ll_container, 18);
        sViewsWithIds.put(R.id.ll_carpet_detection_func, 19);
        sViewsWithIds.put(R.id.slideSwitch, 20);
        sViewsWithIds.put(R.id.ll_break_clean_close, 21);
        sViewsWithIds.put(R.id.cl_avoid_carpets, 22);
        sViewsWithIds.put(R.id.ll_carpet_check, 23);
        sViewsWithIds.put(R.id.tv_carpet_clean_mode_desc, 24);
        sViewsWithIds.put(R.id.cl_carpet_auto_rise, 25);
    }
    /**
     * These hold the root layout from slot 0 and the views from slots 1 and 2. mboundView1 and
     * mboundView2 have no id entry but still receive the online status in executeBindings.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;

    /**
     * Walks the root view's tree once with mapBindings to fill an array of 26 view references,
     * then hands that array to the array constructor.
     */
    public ActivitySettingCarpetCleanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    /**
     * The 4 passed to super is the number of observed local fields, matching slots 0 to 3 used by
     * updateLiveDataRegistration and onFieldChange. Each cast must match the view type found at
     * that slot, or construction fails with ClassCastException.
     */
    public ActivitySettingCarpetCleanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (android.widget.CheckBox) bindings[13]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[8]
                , (com.quatator.library.base.LoadingLayout) bindings[17]
                , (com.quatator.robotlife.widget.SlideSwitch) bindings[20]
                , (com.quatator.robotlife.widget.TitleView) bindings[16]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[9]
        );
        // Now that the bound views have been located, their tags are reset to null.
        this.adjustSuctionCheck.setTag(null);
        this.carpetSwitchCheck.setTag(null);
        this.cbBreakCleanClose.setTag(null);
        this.ivAvoidCarpets.setTag(null);
        this.ivCarpetAutoRise.setTag(null);
        this.llAdjustSuction.setTag(null);
        this.llAvoidCarpets.setTag(null);
        this.llFuncClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvAvoidCarpetsDesc.setTag(null);
        this.tvAvoidCarpetsTitle.setTag(null);
        this.tvCarpetBooster.setTag(null);
        this.tvCarpetBoosterDesc.setTag(null);
        this.tvCarpetCleanModeTitle.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces whatever flags are set with bit 0x20 and schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x20 rather than OR-ing into them. Every mask in executeBindings
     * includes 0x20, so the next pass re-reads all four LiveData fields and writes every bound
     * view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is, from the moment a change is recorded until
     * executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 17 is recognised, and its value must be a TuyaDeviceHandleUtils or the cast
     * throws. Any other id returns false so the caller knows nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setTyDevice((com.quatator.robotlife.uitils.TuyaDeviceHandleUtils) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The device is stored before bit 0x10 is marked, so the next pass reads the new one. Because
     * 0x10 is in every mask, replacing the device re-registers all four LiveData observers. A null
     * device leaves every derived Boolean false.
     */
    @Override
    public void setTyDevice(@Nullable com.quatator.robotlife.uitils.TuyaDeviceHandleUtils TyDevice) {
        this.mTyDevice = TyDevice;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Routes a change notification from observed slot 0, 1, 2 or 3 to the handler for that
     * LiveData. An unknown slot returns false and marks nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDeviceOnlineStatusChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onCarpetBoosterCheckChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onCarpetBoosterLiveDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onCarpetDetectionM3Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for fieldId 0, the whole-value change a LiveData reports, and returns true
     * so a rebind follows; any other fieldId returns false. The next three handlers do the same
     * for bits 0x2, 0x4 and 0x8.
     */
    public final boolean onDeviceOnlineStatusChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> TyDeviceDeviceOnlineStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCarpetBoosterCheckChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> TyDeviceCarpetBoosterCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCarpetBoosterLiveDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> TyDeviceCarpetBoosterLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCarpetDetectionM3Changed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> TyDeviceCarpetDetectionM3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the dirty bits and zeroes them under the lock, so a change that arrives during this
     * pass sets fresh bits and causes another pass instead of being lost. Each LiveData is read
     * only when its own bit, bit 0x10 (new device) or bit 0x20 (invalidateAll) is set.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults for when the device or a LiveData is null: references stay null and every
        // Boolean result stays false.
        androidx.lifecycle.LiveData<java.lang.Boolean> TyDeviceDeviceOnlineStatus = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> TyDeviceCarpetBoosterCheck = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> TyDeviceCarpetBoosterLiveData = null;
        boolean TyDeviceCarpetBoosterCheckGetValueInvTyDeviceCarpetBoosterCheckGetValue = false;
        java.lang.Boolean TyDeviceCarpetBoosterCheckGetValueJavaLangObjectNull = null;
        com.quatator.robotlife.uitils.TuyaDeviceHandleUtils TyDevice = mTyDevice;
        androidx.lifecycle.LiveData<java.lang.Boolean> TyDeviceCarpetDetectionM3 = null;
        boolean TyDeviceDeviceOnlineStatusGetValue1 = false;
        boolean TyDeviceCarpetBoosterLiveDataGetValue1 = false;
        java.lang.Boolean TyDeviceCarpetBoosterLiveDataGetValueJavaLangObjectNull = null;
        java.lang.Boolean TyDeviceCarpetDetectionM3GetValueJavaLangObjectNull = null;
        java.lang.Boolean TyDeviceDeviceOnlineStatusGetValueJavaLangObjectNull = null;
        boolean TyDeviceCarpetBoosterCheckGetValue = false;
        boolean TyDeviceCarpetDetectionM3GetValue1 = false;

        // 0x3f covers all six bits, so if none is set nothing is read or written.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The mask is 0x31 = 0x20 | 0x10 | 0x1. For example, after setTyDevice the snapshot
            // holds 0x10; 0x10 & 0x31 is nonzero, so the online status is read again.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (TyDevice != null) {
                        // read TyDevice.deviceOnlineStatus
                        TyDeviceDeviceOnlineStatus = TyDevice.deviceOnlineStatus;
                    }
                    // Moves the observer in slot 0 to the current LiveData; with a null device
                    // this passes null and the slot stops observing. The slot numbers used here
                    // must match the cases in onFieldChange.
                    updateLiveDataRegistration(0, TyDeviceDeviceOnlineStatus);


                    // A null LiveData and a null value both end up false after safeUnbox.
                    if (TyDeviceDeviceOnlineStatus != null) {
                        // read TyDevice.deviceOnlineStatus.getValue()
                        TyDeviceDeviceOnlineStatusGetValueJavaLangObjectNull = TyDeviceDeviceOnlineStatus.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(TyDevice.deviceOnlineStatus.getValue())
                    TyDeviceDeviceOnlineStatusGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(TyDeviceDeviceOnlineStatusGetValueJavaLangObjectNull);
            }
            // The mask is 0x32 = 0x20 | 0x10 | 0x2. Both the value and its negation are kept: a
            // stored true gives true and false, while a null value gives false and true.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (TyDevice != null) {
                        // read TyDevice.carpetBoosterCheck
                        TyDeviceCarpetBoosterCheck = TyDevice.carpetBoosterCheck;
                    }
                    updateLiveDataRegistration(1, TyDeviceCarpetBoosterCheck);


                    if (TyDeviceCarpetBoosterCheck != null) {
                        // read TyDevice.carpetBoosterCheck.getValue()
                        TyDeviceCarpetBoosterCheckGetValueJavaLangObjectNull = TyDeviceCarpetBoosterCheck.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(TyDevice.carpetBoosterCheck.getValue())
                    TyDeviceCarpetBoosterCheckGetValue = androidx.databinding.ViewDataBinding.safeUnbox(TyDeviceCarpetBoosterCheckGetValueJavaLangObjectNull);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(TyDevice.carpetBoosterCheck.getValue())
                    TyDeviceCarpetBoosterCheckGetValueInvTyDeviceCarpetBoosterCheckGetValue = !TyDeviceCarpetBoosterCheckGetValue;
            }
            // The mask is 0x34 = 0x20 | 0x10 | 0x4. Only the checked state of adjustSuctionCheck
            // depends on this value.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (TyDevice != null) {
                        // read TyDevice.carpetBoosterLiveData
                        TyDeviceCarpetBoosterLiveData = TyDevice.carpetBoosterLiveData;
                    }
                    updateLiveDataRegistration(2, TyDeviceCarpetBoosterLiveData);


                    if (TyDeviceCarpetBoosterLiveData != null) {
                        // read TyDevice.carpetBoosterLiveData.getValue()
                        TyDeviceCarpetBoosterLiveDataGetValueJavaLangObjectNull = TyDeviceCarpetBoosterLiveData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(TyDevice.carpetBoosterLiveData.getValue())
                    TyDeviceCarpetBoosterLiveDataGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(TyDeviceCarpetBoosterLiveDataGetValueJavaLangObjectNull);
            }
            // The mask is 0x38 = 0x20 | 0x10 | 0x8, read on the same pattern as the branches
            // above.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (TyDevice != null) {
                        // read TyDevice.carpetDetectionM3
                        TyDeviceCarpetDetectionM3 = TyDevice.carpetDetectionM3;
                    }
                    updateLiveDataRegistration(3, TyDeviceCarpetDetectionM3);


                    if (TyDeviceCarpetDetectionM3 != null) {
                        // read TyDevice.carpetDetectionM3.getValue()
                        TyDeviceCarpetDetectionM3GetValueJavaLangObjectNull = TyDeviceCarpetDetectionM3.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(TyDevice.carpetDetectionM3.getValue())
                    TyDeviceCarpetDetectionM3GetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(TyDeviceCarpetDetectionM3GetValueJavaLangObjectNull);
            }
        }
        // Views are written with the same masks used for the reads, so no view is ever set from a
        // default left in place because its read was skipped.
        if ((dirtyFlags & 0x31L) != 0) {

            // The same online status goes to ten views, including mboundView1 and mboundView2,
            // which have no id entry.
            com.quatator.robotlife.uitils.DataBindingUtils.setViewOnlineStatus(this.adjustSuctionCheck, TyDeviceDeviceOnlineStatusGetValue1);
            com.quatator.robotlife.uitils.DataBindingUtils.setViewOnlineStatus(this.carpetSwitchCheck, TyDeviceDeviceOnlineStatusGetValue1);
            com.quatator.robotlife.uitils.DataBindingUtils.setViewOnlineStatus(this.cbBreakCleanClose, TyDeviceDeviceOnlineStatusGetValue1);
            com.quatator.robotlife.uitils.DataBindingUtils.setViewOnlineStatus(this.mboundView1, TyDeviceDeviceOnlineStatusGetValue1);
            com.quatator.robotlife.uitils.DataBindingUtils.setViewOnlineStatus(this.mboundView2, TyDeviceDeviceOnlineStatusGetValue1);
            com.quatator.robotlife.uitils.DataBindingUtils.setViewOnlineStatus(this.tvAvoidCarpetsDesc, TyDeviceDeviceOnlineStatusGetValue1);
            com.quatator.robotlife.uitils.DataBindingUtils.setViewOnlineStatus(this.tvAvoidCarpetsTitle, TyDeviceDeviceOnlineStatusGetValue1);
            com.quatator.robotlife.uitils.DataBindingUtils.setViewOnlineStatus(this.tvCarpetBooster, TyDeviceDeviceOnlineStatusGetValue1);
            com.quatator.robotlife.uitils.DataBindingUtils.setViewOnlineStatus(this.tvCarpetBoosterDesc, TyDeviceDeviceOnlineStatusGetValue1);
            com.quatator.robotlife.uitils.DataBindingUtils.setViewOnlineStatus(this.tvCarpetCleanModeTitle, TyDeviceDeviceOnlineStatusGetValue1);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null or false carpetBoosterLiveData value passes false here.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.adjustSuctionCheck, TyDeviceCarpetBoosterLiveDataGetValue1);
        }
        // Views are split by carpetBoosterCheck. With true, cbBreakCleanClose and ivAvoidCarpets
        // get true while carpetSwitchCheck, ivCarpetAutoRise and llAdjustSuction get false. With
        // false or null, the roles swap.
        if ((dirtyFlags & 0x32L) != 0) {

            com.quatator.robotlife.uitils.DataBindingUtils.myViewSelect(this.carpetSwitchCheck, TyDeviceCarpetBoosterCheckGetValueInvTyDeviceCarpetBoosterCheckGetValue);
            com.quatator.robotlife.uitils.DataBindingUtils.myViewSelect(this.cbBreakCleanClose, TyDeviceCarpetBoosterCheckGetValue);
            com.quatator.robotlife.uitils.DataBindingUtils.setViewVisible(this.ivAvoidCarpets, TyDeviceCarpetBoosterCheckGetValue);
            com.quatator.robotlife.uitils.DataBindingUtils.setViewVisible(this.ivCarpetAutoRise, TyDeviceCarpetBoosterCheckGetValueInvTyDeviceCarpetBoosterCheckGetValue);
            com.quatator.robotlife.uitils.DataBindingUtils.setViewVisible(this.llAdjustSuction, TyDeviceCarpetBoosterCheckGetValueInvTyDeviceCarpetBoosterCheckGetValue);
        }
        // Both views take carpetDetectionM3 directly, and a null value passes false.
        if ((dirtyFlags & 0x38L) != 0) {

            com.quatator.robotlife.uitils.DataBindingUtils.setViewVisible(this.llAvoidCarpets, TyDeviceCarpetDetectionM3GetValue1);
            com.quatator.robotlife.uitils.DataBindingUtils.setViewVisible(this.llFuncClose, TyDeviceCarpetDetectionM3GetValue1);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): TyDevice.deviceOnlineStatus
        flag 1 (0x2L): TyDevice.carpetBoosterCheck
        flag 2 (0x4L): TyDevice.carpetBoosterLiveData
        flag 3 (0x8L): TyDevice.carpetDetectionM3
        flag 4 (0x10L): TyDevice
        flag 5 (0x20L): null
    flag mapping end*/
}
