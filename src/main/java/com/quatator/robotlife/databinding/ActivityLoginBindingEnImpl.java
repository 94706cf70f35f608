/*
 * Binds the login screen's views to a LoginViewModel. It casts the mapped views into the
 * ActivityLoginBinding fields and wires twelve click listeners that call into the model. It shows
 * the SMS or the email panel from the model's LiveData login type, and attaches the model's two
 * text watchers to six input fields. setViewModel, invalidateAll and the LiveData observer in slot
 * 0 each set bits in mDirtyFlags under the object's lock. executeBindings takes and clears those
 * bits and refreshes only the view groups whose mask they hit, while clicks come back through
 * _internalCallbackOnClick and read the model at click time.
 */
package com.quatator.robotlife.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.library.view.SimpleTextWatcher;
import com.quatator.robotlife.R;
import com.quatator.robotlife.generated.callback.OnClickListener;
import com.quatator.robotlife.ui.login.LoginActivity;

/**
 * LoginActivity
 */
public class ActivityLoginBindingEnImpl extends ActivityLoginBinding implements OnClickListener.Listener {

    /**
     * A null IncludedLayouts tells mapBindings that this layout has no included layouts with
     * bindings of their own.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that are only looked up by id, not bound by expression, get fixed slots 21 to 40 of
     * the bindings array here; slots 0 to 20 are filled by mapBindings from the views' binding
     * tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleview, 21);
        sViewsWithIds.put(R.id.tv_login_type, 22);
        sViewsWithIds.put(R.id.rl_top, 23);
        sViewsWithIds.put(R.id.cl_auto, 24);
        sViewsWithIds.put(R.id.tv_auto_mobile, 25);
        sViewsWithIds.put(R.id.ll_sms_code, 26);
        sViewsWithIds.put(R.id.btn_countdown_new, 27);
        sViewsWithIds.put(R.id.iv_psd_status_new, 28);
        sViewsWithIds.put(R.id.tv_sms_login_tips, 29);
        sViewsWithIds.put(R.id.ll_agreement, 30);
        sViewsWithIds.put(R.id.tv_agreement, 31);
        sViewsWithIds.put(R.id.tv_account_agreement, 32);
        sViewsWithIds.put(R.id.tv_privacy_policy, 33);
        sViewsWithIds.put(R.id.iv_image_icon, 34);
        sViewsWithIds.put(R.id.tv_country, 35);
        sViewsWithIds.put(R.id.iv_account_clear, 36);
        sViewsWithIds.put(R.id.iv_psd_clear, 37);
        sViewsWithIds.put(R.id.iv_psd_status, 38);
        sViewsWithIds.put(R.id.btn_countdown, 39);
        sViewsWithIds.put(R.id.tv_login_type_new, 40);
    }
    // bit 0: login type data changed, bit 1: view model set, bit 2: full rebind
    public long mDirtyFlags = -1L;
    /**
     * The root LinearLayout sits in slot 0 and has no field in the base class, so it is kept here.
     */
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Each mCallbackN is built in the constructor with id N, and that id selects the case in
     * _internalCallbackOnClick; which view gets which N is fixed in the 0x4 block of
     * executeBindings.
     */
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback5;
    @Nullable
    public final View.OnClickListener mCallback6;
    @Nullable
    public final View.OnClickListener mCallback7;
    @Nullable
    public final View.OnClickListener mCallback8;
    @Nullable
    public final View.OnClickListener mCallback9;
    @Nullable
    public final View.OnClickListener mCallback10;
    @Nullable
    public final View.OnClickListener mCallback11;
    @Nullable
    public final View.OnClickListener mCallback12;

