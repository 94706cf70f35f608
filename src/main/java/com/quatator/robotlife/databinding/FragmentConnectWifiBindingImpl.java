/*
 * Binds a Wi-Fi connection screen to a DeviceConnetViewModel. The view model's ssid and wifiPsd
 * LiveData values are written into the two EditTexts, its two SimpleTextWatchers are attached to
 * those fields, and a click on the commit button calls commit() on it. Setters and LiveData
 * callbacks only set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the same lock and refreshes only the views whose bits are set.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quatator.library.view.SimpleTextWatcher;
import com.quatator.robotlife.R;
import com.quatator.robotlife.generated.callback.OnClickListener;
import com.quatator.robotlife.ui.device.bind_process.DeviceConnetViewModel;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.MediumTextView;

public class FragmentConnectWifiBindingImpl extends FragmentConnectWifiBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout view ids to slots 4 through 9 of the 10-slot array from mapBindings; slots 0 to
     * 3 hold the root and the three views whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_pic, 4);
        viewsWithIds.put(R.id.cl_content, 5);
        viewsWithIds.put(R.id.tv_step, 6);
        viewsWithIds.put(R.id.iv_psd_status, 7);
        viewsWithIds.put(R.id.tv_connect_tips, 8);
        viewsWithIds.put(R.id.btn_problem, 9);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final View.OnClickListener clickListener;
    /**
     * Bit 1 marks a change in the ssid LiveData, 2 in wifiPsd, 4 a new view model and 8 a full
     * invalidation; the initial -1 is replaced by 8 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public FragmentConnectWifiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    public FragmentConnectWifiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 reserves local field slots 0 and 1 for the ssid and wifiPsd LiveData that
        // executeBindings registers and onFieldChange dispatches on.
        super(bindingComponent, root, 2, (MediumButton) bindings[3], (Button) bindings[9], (ConstraintLayout) bindings[5], (EditText) bindings[1], (EditText) bindings[2], (ImageView) bindings[4], (ImageView) bindings[7], (TextView) bindings[8], (MediumTextView) bindings[6]);
        this.btnCommit.setTag(null);
        this.etWifi.setTag(null);
        this.etWifiPsd.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source id 1 stands for the commit button's click; _internalCallbackOnClick does not
        // inspect it because this is the only listener.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 8 is part of every mask executeBindings tests, so it
            // alone forces a full refresh.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 18 is accepted; any other id leaves the binding untouched and returns
        // false.
        if (18 == variableId) {
            setViewModel((DeviceConnetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DeviceConnetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 4 is part of masks 0xd, 0xe and 0xc, so a new view model re-reads and
            // re-registers both LiveData and reattaches the watchers, but leaves the click
            // listener alone.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId matches the slot given to updateLiveDataRegistration: 0 for ssid, 1
                // for wifiPsd; any other id returns false.
                return onSsidChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onWifiPsdChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onSsidChanged(MutableLiveData<String> ViewModelSsid, int fieldId) {
        // Only fieldId 0 counts as a change; it sets bit 1 so the next pass rewrites etWifi alone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onWifiPsdChanged(MutableLiveData<String> ViewModelWifiPsd, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set while views are being updated stay
            // for a later pass instead of being wiped by this one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String ViewModelSsidGet = null;
        LiveData<String> ViewModelSsid = null;
        SimpleTextWatcher ViewModelWifiNameWatcher = null;
        SimpleTextWatcher ViewModelTextWatcher = null;
        String ViewModelWifiPsdGet = null;
        LiveData<String> ViewModelWifiPsd = null;
        DeviceConnetViewModel ViewModel = mViewModel;

        if ((dirtyFlags & 0xf) != 0) {


            // 0xd is bits 1, 4 and 8. For a lone ssid update the flags are 1, so 1 & 0xd = 1
            // refreshes etWifi, while 1 & 0xe = 0 leaves the password field untouched.
            if ((dirtyFlags & 0xd) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.ssid
                        ViewModelSsid = ViewModel.ssid;
                    }
                // Points slot 0 at the current ssid LiveData, or at null when there is no view
                // model, so later value changes arrive in onSsidChanged.
                updateLiveDataRegistration(0, ViewModelSsid);


                if (ViewModelSsid != null) {
                    // read ViewModel.ssid.getValue()
                    ViewModelSsidGet = ViewModelSsid.getValue();
                }
            }
            // 0xc is bits 4 and 8, so the watchers are read only when the view model is replaced
            // or everything is invalidated, not on text value changes.
            if ((dirtyFlags & 0xc) != 0) {


                    if (ViewModel != null) {
                        // read ViewModel.wifiNameWatcher
                        ViewModelWifiNameWatcher = ViewModel.wifiNameWatcher;
                        // read ViewModel.textWatcher
                        ViewModelTextWatcher = ViewModel.textWatcher;
                    }
            }
            if ((dirtyFlags & 0xe) != 0) {


                    if (ViewModel != null) {
                        // read ViewModel.wifiPsd
                        ViewModelWifiPsd = ViewModel.wifiPsd;
                    }
                updateLiveDataRegistration(1, ViewModelWifiPsd);


                if (ViewModelWifiPsd != null) {
                    // read ViewModel.wifiPsd.getValue()
                    ViewModelWifiPsdGet = ViewModelWifiPsd.getValue();
                }
            }
        }
        // Bit 8 comes only from invalidateAll, so the listener is attached on the first pass and
        // after explicit invalidations.
        if ((dirtyFlags & 0x8) != 0) {

            this.btnCommit.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xd) != 0) {

            TextViewBindingAdapter.setText(this.etWifi, ViewModelSsidGet);
        }
        if ((dirtyFlags & 0xc) != 0) {

            this.etWifi.addTextChangedListener(ViewModelWifiNameWatcher);
            this.etWifiPsd.addTextChangedListener(ViewModelTextWatcher);
        }
        if ((dirtyFlags & 0xe) != 0) {

            TextViewBindingAdapter.setText(this.etWifiPsd, ViewModelWifiPsdGet);
        }
    }


    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // viewModel
        DeviceConnetViewModel mViewModel = this.mViewModel;
        // viewModel != null
        boolean mViewModelJavaLangObjectNull = false;



        // With no view model set, a click on the commit button does nothing.
        mViewModelJavaLangObjectNull = (mViewModel) != (null);
        if (mViewModelJavaLangObjectNull) {


            mViewModel.commit();
        }
    }

}
