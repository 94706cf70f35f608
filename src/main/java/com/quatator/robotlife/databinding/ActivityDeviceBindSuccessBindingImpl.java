package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quatator.library.view.SimpleTextWatcher;
import com.quatator.robotlife.R;
import com.quatator.robotlife.generated.callback.OnClickListener;
import com.quatator.robotlife.ui.device.bind_success.DeviceBindSuccessViewModel;

/**
 * Binds the name field of activity_device_bind_success to a DeviceBindSuccessViewModel: its text
 * follows devName and goes through textWatcher, the clear icon calls clearInput and the next
 * button calls confirm. Dirty bits: 0x1 the devName value, 0x2 a replaced view model, 0x4 a full
 * invalidation, which is also the only bit that wires the clicks.
 */
public class ActivityDeviceBindSuccessBindingImpl extends ActivityDeviceBindSuccessBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 are the tagged bound views; the id-only views take slots 4 and 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleview, 4);
        sViewsWithIds.put(R.id.iv_pic, 5);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.EditText mboundView1;
    @NonNull
    public final android.widget.ImageView mboundView2;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    private SimpleTextWatcher mBoundTextWatcher;

    public ActivityDeviceBindSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityDeviceBindSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed LiveData slot, 0 for devName.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.quatator.robotlife.widget.TitleView) bindings[4]
            );
        this.btnNext.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 19 is the variable id of viewmodel. Any other id is not applied.
        if (19 == variableId) {
            setViewmodel((DeviceBindSuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable DeviceBindSuccessViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelDevName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelDevName(MutableLiveData<String> ViewmodelDevName, int fieldId) {
        // A fieldId of 0 means the LiveData value changed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> viewmodelDevName = null;
        String viewmodelDevNameGetValue = null;
        SimpleTextWatcher viewmodelTextWatcher = null;
        DeviceBindSuccessViewModel viewmodel = mViewmodel;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewmodel != null) {
                // read viewmodel.devName
                viewmodelDevName = viewmodel.devName;
            }
            updateLiveDataRegistration(0, viewmodelDevName);
            if (viewmodelDevName != null) {
                // read viewmodel.devName.getValue()
                viewmodelDevNameGetValue = viewmodelDevName.getValue();
            }
            if ((dirtyFlags & 0x6L) != 0 && viewmodel != null) {
                // read viewmodel.textWatcher
                viewmodelTextWatcher = viewmodel.textWatcher;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnNext.setOnClickListener(mCallback2);
            this.mboundView2.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewmodelDevNameGetValue);
        }
        // The watcher is added once per view model; a pass without one adds nothing.
        if ((dirtyFlags & 0x6L) != 0) {
            if (mBoundTextWatcher != null) {
                this.mboundView1.removeTextChangedListener(mBoundTextWatcher);
            }
            mBoundTextWatcher = viewmodelTextWatcher;
            if (viewmodelTextWatcher != null) {
                this.mboundView1.addTextChangedListener(viewmodelTextWatcher);
            }
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // A click before a view model is set does nothing.
        DeviceBindSuccessViewModel viewmodel = mViewmodel;
        if (viewmodel == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                viewmodel.clearInput();
                break;
            }
            case 2: {
                viewmodel.confirm();
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