    /**
     * mapBindings walks root and returns a 41-element array, indices 0 to 40, matching the highest
     * slot 40 used in sViewsWithIds.
     */
    public ActivityLoginBindingEnImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast assumes its slot holds the named view type, so moving a view to another slot or
     * type in the layout fails here with a ClassCastException.
     */
    public ActivityLoginBindingEnImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields: one slot, index 0, which executeBindings
        // registers for the model's LiveData and onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.quatator.robotlife.widget.MediumButton) bindings[14]
            , (com.quatator.robotlife.widget.CountdownButton) bindings[39]
            , (com.quatator.robotlife.widget.CountdownButton) bindings[27]
            , (android.widget.Button) bindings[1]
            , (com.quatator.robotlife.widget.MediumButton) bindings[19]
            , (com.quatator.robotlife.widget.MediumButton) bindings[13]
            , (com.quatator.robotlife.widget.MediumButton) bindings[6]
            , (com.quatator.robotlife.widget.MediumButton) bindings[15]
            , (com.quatator.robotlife.widget.MediumButton) bindings[20]
            , (com.quatator.robotlife.widget.MediumButton) bindings[7]
            , (com.quatator.robotlife.widget.MediumButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[23]
            , (com.quatator.robotlife.widget.TitleView) bindings[21]
            , (android.widget.TextView) bindings[32]
            , (android.widget.CheckBox) bindings[31]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[35]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[4]
            , (com.quatator.robotlife.widget.MediumButton) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[22]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[29]
            );
        // The binding tags used by mapBindings are cleared once each view is stored, so these
        // views end up with null tags.
        this.btnEmailToPassword.setTag(null);
        this.btnLogin.setTag(null);
        this.btnPasswordLogin.setTag(null);
        this.btnEmailLogin.setTag(null);
        this.btnSmsLogin.setTag(null);
        this.btnEmailToSms.setTag(null);
        this.btnRegister.setTag(null);
        this.btnSmsToPassword.setTag(null);
        this.btnSmsToEmail.setTag(null);
        this.clEmailLogin.setTag(null);
        this.clSmsLogin.setTag(null);
        this.etAccount.setTag(null);
        this.etEmail.setTag(null);
        this.etPassword.setTag(null);
        this.etSmsCode.setTag(null);
        this.etPhone.setTag(null);
        this.etEmailPassword.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCountryCode.setTag(null);
        this.btnEmailForgetPassword.setTag(null);
        this.tvForgetPassword.setTag(null);
        // Stores this binding on the root view so the data binding library can find it again from
        // that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 1);
        mCallback9 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 9);
        mCallback5 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 5);
        mCallback2 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 10);
        mCallback3 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 3);
        mCallback11 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 11);
        mCallback7 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 7);
        mCallback6 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 6);
        mCallback12 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 12);
        mCallback8 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 8);
        mCallback4 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 4);
        // Runs after every listener is assigned, because the full rebind it schedules attaches all
        // twelve of them.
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
    public void setViewModel(@Nullable com.quatator.robotlife.ui.login.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData value itself changed. Bit 0 hits only mask 0x7, so a new login
     * type refreshes panel visibility without touching watchers or click listeners; returning true
     * signals that a rebind is needed.
     */
    public final boolean onChangeData(androidx.lifecycle.MutableLiveData<java.lang.Integer> Data, int fieldId) {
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
        java.lang.Integer dataValue = null;
        SimpleTextWatcher viewModelSmsContentAfterTextChanged = null;
        SimpleTextWatcher viewModelPwdAfterTextChangedAndViewModel = null;
        int dataValueEqualsLoginSMSViewVISIBLEViewGONE = 0;
        int dataValueEqualsLoginEMAILViewVISIBLEViewGONE = 0;

        // Read once, so every step of this pass uses the same model reference.
        com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
        boolean dataValueEqualsLoginSMS = false;
        boolean dataValueEqualsLoginEMAIL = false;
        androidx.lifecycle.LiveData<java.lang.Integer> data = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With no model, data stays null, dataValue stays null and slot 0 is registered
                // with null.
                if (viewModel != null) {
                    // read ViewModel.data
                    data = viewModel.data;
                }
                // Registering on each pass keeps slot 0 tied to whatever LiveData the current
                // model holds; its value changes come back through onFieldChange with local id 0.
                updateLiveDataRegistration(0, data);

                // safeUnbox turns a null dataValue into 0, so with no model or no value both
                // comparisons below test 0 against the login-type constants.
                if (data != null) {
                    // read ViewModel.data.getValue()
                    dataValue = data.getValue();
                }
                // read ViewModel.data.getValue() == LoginActivity.LOGIN_SMS
                dataValueEqualsLoginSMS = androidx.databinding.ViewDataBinding.safeUnbox(dataValue) == LoginActivity.LOGIN_SMS;
                // read ViewModel.data.getValue() == LoginActivity.LOGIN_EMAIL
                dataValueEqualsLoginEMAIL = androidx.databinding.ViewDataBinding.safeUnbox(dataValue) == LoginActivity.LOGIN_EMAIL;
            // These extra bits are set only in the local copy and record which branch each
            // comparison took; mDirtyFlags is not affected.
            if((dirtyFlags & 0x7L) != 0) {
                if(dataValueEqualsLoginSMS) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(dataValueEqualsLoginEMAIL) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read ViewModel.data.getValue() == LoginActivity.LOGIN_SMS ? View.VISIBLE : View.GONE
            dataValueEqualsLoginSMSViewVISIBLEViewGONE = (dataValueEqualsLoginSMS) ? android.view.View.VISIBLE : android.view.View.GONE;
            // read ViewModel.data.getValue() == LoginActivity.LOGIN_EMAIL ? View.VISIBLE : View.GONE
            dataValueEqualsLoginEMAILViewVISIBLEViewGONE = (dataValueEqualsLoginEMAIL) ? android.view.View.VISIBLE : android.view.View.GONE;

            // The watchers are read only for bits 1 or 2, because bit 0 means only the login type
            // changed.
            if ((dirtyFlags & 0x6L) != 0) {



                        // read ViewModel.pwdAfterTextChanged
                        viewModelPwdAfterTextChangedAndViewModel = ((viewModel != null) ? viewModel.pwdAfterTextChanged : null);
                        // read ViewModel.smsContentAfterTextChanged
                        viewModelSmsContentAfterTextChanged = ((viewModel != null) ? viewModel.smsContentAfterTextChanged : null);
            }
        }

        // Only bit 2, set by invalidateAll, attaches the listeners; they read mViewModel when
        // clicked, so a model swap does not need them attached again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnEmailToPassword.setOnClickListener(mCallback8);
            this.btnLogin.setOnClickListener(mCallback1);
            this.btnPasswordLogin.setOnClickListener(mCallback11);
            this.btnEmailLogin.setOnClickListener(mCallback7);
            this.btnSmsLogin.setOnClickListener(mCallback3);
            this.btnEmailToSms.setOnClickListener(mCallback9);
            this.btnRegister.setOnClickListener(mCallback12);
            this.btnSmsToPassword.setOnClickListener(mCallback4);
            this.btnSmsToEmail.setOnClickListener(mCallback5);
            this.tvCountryCode.setOnClickListener(mCallback2);
            this.btnEmailForgetPassword.setOnClickListener(mCallback6);
            this.tvForgetPassword.setOnClickListener(mCallback10);
        }
        // When the login type matches neither constant, for example a null value read as 0, both
        // panels are GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.clEmailLogin.setVisibility(dataValueEqualsLoginEMAILViewVISIBLEViewGONE);
            this.clSmsLogin.setVisibility(dataValueEqualsLoginSMSViewVISIBLEViewGONE);
        }
        // etAccount, etEmail and etPhone take the SMS-content watcher; etPassword, etSmsCode and
        // etEmailPassword take the password watcher, both read from the model in this pass.
        if ((dirtyFlags & 0x6L) != 0) {

            this.etAccount.addTextChangedListener(viewModelSmsContentAfterTextChanged);
            this.etEmail.addTextChangedListener(viewModelSmsContentAfterTextChanged);
            this.etPassword.addTextChangedListener(viewModelPwdAfterTextChangedAndViewModel);
            this.etSmsCode.addTextChangedListener(viewModelPwdAfterTextChangedAndViewModel);
            this.etPhone.addTextChangedListener(viewModelSmsContentAfterTextChanged);
            this.etEmailPassword.addTextChangedListener(viewModelPwdAfterTextChangedAndViewModel);
        }
    }
