/*
 * Binds the login screen layout to a LoginViewModel in the same way as the other login binding,
 * and additionally tracks which text watchers are attached. It maps the inflated views and sends
 * twelve numbered click listeners through one switch to view-model actions. It shows the SMS-code
 * or password layout from the status LiveData, and keeps the view model's account and password
 * watchers on six edit fields. Changes only set bits in mDirtyFlags and request a rebind;
 * executeBindings takes and clears the bits, updates the covered views, then records the attached
 * watchers in mBoundAccountWatcher and mBoundPasswordWatcher so that the next view model replaces
 * them rather than adding to them.
 */
package com.quatator.robotlife.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.login.LoginActivity;

/**
 * Implements the callback Listener so that clicks from all twelve numbered listeners end up in
 * _internalCallbackOnClick.
 */
public class ActivityLoginBindingPtImpl extends ActivityLoginBinding implements com.quatator.robotlife.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no layouts with bindings of their own.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // IDs of views without binding expressions go to slots 21 to 40. Slots 0 to 20 come from
        // the views' binding tags, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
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
    // views
    @NonNull
    public final LinearLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    /**
     * The mCallbackN fields are final and built once in the constructor, each with the number N
     * that later arrives as sourceId.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback10;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback11;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback12;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback9;
    @Nullable
    public final android.view.View.OnClickListener mCallback8;

    /**
     * 41 is the length of the bindings array, slots 0 to 40; it must match the highest slot in the
     * ID map and the casts below.
     */
    public ActivityLoginBindingPtImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    public ActivityLoginBindingPtImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is how many observable slots this binding uses, only slot 0 for the status LiveData.
        // Slots 1 to 40 go to the superclass; slot 0 is kept below as the root LinearLayout.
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
        // Views found through their binding tags have those tags reset to null once mapping has
        // used them.
        this.btnAccountType.setTag(null);
        this.btnSendSms.setTag(null);
        this.btnSwitchSecond.setTag(null);
        this.btnLoginMode.setTag(null);
        this.btnSubmit.setTag(null);
        this.btnRegister.setTag(null);
        this.btnAgreement.setTag(null);
        this.btnPasswordToggle.setTag(null);
        this.btnNext.setTag(null);
        this.layoutSmsCode.setTag(null);
        this.layoutPassword.setTag(null);
        this.etAccount.setTag(null);
        this.etPassword.setTag(null);
        this.etSmsCode.setTag(null);
        this.etPhone.setTag(null);
        this.etAccountNew.setTag(null);
        this.etSmsNew.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvForgotPassword.setTag(null);
        this.tvRegister.setTag(null);
        this.tvPrivacy.setTag(null);
        // Links the root view back to this binding so the binding can be found again from the
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 2);
        // The number given to each listener, not its field name, decides the action in the click
        // switch.
        mCallback10 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 10);
        mCallback5 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 3);
        mCallback11 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 11);
        mCallback6 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 4);
        mCallback12 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 12);
        mCallback7 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 7);
        mCallback1 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 1);
        mCallback9 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 9);
        mCallback8 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 8);
        // Called after every listener field is set, because the pass it requests attaches those
        // listeners.
        invalidateAll();
    }

    /**
     * True while any bit is set. After construction the bits are 0x4, so a never-run binding
     * reports pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Overwrites all bits with 0x4. Each mask in executeBindings (0x7, 0x6, 0x4) contains 0x4,
        // so this one bit redoes listeners, visibility and watchers.
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Only slot 0, registered in executeBindings for statusLiveData, is handled here; other slots
     * report no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets only 0x1, which falls under the 0x7 visibility mask but not the 0x6 watcher mask, so a
     * status change never touches the watchers. Returning true asks for a rebind; the value is
     * read again in executeBindings.
     */
    public final boolean onChangeViewModelData(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelData, int fieldId) {
        // field id 0 means "all fields changed"
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the viewModel first and then marks it dirty, so the next pass reads the new object.
     * Null is accepted: the status then reads as 0 and no watchers are attached.
     */
    @Override
    public void setViewModel(@Nullable com.quatator.robotlife.ui.login.LoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        // Bit 0x2 lies in both the 0x7 and 0x6 masks, so the next pass recomputes the visibility
        // and swaps the watchers but does not reset the click listeners.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // property id of the viewModel variable
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * The bits are read and zeroed under one lock, so a change arriving mid-pass leaves new bits
     * for the following pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each default only reaches a view when its block ran, because values are read and written
        // under matching masks (0x7 for visibility, 0x6 for watchers).
        java.lang.Integer viewModelDataGetValue = null;
        int viewModelDataViewGONEViewVISIBLE = 0;
        com.quatator.library.view.SimpleTextWatcher viewModelPasswordWatcher = null;
        com.quatator.robotlife.ui.login.LoginViewModel viewModel = this.viewModel;
        int viewModelDataViewVISIBLEViewGONE = 0;
        com.quatator.library.view.SimpleTextWatcher viewModelAccountWatcher = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelData = null;

        // Entered for a status change (0x1), a new view model (0x2) or a full invalidate (0x4).
        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves viewModelData null, and the slot 0 registration that
                // follows then stops observing any earlier LiveData.
                if (viewModel != null) {
                    // read viewModel.statusLiveData
                    viewModelData = viewModel.statusLiveData;
                }
                // Next, slot 0 is registered to the LiveData just read, so its later changes
                // arrive in onFieldChange as localFieldId 0.
                int viewModelDataInt0xFFFFFFFFViewLOGINMODE = LoginActivity.LOGIN_TYPE_PASSWORD;
                int viewModelDataInt0xFFFFFFFFViewLOGINTYPE = LoginActivity.LOGIN_TYPE_SMS;
                // viewModel.statusLiveData
                updateLiveDataRegistration(0, viewModelData);


                // Without a LiveData or a value, viewModelDataGetValue stays null, and safeUnbox
                // compares it as 0.
                if (viewModelData != null) {
                    // read viewModel.statusLiveData.getValue()
                    viewModelDataGetValue = viewModelData.getValue();
                }
                // read viewModel.statusLiveData.getValue() == (LoginActivity.LOGIN_TYPE_PASSWORD)
                boolean viewModelDataInt0xFFFFFFFFViewLOGINMODEViewModelDataGetValue = (safeUnbox(viewModelDataGetValue)) == (viewModelDataInt0xFFFFFFFFViewLOGINMODE);
                // read viewModel.statusLiveData.getValue() == (LoginActivity.LOGIN_TYPE_SMS)
                boolean viewModelDataInt0xFFFFFFFFViewLOGINTYPEViewModelDataGetValue = (safeUnbox(viewModelDataGetValue)) == (viewModelDataInt0xFFFFFFFFViewLOGINTYPE);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelDataInt0xFFFFFFFFViewLOGINMODEViewModelDataGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelDataInt0xFFFFFFFFViewLOGINTYPEViewModelDataGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.statusLiveData.getValue() == (LoginActivity.LOGIN_TYPE_PASSWORD) ? View.VISIBLE : View.GONE
                viewModelDataViewGONEViewVISIBLE = ((viewModelDataInt0xFFFFFFFFViewLOGINMODEViewModelDataGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.statusLiveData.getValue() == (LoginActivity.LOGIN_TYPE_SMS) ? View.VISIBLE : View.GONE
                viewModelDataViewVISIBLEViewGONE = ((viewModelDataInt0xFFFFFFFFViewLOGINTYPEViewModelDataGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
            // Entered only for a new view model or a full invalidate. When the view model is null,
            // both watcher locals stay null, and the swaps below then only remove the old
            // watchers.
            if ((dirtyFlags & 0x6L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.passwordWatcher
                        viewModelPasswordWatcher = viewModel.passwordWatcher;
                        // read viewModel.accountWatcher
                        viewModelAccountWatcher = viewModel.accountWatcher;
                    }
            }
        // Runs only on a full invalidate. Sources 1, 3, 7 and 11 reach sendCode; 4 and 8 switch to
        // LOGIN_TYPE_AUTO; 5 to SMS; 9 to PASSWORD; 6 and 10 call register; 2 calls
        // forgotPassword; 12 calls submit.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnAccountType.setOnClickListener(mCallback8);
            this.btnSendSms.setOnClickListener(mCallback1);
            this.btnSwitchSecond.setOnClickListener(mCallback11);
            this.btnLoginMode.setOnClickListener(mCallback7);
            this.btnSubmit.setOnClickListener(mCallback3);
            this.btnRegister.setOnClickListener(mCallback9);
            this.btnAgreement.setOnClickListener(mCallback12);
            this.btnPasswordToggle.setOnClickListener(mCallback4);
            this.btnNext.setOnClickListener(mCallback5);
            this.tvForgotPassword.setOnClickListener(mCallback2);
            this.tvRegister.setOnClickListener(mCallback6);
            this.tvPrivacy.setOnClickListener(mCallback10);
        }
        // Example: a status equal to LOGIN_TYPE_SMS makes layoutSmsCode VISIBLE and layoutPassword
        // GONE, and LOGIN_TYPE_PASSWORD flips them. Any other value hides both unless a constant
        // is 0.
        if ((dirtyFlags & 0x7L) != 0) {

            this.layoutSmsCode.setVisibility(viewModelDataViewVISIBLEViewGONE);
            this.layoutPassword.setVisibility(viewModelDataViewGONEViewVISIBLE);
        }
        // The account watcher serves etAccount, etPassword and etAccountNew; the password watcher
        // serves etSmsCode, etPhone and etSmsNew.
        if ((dirtyFlags & 0x6L) != 0) {

            // The swaps must read the mBound fields before they are overwritten below, otherwise
            // the old watchers would never be removed.
            swapWatcher(this.etAccount, mBoundAccountWatcher, viewModelAccountWatcher);
            swapWatcher(this.etPassword, mBoundAccountWatcher, viewModelAccountWatcher);
            swapWatcher(this.etSmsCode, mBoundPasswordWatcher, viewModelPasswordWatcher);
            swapWatcher(this.etPhone, mBoundPasswordWatcher, viewModelPasswordWatcher);
            swapWatcher(this.etAccountNew, mBoundAccountWatcher, viewModelAccountWatcher);
            swapWatcher(this.etSmsNew, mBoundPasswordWatcher, viewModelPasswordWatcher);
            // Recorded only after all six swaps, so the next pass knows which watchers to remove.
            // If the same watcher object comes back, it is removed and added again, leaving one
            // copy on each field.
            mBoundAccountWatcher = viewModelAccountWatcher;
            mBoundPasswordWatcher = viewModelPasswordWatcher;
        }
    }
    /**
     * Removes the watcher from the previous pass and adds the new one, skipping either step when
     * it is null. On the first pass the old watcher is null, so it only adds.
     */
    private static void swapWatcher(android.widget.EditText view, com.quatator.library.view.SimpleTextWatcher oldWatcher, com.quatator.library.view.SimpleTextWatcher newWatcher) {
        if (oldWatcher != null) {
            view.removeTextChangedListener(oldWatcher);
        }
        if (newWatcher != null) {
            view.addTextChangedListener(newWatcher);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads this.viewModel at click time; with no view model set, the click is
        // ignored.
        switch(sourceId) {
            // Source 1 belongs to btnSendSms and asks for a code to be sent.
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.sendCode();
                }
                break;
            }
            // Source 2 belongs to tvForgotPassword.
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.forgotPassword();
                }
                break;
            }
            // Source 3 belongs to btnSubmit and calls sendCode, like sources 1, 7 and 11.
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.sendCode();
                }
                break;
            }
            // Source 4 belongs to btnPasswordToggle and selects LOGIN_TYPE_AUTO, as source 8 does.
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.switchLoginType(LoginActivity.LOGIN_TYPE_AUTO);
                }
                break;
            }
            // Source 5 belongs to btnNext and selects LOGIN_TYPE_SMS. If the view model writes
            // that to statusLiveData, the SMS-code layout becomes visible on the next pass.
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.switchLoginType(LoginActivity.LOGIN_TYPE_SMS);
                }
                break;
            }
            // Source 6 belongs to tvRegister.
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.register();
                }
                break;
            }
            // Source 7 belongs to btnLoginMode and calls sendCode.
            case 7: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.sendCode();
                }
                break;
            }
            // Source 8 belongs to btnAccountType and selects LOGIN_TYPE_AUTO.
            case 8: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.switchLoginType(LoginActivity.LOGIN_TYPE_AUTO);
                }
                break;
            }
            // Source 9 belongs to btnRegister and selects LOGIN_TYPE_PASSWORD.
            case 9: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.switchLoginType(LoginActivity.LOGIN_TYPE_PASSWORD);
                }
                break;
            }
            // Source 10 belongs to tvPrivacy and calls register, like source 6.
            case 10: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.register();
                }
                break;
            }
            // Source 11 belongs to btnSwitchSecond and calls sendCode.
            case 11: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.sendCode();
                }
                break;
            }
            // Source 12 belongs to btnAgreement and is the only source that calls submit.
            case 12: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.submit();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    // watchers currently attached to the edit fields
    private com.quatator.library.view.SimpleTextWatcher mBoundAccountWatcher;
    /**
     * Both fields start null and are only written at the end of the watcher block, so between
     * passes they match exactly what the six fields carry.
     */
    private com.quatator.library.view.SimpleTextWatcher mBoundPasswordWatcher;
    /* flag mapping
        flag 0 (0x1L): viewModel.statusLiveData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.statusLiveData.getValue() == (LoginActivity.LOGIN_TYPE_SMS) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.statusLiveData.getValue() == (LoginActivity.LOGIN_TYPE_SMS) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.statusLiveData.getValue() == (LoginActivity.LOGIN_TYPE_PASSWORD) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.statusLiveData.getValue() == (LoginActivity.LOGIN_TYPE_PASSWORD) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
