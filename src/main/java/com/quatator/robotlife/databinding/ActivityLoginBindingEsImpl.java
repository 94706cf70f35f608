/*
 * Binds the login screen's views to a LoginViewModel. It casts the mapped views into the
 * ActivityLoginBinding fields and wires twelve click listeners that call into the model. It shows
 * the SMS or email panel from the model's LiveData login type, and keeps the model's two text
 * watchers on six input fields, replacing the previous pair on each refresh. setViewModel,
 * invalidateAll and the LiveData observer in slot 0 mark work in mDirtyFlags under the object's
 * lock. executeBindings takes and clears those bits and refreshes only the matching view groups,
 * while clicks return through _internalCallbackOnClick and read the model at click time.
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
public class ActivityLoginBindingEsImpl extends ActivityLoginBinding implements OnClickListener.Listener {

    /**
     * A null IncludedLayouts tells mapBindings that this layout has no included layouts carrying
     * their own bindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives views referenced only by id fixed slots 21 to 40 in the bindings array; slots 0 to 20
     * come from the views' binding tags during mapBindings.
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
     * Slot 0, the root LinearLayout, which the base class has no field for.
     */
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Each mCallbackN carries id N into _internalCallbackOnClick; the view each one is attached to
     * is set in the 0x4 block of executeBindings.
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
     * The SMS-content watcher attached by the last refresh of watchers, kept so the next refresh
     * can remove it from etAccount, etEmail and etPhone; null before the first refresh.
     */
    @Nullable
    private SimpleTextWatcher mOldSmsContentWatcher;
    /**
     * The password watcher attached by the last refresh, to be removed from etPassword, etSmsCode
     * and etEmailPassword on the next one.
     */
    @Nullable
    private SimpleTextWatcher mOldPwdWatcher;

    /**
     * Removes the old watcher, then adds the new one, each only when not null. Passing the same
     * watcher as old and new removes and re-adds it, so the view still holds it once; a null new
     * watcher leaves the view with the old one removed and nothing added.
     */
    private static void swapWatcher(android.widget.EditText view, @Nullable SimpleTextWatcher oldWatcher, @Nullable SimpleTextWatcher newWatcher) {
        if (oldWatcher != null) {
            view.removeTextChangedListener(oldWatcher);
        }
        if (newWatcher != null) {
            view.addTextChangedListener(newWatcher);
        }
    }

    /**
     * mapBindings returns a 41-element array, indices 0 to 40, enough for the highest slot 40
     * named in sViewsWithIds.
     */
    public ActivityLoginBindingEsImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Every cast assumes its slot holds the stated view type; a layout that moves a view to
     * another slot or type throws ClassCastException while this runs.
     */
    public ActivityLoginBindingEsImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field, slot 0, used for the model's LiveData.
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
        // mapBindings located these views through their binding tags; the tags are cleared to null
        // once the views are stored.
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
        // Records this binding on the root view so the data binding library can look it up from
        // that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 1);
        mCallback9 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 9);
        mCallback4 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 10);
        mCallback6 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 6);
        mCallback5 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 5);
        mCallback11 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 11);
        mCallback7 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 3);
        mCallback12 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 12);
        mCallback8 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 8);
        // Comes after all listeners are assigned, because the full rebind it schedules attaches
        // each of them.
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
     * fieldId 0 is a change of the LiveData value. Bit 0 hits only mask 0x7, so the pass it
     * triggers updates the two panels and leaves watchers and listeners untouched; true tells the
     * caller a rebind is needed.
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

        // One read of mViewModel for the whole pass, so all steps see the same model.
        com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
        boolean dataValueEqualsLoginSMS = false;
        boolean dataValueEqualsLoginEMAIL = false;
        androidx.lifecycle.LiveData<java.lang.Integer> data = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model, data stays null, slot 0 is registered with null and dataValue
                // stays null.
                if (viewModel != null) {
                    // read ViewModel.data
                    data = viewModel.data;
                }
                // Called on every pass so slot 0 follows the LiveData of the current model;
                // changes to it come back through onFieldChange with local id 0.
                updateLiveDataRegistration(0, data);

                // safeUnbox maps a null dataValue to 0, so missing data is compared as 0 against
                // LOGIN_SMS and LOGIN_EMAIL below.
                if (data != null) {
                    // read ViewModel.data.getValue()
                    dataValue = data.getValue();
                }
                // read ViewModel.data.getValue() == LoginActivity.LOGIN_SMS
                dataValueEqualsLoginSMS = androidx.databinding.ViewDataBinding.safeUnbox(dataValue) == LoginActivity.LOGIN_SMS;
                // read ViewModel.data.getValue() == LoginActivity.LOGIN_EMAIL
                dataValueEqualsLoginEMAIL = androidx.databinding.ViewDataBinding.safeUnbox(dataValue) == LoginActivity.LOGIN_EMAIL;
            // The bits set here go only into the local copy and mark which branch each comparison
            // took; mDirtyFlags keeps whatever was set after the copy.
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

            // Watchers are read only for bits 1 or 2; a pass triggered only by a login-type
            // change, bit 0, keeps the current watchers and the mOld fields as they are.
            if ((dirtyFlags & 0x6L) != 0) {



                        // read ViewModel.pwdAfterTextChanged
                        viewModelPwdAfterTextChangedAndViewModel = ((viewModel != null) ? viewModel.pwdAfterTextChanged : null);
                        // read ViewModel.smsContentAfterTextChanged
                        viewModelSmsContentAfterTextChanged = ((viewModel != null) ? viewModel.smsContentAfterTextChanged : null);
            }
        }

        // Only bit 2 from invalidateAll attaches the listeners; they read mViewModel at click
        // time, so a new model does not need them again.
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
        // A login type equal to neither constant, such as null read as 0, hides both panels.
        if ((dirtyFlags & 0x7L) != 0) {

            this.clEmailLogin.setVisibility(dataValueEqualsLoginEMAILViewVISIBLEViewGONE);
            this.clSmsLogin.setVisibility(dataValueEqualsLoginSMSViewVISIBLEViewGONE);
        }
        // SMS-content watcher on etAccount, etEmail and etPhone; password watcher on etPassword,
        // etSmsCode and etEmailPassword. The mOld fields are updated only after all six swaps,
        // because an earlier update would make later views remove the new watcher instead of the
        // old. Example: model A then model B; the second pass removes A's watchers from all six
        // views and adds B's.
        if ((dirtyFlags & 0x6L) != 0) {

            swapWatcher(this.etAccount, mOldSmsContentWatcher, viewModelSmsContentAfterTextChanged);
            swapWatcher(this.etEmail, mOldSmsContentWatcher, viewModelSmsContentAfterTextChanged);
            swapWatcher(this.etPassword, mOldPwdWatcher, viewModelPwdAfterTextChangedAndViewModel);
            swapWatcher(this.etSmsCode, mOldPwdWatcher, viewModelPwdAfterTextChangedAndViewModel);
            swapWatcher(this.etPhone, mOldSmsContentWatcher, viewModelSmsContentAfterTextChanged);
            swapWatcher(this.etEmailPassword, mOldPwdWatcher, viewModelPwdAfterTextChangedAndViewModel);
            // Remembers the watchers attached in this pass, including null, for the next swap.
            mOldSmsContentWatcher = viewModelSmsContentAfterTextChanged;
            mOldPwdWatcher = viewModelPwdAfterTextChangedAndViewModel;
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
        // Id 1 is btnLogin; ids 3, 7 and 11 also call login().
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
        // Id 4 is btnSmsToPassword; id 8 from btnEmailToPassword passes the same type.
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
        // Id 6 is btnEmailForgetPassword; id 10 from tvForgetPassword calls the same method.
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
        // Id 9 is btnEmailToSms, the only case passing LOGIN_SMS.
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
        // Id 12 is btnRegister; an id with no case leaves the switch without any call.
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