/**
 * All twelve listeners land here with the id they were built with; the clicked view is not read.
 * Each case copies mViewModel to a local and checks it, so a click while no model is set does
 * nothing.
 */
@Override
public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
// localize variables for thread safety
switch(sourceId) {
// Id 1 is btnLogin; ids 3, 7 and 11 also end in login().
case 1: {
com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
// viewModel != null
boolean viewModelJavaLangObjectNull = false;



viewModelJavaLangObjectNull = (viewModel) != (null);
if (viewModelJavaLangObjectNull) {




viewModel.login();
}
break;
}
// Id 2 is tvCountryCode.
case 2: {
com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
// viewModel != null
boolean viewModelJavaLangObjectNull = false;



viewModelJavaLangObjectNull = (viewModel) != (null);
if (viewModelJavaLangObjectNull) {




viewModel.selectCountry();
}
break;
}
// Id 3 is btnSmsLogin.
case 3: {
com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
// viewModel != null
boolean viewModelJavaLangObjectNull = false;



viewModelJavaLangObjectNull = (viewModel) != (null);
if (viewModelJavaLangObjectNull) {




viewModel.login();
}
break;
}
// Id 4 is btnSmsToPassword; id 8 passes the same login type from btnEmailToPassword.
case 4: {
com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
// viewModel != null
boolean viewModelJavaLangObjectNull = false;



viewModelJavaLangObjectNull = (viewModel) != (null);
if (viewModelJavaLangObjectNull) {




viewModel.switchLoginType(LoginActivity.LOGIN_PASSWORD);
}
break;
}
// Id 5 is btnSmsToEmail.
case 5: {
com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
// viewModel != null
boolean viewModelJavaLangObjectNull = false;



viewModelJavaLangObjectNull = (viewModel) != (null);
if (viewModelJavaLangObjectNull) {




viewModel.switchLoginType(LoginActivity.LOGIN_EMAIL);
}
break;
}
// Id 6 is btnEmailForgetPassword; id 10 calls the same method from tvForgetPassword.
case 6: {
com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
// viewModel != null
boolean viewModelJavaLangObjectNull = false;



viewModelJavaLangObjectNull = (viewModel) != (null);
if (viewModelJavaLangObjectNull) {




viewModel.forgetPassword();
}
break;
}
// Id 7 is btnEmailLogin.
case 7: {
com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
// viewModel != null
boolean viewModelJavaLangObjectNull = false;



viewModelJavaLangObjectNull = (viewModel) != (null);
if (viewModelJavaLangObjectNull) {




viewModel.login();
}
break;
}
// Id 8 is btnEmailToPassword.
case 8: {
com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
// viewModel != null
boolean viewModelJavaLangObjectNull = false;



viewModelJavaLangObjectNull = (viewModel) != (null);
if (viewModelJavaLangObjectNull) {




viewModel.switchLoginType(LoginActivity.LOGIN_PASSWORD);
}
break;
}
// Id 9 is btnEmailToSms, the only caller that passes LOGIN_SMS.
case 9: {
com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
// viewModel != null
boolean viewModelJavaLangObjectNull = false;



viewModelJavaLangObjectNull = (viewModel) != (null);
if (viewModelJavaLangObjectNull) {




viewModel.switchLoginType(LoginActivity.LOGIN_SMS);
}
break;
}
// Id 10 is tvForgetPassword.
case 10: {
com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
// viewModel != null
boolean viewModelJavaLangObjectNull = false;



viewModelJavaLangObjectNull = (viewModel) != (null);
if (viewModelJavaLangObjectNull) {




viewModel.forgetPassword();
}
break;
}
// Id 11 is btnPasswordLogin.
case 11: {
com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
// viewModel != null
boolean viewModelJavaLangObjectNull = false;



viewModelJavaLangObjectNull = (viewModel) != (null);
if (viewModelJavaLangObjectNull) {




viewModel.login();
}
break;
}
// Id 12 is btnRegister; an id with no case falls out of the switch and does nothing.
case 12: {
com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
// viewModel != null
boolean viewModelJavaLangObjectNull = false;



viewModelJavaLangObjectNull = (viewModel) != (null);
if (viewModelJavaLangObjectNull) {




viewModel.register();
}
break;
}
}
}
}
