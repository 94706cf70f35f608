/*
 * Binds a Wi-Fi connect screen to a DeviceConnetViewModel. The constructor places the layout's
 * views into the superclass fields. The ssid and wifiPsd LiveData values are mirrored into etWifi
 * and etWifiPsd, the view model's text watchers are attached to those two fields, and clicks on
 * tvTips and btnCommit are sent to checked() and commit(). All change tracking goes through the
 * mDirtyFlags bit mask: setViewModel, the LiveData callbacks and invalidateAll set bits under the
 * instance lock, and executeBindings takes and clears them, then refreshes only the views tied to
 * those bits.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.generated.callback.OnClickListener;

public class ActivityConnectBindingImpl extends ActivityConnectBinding implements OnClickListener.Listener {

    /**
     * Stays null because the layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views found only by id (slots 5 to 18).
        // Slots 0 to 4 are filled by mapBindings from view tags, which is why the constructor
        // later clears the tags on those views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleview, 5);
        sViewsWithIds.put(R.id.iv_pic, 6);
        sViewsWithIds.put(R.id.sp_video, 7);
        sViewsWithIds.put(R.id.scrollView2, 8);
        sViewsWithIds.put(R.id.cl_content, 9);
        sViewsWithIds.put(R.id.tv_step, 10);
        sViewsWithIds.put(R.id.tv_connect_tips, 11);
        sViewsWithIds.put(R.id.iv_wifi_select, 12);
        sViewsWithIds.put(R.id.iv_psd_img, 13);
        sViewsWithIds.put(R.id.iv_psd_status, 14);
        sViewsWithIds.put(R.id.tv_wifi_tips, 15);
        sViewsWithIds.put(R.id.ll_tips, 16);
        sViewsWithIds.put(R.id.btn_problem, 17);
        sViewsWithIds.put(R.id.v_progress, 18);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    /**
     * mCallback7 carries source id 1 and is attached to tvTips; mCallback8 carries source id 2 and
     * is attached to btnCommit. Both end in _internalCallbackOnClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback8;

    public ActivityConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count, covering indexes 0 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ActivityConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: ssid at id 0 and wifiPsd at id 1. The
        // casts must follow the superclass parameter order exactly; for example, btnCommit is slot
        // 4 and vProgress is slot 18.
        super(bindingComponent, root, 2
            , (com.quatator.robotlife.widget.MediumButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ScrollView) bindings[8]
            , (com.quatator.robotlife.widget.SampleVideo) bindings[7]
            , (com.quatator.robotlife.widget.TitleView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[10]
            , (com.quatator.robotlife.widget.MediumRadioButton) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (com.quatator.robotlife.widget.HorizontalProgressBarWithNumber) bindings[18]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.btnCommit.setTag(null);
        this.etWifi.setTag(null);
        this.etWifiPsd.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.tvTips.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        mCallback8 = new OnClickListener(this, 2);
        // Starts with a full rebind, so the first executeBindings sets the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits instead of adding to them. Bit 0x8 is contained in
                // every mask that executeBindings tests (0x8, 0xc, 0xd, 0xe), so this single bit
                // refreshes everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids here match the updateLiveDataRegistration calls. Any other id returns false, so
        // no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onSsidChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onWifiPsdChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onSsidChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Ssid, int fieldId) {
        // fieldId 0 is a change to the whole LiveData value. Setting 0x1 matches only mask 0xd, so
        // only etWifi's text is refreshed. Returning true lets the base class schedule the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onWifiPsdChanged(androidx.lifecycle.MutableLiveData<java.lang.String> WifiPsd, int fieldId) {
        // Bit 0x2 matches only mask 0xe, so only etWifiPsd's text is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the viewModel variable id, the same one sent to notifyPropertyChanged. Any other
        // id is ignored and the method returns false.
        if (18 == variableId) {
            setViewModel((com.quatator.robotlife.ui.device.bind_process.DeviceConnetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quatator.robotlife.ui.device.bind_process.DeviceConnetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls inside masks 0xc, 0xd and 0xe. A new view model, including null,
            // therefore re-reads the watchers, both texts and both LiveData registrations.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }


    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mViewModel is read once into a local so the null check and the call use the same object.
        // With no view model set, a click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.quatator.robotlife.ui.device.bind_process.DeviceConnetViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.checked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.quatator.robotlife.ui.device.bind_process.DeviceConnetViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.commit();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock, so changes that arrive during
        // this pass set new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.quatator.robotlife.ui.device.bind_process.DeviceConnetViewModel viewModel = mViewModel;
        // viewModelWifiNameWatcher
        com.quatator.library.view.SimpleTextWatcher viewModelWifiNameWatcher = null;
        // viewModelSsidGetValue
        java.lang.String viewModelSsidGetValue = null;
        // viewModelWifiPsdGetValue
        java.lang.String viewModelWifiPsdGetValue = null;
        // viewModel.ssid
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSsid = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.wifiPsd
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWifiPsd = null;
        // viewModelTextWatcher
        com.quatator.library.view.SimpleTextWatcher viewModelTextWatcher = null;

        // 0xf covers all four bits.
        if ((dirtyFlags & 0xfL) != 0) {



                // The watchers are read only after a view model change or a full invalidate, and
                // only when a view model is present.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // read viewModel.wifiNameWatcher
                    viewModelWifiNameWatcher = viewModel.wifiNameWatcher;
                    // read viewModel.textWatcher
                    viewModelTextWatcher = viewModel.textWatcher;
                }


                if ((dirtyFlags & 0xdL) != 0) {

                        // read viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {


                            // read viewModel.ssid
                            viewModelSsid = viewModel.ssid;
                        }

                    // A null viewModelSsid drops the observer for id 0. For example,
                    // setViewModel(null) sets 0x4, this branch runs, and etWifi is given null
                    // text.
                    updateLiveDataRegistration(0, viewModelSsid);


                    if (viewModelSsid != null) {
                        // read viewModel.ssid.getValue()
                        viewModelSsidGetValue = viewModelSsid.getValue();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        // read viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {


                            // read viewModel.wifiPsd
                            viewModelWifiPsd = viewModel.wifiPsd;
                        }

                    updateLiveDataRegistration(1, viewModelWifiPsd);


                    if (viewModelWifiPsd != null) {
                        // read viewModel.wifiPsd.getValue()
                        viewModelWifiPsdGetValue = viewModelWifiPsd.getValue();
                    }
                }
        }
        // Click listeners are set only on a full invalidate, which happens in the constructor or
        // through invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnCommit.setOnClickListener(mCallback8);
            this.tvTips.setOnClickListener(mCallback7);
        }
        // Worked example: when only ssid changes, the flags are 0x1. Then 0x1 & 0xd is nonzero, so
        // etWifi is updated, while 0x1 & 0xe and 0x1 & 0xc are zero, so etWifiPsd and the watchers
        // are left alone.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etWifi, viewModelSsidGetValue);
        }
        // Watchers are attached only when bit 0x4 or 0x8 is set, so they follow the view model
        // that is currently set.
        if ((dirtyFlags & 0xcL) != 0) {

            this.etWifi.addTextChangedListener(viewModelWifiNameWatcher);
            this.etWifiPsd.addTextChangedListener(viewModelTextWatcher);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etWifiPsd, viewModelWifiPsdGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ssid
        flag 1 (0x2L): wifiPsd
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
