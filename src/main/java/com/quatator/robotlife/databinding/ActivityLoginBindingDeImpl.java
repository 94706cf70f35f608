/*
 * Binds the login screen's views to a LoginViewModel. The constructors map the inflated layout
 * into a 41-slot array and hand the views to the parent binding. They also clear the views' tags
 * and create twelve click callbacks, each built with this binding as listener and an id from 1 to
 * 12 that onClick switches on to pick a view-model action. State lives in mDirtyFlags:
 * setViewModel, invalidateAll and changes to the observed changePageView LiveData set bits.
 * executeBindings snapshots and clears those bits under the object lock, then reapplies click
 * listeners, password/SMS panel visibility and text watchers. The LiveData is registered in slot
 * 0, so its updates arrive through onFieldChange.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quatator.library.view.SimpleTextWatcher;
import com.quatator.robotlife.R;
import com.quatator.robotlife.generated.callback.OnClickListener;
import com.quatator.robotlife.ui.login.LoginActivity;
import com.quatator.robotlife.ui.login.LoginViewModel;
import com.quatator.robotlife.widget.CountdownButton;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.TitleView;

/**
 * Implements OnClickListener.Listener so the twelve callbacks can pass their ids back to onClick.
 */
public class ActivityLoginBindingDeImpl extends ActivityLoginBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps each view id listed in the static block to its slot, 21 to 40, in the array that
     * mapBindings fills and the second constructor reads.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /* flag mapping
        flag 0 (0x1L): viewModel.changePageView
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): changePageView != LoginActivity.LOGIN_TYPE_PASSWORD
        flag 4 (0x10L): changePageView == LoginActivity.LOGIN_TYPE_PASSWORD
        flag 5 (0x20L): changePageView != LoginActivity.LOGIN_TYPE_SMS
        flag 6 (0x40L): changePageView == LoginActivity.LOGIN_TYPE_SMS
    flag mapping end*/
    public long mDirtyFlags = -1L;
    /**
     * Slot 0 of the bindings array, cast and kept here rather than passed to the parent
     * constructor.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Click callbacks, built once in the constructor; each number is the id onClick receives, so
     * callback12 ends in register().
     */
    @Nullable
    public final View.OnClickListener callback12;

    @Nullable
    public final View.OnClickListener callback11;

    @Nullable
    public final View.OnClickListener callback6;

    @Nullable
    public final View.OnClickListener callback2;

    @Nullable
    public final View.OnClickListener callback7;

    @Nullable
    public final View.OnClickListener callback3;

    @Nullable
    public final View.OnClickListener callback1;

    @Nullable
    public final View.OnClickListener callback8;

    @Nullable
    public final View.OnClickListener callback4;

    @Nullable
    public final View.OnClickListener callback10;

    @Nullable
    public final View.OnClickListener callback9;

    @Nullable
    public final View.OnClickListener callback5;
    /**
     * Lets mapBindings walk root into a 41-element array, slots 0 to 40, using sViewsWithIds for
     * the id-mapped views, then delegates.
     */
    public ActivityLoginBindingDeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, includedLayouts, sViewsWithIds));
    }
    /**
     * The 1 passed to the parent is the count of observed fields, matching the single LiveData
     * slot 0 used by executeBindings and onFieldChange. The casts must follow the parent's
     * parameter order, and a slot holding a different view type fails with ClassCastException.
     */
    public ActivityLoginBindingDeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (MediumButton) bindings[14]
            , (CountdownButton) bindings[39]
            , (CountdownButton) bindings[27]
            , (Button) bindings[1]
            , (MediumButton) bindings[19]
            , (MediumButton) bindings[13]
            , (MediumButton) bindings[6]
            , (MediumButton) bindings[15]
            , (MediumButton) bindings[20]
            , (MediumButton) bindings[7]
            , (MediumButton) bindings[8]
            , (ConstraintLayout) bindings[24]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[2]
            , (EditText) bindings[16]
            , (EditText) bindings[10]
            , (EditText) bindings[17]
            , (EditText) bindings[5]
            , (EditText) bindings[3]
            , (EditText) bindings[11]
            , (ImageView) bindings[36]
            , (ImageView) bindings[34]
            , (ImageView) bindings[37]
            , (ImageView) bindings[38]
            , (ImageView) bindings[28]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[26]
            , (RelativeLayout) bindings[23]
            , (TitleView) bindings[21]
            , (TextView) bindings[32]
            , (CheckBox) bindings[31]
            , (TextView) bindings[25]
            , (TextView) bindings[35]
            , (MediumTextView) bindings[4]
            , (MediumButton) bindings[12]
            , (TextView) bindings[18]
            , (MediumTextView) bindings[22]
            , (TextView) bindings[40]
            , (TextView) bindings[33]
            , (TextView) bindings[29]
            );
        // Clears the tags of expression-bound views, which mapBindings used to find them, so the
        // views' tags are free again.
        this.btnSwitchAuto.setTag(null);
        this.btnAutoLogin.setTag(null);
        this.btnLogin.setTag(null);
        this.btnPasswordLogin.setTag(null);
        this.btnSmsLogin.setTag(null);
        this.btnSwitchSms.setTag(null);
        this.btnRegister.setTag(null);
        this.btnSmsSwitchAuto.setTag(null);
        this.btnSwitchPassword.setTag(null);
        this.clPassword.setTag(null);
        this.clSms.setTag(null);
        this.etAccount.setTag(null);
        this.etPasswordAccount.setTag(null);
        this.etPassword.setTag(null);
        this.etSmsCode.setTag(null);
        this.etSmsMobile.setTag(null);
        this.etPasswordPwd.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSmsText.setTag(null);
        this.btnForgetPassword.setTag(null);
        this.tvForgetPassword.setTag(null);
        // Stores this binding on root so it can be looked up from the view.
        setRootTag(root);
        // listeners
        callback12 = new OnClickListener(this, 12);
        callback11 = new OnClickListener(this, 11);
        callback6 = new OnClickListener(this, 6);
        callback2 = new OnClickListener(this, 2);
        callback7 = new OnClickListener(this, 7);
        callback3 = new OnClickListener(this, 3);
        callback1 = new OnClickListener(this, 1);
        callback8 = new OnClickListener(this, 8);
        callback4 = new OnClickListener(this, 4);
        callback10 = new OnClickListener(this, 10);
        callback9 = new OnClickListener(this, 9);
        callback5 = new OnClickListener(this, 5);
        // Ends construction by marking everything dirty and requesting the first bind, so
        // listeners, visibility and watchers are all applied.
        invalidateAll();
    }
    static {
        includedLayouts = null;
        // Each entry pairs a view id with its bindings slot; every slot must stay below the 41
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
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

    /**
     * True while any dirty bit is set; the constructor's invalidateAll leaves bit 2 set until the
     * first executeBindings.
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
    /**
     * Overwrites rather than ORs the bits with 0x4, a flag that every block in executeBindings
     * accepts, then requests the rebind outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Reads mViewModel once into a local, so a concurrent setViewModel cannot swap it mid-click.
     * Every branch does nothing when the model is null, and an id outside 1 to 12 is ignored. Ids
     * 1, 3, 7 and 11 call login(); 4 and 8 switch to auto login, 5 to password and 9 to SMS; 6 and
     * 10 call forgetPassword().
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        boolean BindUtils_DynamicUtil_BindVMandBool_0;
        boolean BindUtils_DynamicUtil_BindVMandBool_1;
        boolean BindUtils_DynamicUtil_BindVMandBool_2;
        boolean BindUtils_DynamicUtil_BindVMandBool_3;
        boolean BindUtils_DynamicUtil_BindVMandBool_4;
        boolean BindUtils_DynamicUtil_BindVMandBool_5;
        boolean BindUtils_DynamicUtil_BindVMandBool_6;
        boolean BindUtils_DynamicUtil_BindVMandBool_7;
        boolean BindUtils_DynamicUtil_BindVMandBool_8;
        boolean BindUtils_DynamicUtil_BindVMandBool_9;
        boolean BindUtils_DynamicUtil_BindVMandBool_10;
        LoginViewModel viewModel = mViewModel;

        switch(sourceId) {
            // Id 1, set on btnAutoLogin by executeBindings.
            case 1: {
                // viewModel != null
                BindUtils_DynamicUtil_BindVMandBool_1 = (viewModel != null);
                if (BindUtils_DynamicUtil_BindVMandBool_1) {



                    viewModel.login();
                }
                break;
            }
            // Id 2, set on tvSmsText by executeBindings.
            case 2: {
                // viewModel != null
                BindUtils_DynamicUtil_BindVMandBool_0 = (viewModel != null);
                if (BindUtils_DynamicUtil_BindVMandBool_0) {



                    viewModel.onSmsTextClick();
                }
                break;
            }
            // Id 3, set on btnSmsLogin by executeBindings.
            case 3: {
                // viewModel != null
                BindUtils_DynamicUtil_BindVMandBool_2 = (viewModel != null);
                if (BindUtils_DynamicUtil_BindVMandBool_2) {



                    viewModel.login();
                }
                break;
            }
            // Id 4, set on btnSmsSwitchAuto by executeBindings.
            case 4: {
                // viewModel != null
                BindUtils_DynamicUtil_BindVMandBool_3 = (viewModel != null);
                if (BindUtils_DynamicUtil_BindVMandBool_3) {



                    viewModel.switchLoginType(LoginActivity.LOGIN_TYPE_AUTO);
                }
                break;
            }
            // Id 5, set on btnSwitchPassword by executeBindings.
            case 5: {
                // viewModel != null
                BindUtils_DynamicUtil_BindVMandBool_4 = (viewModel != null);
                if (BindUtils_DynamicUtil_BindVMandBool_4) {



                    viewModel.switchLoginType(LoginActivity.LOGIN_TYPE_PASSWORD);
                }
                break;
            }
            // Id 6, set on btnForgetPassword by executeBindings.
            case 6: {
                // viewModel != null
                BindUtils_DynamicUtil_BindVMandBool_5 = (viewModel != null);
                if (BindUtils_DynamicUtil_BindVMandBool_5) {



                    viewModel.forgetPassword();
                }
                break;
            }
            // Id 7, set on btnPasswordLogin by executeBindings.
            case 7: {
                // viewModel != null
                BindUtils_DynamicUtil_BindVMandBool_6 = (viewModel != null);
                if (BindUtils_DynamicUtil_BindVMandBool_6) {



                    viewModel.login();
                }
                break;
            }
            // Id 8, set on btnSwitchAuto by executeBindings.
            case 8: {
                // viewModel != null
                BindUtils_DynamicUtil_BindVMandBool_7 = (viewModel != null);
                if (BindUtils_DynamicUtil_BindVMandBool_7) {



                    viewModel.switchLoginType(LoginActivity.LOGIN_TYPE_AUTO);
                }
                break;
            }
            // Id 9, set on btnSwitchSms by executeBindings.
            case 9: {
                // viewModel != null
                BindUtils_DynamicUtil_BindVMandBool_8 = (viewModel != null);
                if (BindUtils_DynamicUtil_BindVMandBool_8) {



                    viewModel.switchLoginType(LoginActivity.LOGIN_TYPE_SMS);
                }
                break;
            }
            // Id 10, set on tvForgetPassword by executeBindings.
            case 10: {
                // viewModel != null
                BindUtils_DynamicUtil_BindVMandBool_9 = (viewModel != null);
                if (BindUtils_DynamicUtil_BindVMandBool_9) {



                    viewModel.forgetPassword();
                }
                break;
            }
            // Id 11, set on btnLogin by executeBindings.
            case 11: {
                // viewModel != null
                BindUtils_DynamicUtil_BindVMandBool_10 = (viewModel != null);
                if (BindUtils_DynamicUtil_BindVMandBool_10) {



                    viewModel.login();
                }
                break;
            }
            // Id 12, set on btnRegister by executeBindings.
            case 12: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.register();
                }
                break;
            }
        }
    }
    /**
     * Marks bit 1 (0x2), which makes executeBindings re-read changePageView, re-register its
     * observer and fetch the text watchers. mViewModel is written outside the lock, and readers
     * each take one local copy.
     */
    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Receives changes of observed fields by registration slot. Only slot 0, the changePageView
     * LiveData, is registered, so any other slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 reports a new LiveData value: bit 0 is set, and returning true tells the
     * parent to schedule a rebind. Other ids change nothing.
     */
    public final boolean onChangeViewModelData(MutableLiveData<Integer> ViewModelData, int fieldId) {
        if(fieldId == 0){
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }


            return true;
        }
        return false;

    }

    /**
     * Takes and zeroes the dirty bits under the lock, so changes made while binding set fresh bits
     * for the next pass. Mask 0x7 means the page value, the model or everything changed. Bit 0x4
     * alone means a full rebind, and 0x6 means the model changed or a full rebind.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // changePageView == LoginActivity.LOGIN_TYPE_SMS
        boolean viewModelInteger1IntegerintegernullViewModelInteger2;
        // clPassword visibility
        int viewModelInteger1Integer2 = 0;
        // clSms visibility
        int viewModelInteger1Integer0 = 0;
        // changePageView == LoginActivity.LOGIN_TYPE_PASSWORD
        boolean viewModelInteger1Integer1Integer0;
        // Read once so the whole pass works on one model even if setViewModel runs meanwhile.
        LoginViewModel viewModel = mViewModel;
        LiveData<Integer> viewModelChangePageView = null;
        Integer viewModelInteger2 = null;
        // ViewDataBinding.safeUnbox(viewModel.changePageView != null ? viewModel.changePageView.getValue() : null)
        int viewModelInteger2Integer0 = 0;
        SimpleTextWatcher viewModelPwdViewTextWatcherPwdViewTextWatcher = null;
        SimpleTextWatcher viewModelUserViewTextWatcherUserViewTextWatcher = null;
        // viewModel != null
        boolean viewModelChangePageViewNull = false;
        // viewModel.changePageView != null
        boolean BindUtils_DynamicUtil_BindVMandBool_0;

        if ((dirtyFlags & 0x7L) != 0) {

            viewModelChangePageViewNull = (viewModel != null);
            if (viewModelChangePageViewNull) {
                viewModelChangePageView = viewModel.changePageView;
            }

            // Registers the current LiveData in slot 0, or none when the model is null. This
            // replaces any earlier registration, so a replaced model's LiveData no longer triggers
            // rebinds.
            updateLiveDataRegistration(0, viewModelChangePageView);

            BindUtils_DynamicUtil_BindVMandBool_0 = (viewModelChangePageView != null);
            if (BindUtils_DynamicUtil_BindVMandBool_0) {
                // read viewModel.changePageView.getValue()
                viewModelInteger2 = viewModelChangePageView.getValue();
            }

            // A null value, whether from a missing model, LiveData or value, becomes 0 here. The
            // page then counts as SMS or password only if that type's constant is 0.
            viewModelInteger2Integer0 = ViewDataBinding.safeUnbox(viewModelInteger2);


            viewModelInteger1IntegerintegernullViewModelInteger2 = (viewModelInteger2Integer0)==(LoginActivity.LOGIN_TYPE_SMS);
            viewModelInteger1Integer1Integer0 = (viewModelInteger2Integer0)==(LoginActivity.LOGIN_TYPE_PASSWORD);
            // Sets bit 6 or 5 and bit 4 or 3 in the local copy only, matching the flag table;
            // mDirtyFlags is unaffected.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelInteger1IntegerintegernullViewModelInteger2) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelInteger1Integer1Integer0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Watchers are fetched only under 0x6, not when only the page value changed; with a
            // null model both stay null.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // read viewModel.mPwdViewTextWatcher
                viewModelPwdViewTextWatcherPwdViewTextWatcher = viewModel.mPwdViewTextWatcher;
                // read viewModel.mUserViewTextWatcher
                viewModelUserViewTextWatcherUserViewTextWatcher = viewModel.mUserViewTextWatcher;
            }
            // Each panel is VISIBLE only when the page equals its type and GONE otherwise, so a
            // page equal to neither type hides both panels.
            viewModelInteger1Integer0 = viewModelInteger1IntegerintegernullViewModelInteger2 ? View.VISIBLE : View.GONE;
            viewModelInteger1Integer2 = viewModelInteger1Integer1Integer0 ? View.VISIBLE : View.GONE;
        }
        // Listeners are attached only on a full rebind because the callbacks never change. Login
        // buttons get 1, 3, 7 and 11, auto-switch buttons 4 and 8, and the forget-password views 6
        // and 10.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnSwitchAuto.setOnClickListener(callback8);
            this.btnAutoLogin.setOnClickListener(callback1);
            this.btnLogin.setOnClickListener(callback11);
            this.btnPasswordLogin.setOnClickListener(callback7);
            this.btnSmsLogin.setOnClickListener(callback3);
            this.btnSwitchSms.setOnClickListener(callback9);
            this.btnRegister.setOnClickListener(callback12);
            this.btnSmsSwitchAuto.setOnClickListener(callback4);
            this.btnSwitchPassword.setOnClickListener(callback5);
            this.tvSmsText.setOnClickListener(callback2);
            this.btnForgetPassword.setOnClickListener(callback6);
            this.tvForgetPassword.setOnClickListener(callback10);
        }
        // Applied under the same 0x7 mask used to compute the values, so the locals' initial 0,
        // which equals View.VISIBLE, is never applied by itself.
        if ((dirtyFlags & 0x7L) != 0) {

            this.clPassword.setVisibility(viewModelInteger1Integer2);
            this.clSms.setVisibility(viewModelInteger1Integer0);
        }
        // etAccount, etPasswordAccount and etSmsMobile get the user watcher, and the other three
        // get the password watcher. addTextChangedListener adds to a view's existing listeners
        // instead of replacing them.
        if ((dirtyFlags & 0x6L) != 0) {

            this.etAccount.addTextChangedListener(viewModelUserViewTextWatcherUserViewTextWatcher);
            this.etPasswordAccount.addTextChangedListener(viewModelUserViewTextWatcherUserViewTextWatcher);
            this.etPassword.addTextChangedListener(viewModelPwdViewTextWatcherPwdViewTextWatcher);
            this.etSmsCode.addTextChangedListener(viewModelPwdViewTextWatcherPwdViewTextWatcher);
            this.etSmsMobile.addTextChangedListener(viewModelUserViewTextWatcherUserViewTextWatcher);
            this.etPasswordPwd.addTextChangedListener(viewModelPwdViewTextWatcherPwdViewTextWatcher);
        }
    }
}
