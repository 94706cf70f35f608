/*
 * Binds the login screen's views to a LoginViewModel. It finds 41 views and shows or hides the
 * code-login and account-login panels from the view model's loginType LiveData. It attaches the
 * view model's account and credential text watchers to six input fields and routes twelve click
 * listeners to view model actions. setViewModel, invalidateAll and onFieldChange only set bits in
 * mDirtyFlags under a lock and ask for a rebind; executeBindings later takes and clears those bits
 * and reapplies just the groups they cover. Each click listener carries a fixed source id, which
 * onCallbackClick turns into a call on whichever view model is current at click time.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.login.LoginActivity;

/**
 * The view fields and mViewModel used below are inherited from ActivityLoginBinding. The Listener
 * interface lets each click listener created in the constructor call back into onCallbackClick.
 */
public class ActivityLoginBindingFrImpl extends ActivityLoginBinding implements com.quatator.robotlife.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings is given null for them.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each view that is found only by resource id a fixed slot in the bindings array. Slots
     * 21 to 40 are filled this way, and slot 0 is the root layout.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds  = new android.util.SparseIntArray();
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
    public final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener loginClickListener;
    /**
     * countdownClickListener carries source id 5, which onCallbackClick sends to
     * switchLoginType(LOGIN_TYPE_CODE). loginClickListener above carries id 10, which leads to
     * onCodeActionClick.
     */
    @Nullable
    public final android.view.View.OnClickListener countdownClickListener;
    @Nullable
    public final android.view.View.OnClickListener clickListener1;
    @Nullable
    public final android.view.View.OnClickListener clickListener11;
    @Nullable
    public final android.view.View.OnClickListener clickListener8;
    @Nullable
    public final android.view.View.OnClickListener clickListener4;
    @Nullable
    public final android.view.View.OnClickListener clickListener12;
    @Nullable
    public final android.view.View.OnClickListener clickListener7;
    @Nullable
    public final android.view.View.OnClickListener clickListener3;
    @Nullable
    public final android.view.View.OnClickListener clickListener9;
    @Nullable
    public final android.view.View.OnClickListener clickListener6;
    @Nullable
    public final android.view.View.OnClickListener clickListener2;

    /**
     * mapBindings walks the view tree under root into a 41-slot array, one more than the highest
     * slot, 40, in sViewsWithIds.
     */
    public ActivityLoginBindingFrImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the superclass constructor expects at that position, so a
     * layout whose view in that slot has another type fails here with a ClassCastException.
     */
    public ActivityLoginBindingFrImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, matching the single slot 0 that executeBindings
        // uses for viewModel.loginType.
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
        // Clears the tags of the root and of every view that executeBindings sets a listener,
        // visibility or watcher on.
        this.btnCodeToDefault.setTag(null);
        this.btnLogin.setTag(null);
        this.btnDefaultLogin.setTag(null);
        this.btnCodeLogin.setTag(null);
        this.btnAccountLogin.setTag(null);
        this.btnCodeToAccount.setTag(null);
        this.btnOtherLogin.setTag(null);
        this.btnAccountToDefault.setTag(null);
        this.btnAccountToCode.setTag(null);
        this.clCodeLogin.setTag(null);
        this.clAccountLogin.setTag(null);
        this.etDefaultAccount.setTag(null);
        this.etCodeAccount.setTag(null);
        this.etDefaultCredential.setTag(null);
        this.etAccountCredential.setTag(null);
        this.etAccount.setTag(null);
        this.etCodeCredential.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAccountAction.setTag(null);
        this.btnCodeAction.setTag(null);
        this.tvDefaultAction.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        loginClickListener = new com.quatator.robotlife.generated.callback.OnClickListener(this, 10);
        countdownClickListener = new com.quatator.robotlife.generated.callback.OnClickListener(this, 5);
        clickListener1 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 1);
        clickListener11 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 11);
        clickListener8 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 8);
        clickListener4 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 4);
        clickListener12 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 12);
        clickListener7 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 7);
        clickListener3 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 3);
        clickListener9 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 9);
        clickListener6 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 6);
        clickListener2 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 2);
        // Replaces the initial -1 in mDirtyFlags with the full-invalidation bit 0x4 and schedules
        // the first executeBindings, which attaches the listeners just created.
        invalidateAll();
    }

    /**
     * Assigns instead of OR-ing, which drops other pending bits. Nothing is lost, because 0x4 lies
     * inside the 0x7, 0x6 and 0x4 masks that executeBindings tests, so all three groups are
     * reapplied.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit set by invalidateAll, setViewModel or onFieldChange still waits for
     * executeBindings to clear it.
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
     * Bit 0x2 makes the next pass re-read loginType from the new view model, move the LiveData
     * observer onto it, recompute both panels and refetch the watchers. With null, loginType reads
     * as 0 and both watchers are null. Click listeners need no update, since they read mViewModel
     * at click time.
     */
    @Override
    public void setViewModel(@Nullable com.quatator.robotlife.ui.login.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Slot 0 is the loginType LiveData registered in executeBindings; a change from any other slot
     * is reported as not handled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoginType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts: it sets bit 0x1 and returns true so a rebind follows. Any other id
     * returns false and leaves the flags alone.
     */
    public final boolean onChangeViewModelLoginType(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoginType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Three groups are applied, each gated by its own mask: click listeners on 0x4, panel
     * visibility on 0x7 and text watchers on 0x6. For example, a loginType change alone leaves
     * 0x1, so only the two panels are updated. setViewModel leaves 0x2, which also refetches and
     * attaches the watchers.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a change that arrives during this pass sets
        // fresh bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works on one view model, even if setViewModel runs
        // meanwhile.
        com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
        long loginTypeDirty = dirtyFlags & 0x7L;
        com.quatator.library.view.SimpleTextWatcher viewModelAccountWatcher = null;
        // 0 equals View.VISIBLE, so the code panel stays visible unless the check below hides it.
        int codeLoginVisibility = 0;
        int accountLoginVisibility;
        com.quatator.library.view.SimpleTextWatcher viewModelCredentialWatcher;

        if (loginTypeDirty != 0) {
            int loginTypeAccount = LoginActivity.LOGIN_TYPE_ACCOUNT;
            int loginTypeCode = LoginActivity.LOGIN_TYPE_CODE;
            androidx.lifecycle.LiveData viewModelLoginType;
            if (viewModel != null) {
                viewModelLoginType = viewModel.loginType;
            } else {
                viewModelLoginType = null;
            }
            // Moves observer slot 0 onto the current LiveData, or releases it when there is none,
            // so that later value changes reach onFieldChange. A new view model brings a new
            // LiveData, so each such pass must register again.
            updateLiveDataRegistration(0, viewModelLoginType);
            // safeUnbox turns a missing LiveData or a null value into 0, so the comparisons below
            // still run.
            int loginType = safeUnbox(viewModelLoginType != null ? (java.lang.Integer) viewModelLoginType.getValue() : null);
            boolean isAccountLogin = loginType == loginTypeAccount;
            boolean isCodeLogin = loginType == loginTypeCode;
            if (loginTypeDirty != 0) {
                dirtyFlags |= isAccountLogin ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= isCodeLogin ? 0x10L : 0x8L;
            }
            // only the layout of the current login type is shown
            accountLoginVisibility = isAccountLogin ? View.VISIBLE : View.GONE;
            // Example: loginType equal to LOGIN_TYPE_ACCOUNT gives the code panel GONE and the
            // account panel VISIBLE, while a value matching neither constant hides both panels.
            if (!isCodeLogin) {
                codeLoginVisibility = View.GONE;
            }
            // A bare loginType change (only 0x1) skips this, and a null view model leaves both
            // watchers null.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                viewModelCredentialWatcher = viewModel.credentialWatcher;
                viewModelAccountWatcher = viewModel.accountWatcher;
            } else {
                viewModelCredentialWatcher = null;
            }
        } else {
            // These values are not used on this path. The same zero mask also disables every block
            // below, so these assignments only meet Java's definite-assignment rule.
            viewModelCredentialWatcher = null;
            accountLoginVisibility = 0;
        }
        // Set by invalidateAll, including the call that ends the constructor. The listeners are
        // final and look up the view model on each click, so replacing the view model needs no
        // reattachment.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnCodeToDefault.setOnClickListener(clickListener8);
            this.btnLogin.setOnClickListener(clickListener1);
            this.btnDefaultLogin.setOnClickListener(clickListener11);
            this.btnCodeLogin.setOnClickListener(clickListener7);
            this.btnAccountLogin.setOnClickListener(clickListener3);
            this.btnCodeToAccount.setOnClickListener(clickListener9);
            this.btnOtherLogin.setOnClickListener(clickListener12);
            this.btnAccountToDefault.setOnClickListener(clickListener4);
            // countdownClickListener carries id 5, so this button switches to LOGIN_TYPE_CODE.
            this.btnAccountToCode.setOnClickListener(countdownClickListener);
            this.tvAccountAction.setOnClickListener(clickListener2);
            this.btnCodeAction.setOnClickListener(clickListener6);
            // loginClickListener carries id 10, so this calls onCodeActionClick, the same action
            // btnCodeAction gets through id 6.
            this.tvDefaultAction.setOnClickListener(loginClickListener);
        }
        // Both panels come from the same loginType reading in this pass.
        if ((dirtyFlags & 0x7L) != 0) {
            this.clCodeLogin.setVisibility(codeLoginVisibility);
            this.clAccountLogin.setVisibility(accountLoginVisibility);
        }
        // The account fields etDefaultAccount, etCodeAccount and etAccount share one watcher, and
        // the three credential fields share the other.
        if ((dirtyFlags & 0x6L) != 0) {
            this.etDefaultAccount.addTextChangedListener(viewModelAccountWatcher);
            this.etCodeAccount.addTextChangedListener(viewModelAccountWatcher);
            this.etDefaultCredential.addTextChangedListener(viewModelCredentialWatcher);
            this.etAccountCredential.addTextChangedListener(viewModelCredentialWatcher);
            this.etAccount.addTextChangedListener(viewModelAccountWatcher);
            this.etCodeCredential.addTextChangedListener(viewModelCredentialWatcher);
        }
    }
    /**
     * Ids 1, 3, 7 and 11 call login(). Ids 4 and 8 switch to LOGIN_TYPE_DEFAULT, 5 switches to
     * LOGIN_TYPE_CODE and 9 to LOGIN_TYPE_ACCOUNT. Ids 6 and 10 call onCodeActionClick, 2 calls
     * onAccountTextClick and 12 calls onOtherLoginClick. An id outside 1 to 12 does nothing, and
     * the clicked View is not used.
     */
    @Override
    public final void onCallbackClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1, attached to btnLogin.
            case 1: {
                // localize variables for thread safety
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model set, the click is dropped without error; every case below
                // checks the same way.
                if (viewModelJavaLangObjectNull) {




                    viewModel.login();
                }
                break;
            }
            // Id 2, attached to tvAccountAction.
            case 2: {
                // localize variables for thread safety
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAccountTextClick();
                }
                break;
            }
            // Id 3, attached to btnAccountLogin.
            case 3: {
                // localize variables for thread safety
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.login();
                }
                break;
            }
            // Id 4, attached to btnAccountToDefault.
            case 4: {
                // localize variables for thread safety
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.switchLoginType(LoginActivity.LOGIN_TYPE_DEFAULT);
                }
                break;
            }
            // Id 5, attached to btnAccountToCode through countdownClickListener.
            case 5: {
                // localize variables for thread safety
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.switchLoginType(LoginActivity.LOGIN_TYPE_CODE);
                }
                break;
            }
            // Id 6, attached to btnCodeAction.
            case 6: {
                // localize variables for thread safety
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCodeActionClick();
                }
                break;
            }
            // Id 7, attached to btnCodeLogin.
            case 7: {
                // localize variables for thread safety
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.login();
                }
                break;
            }
            // Id 8, attached to btnCodeToDefault.
            case 8: {
                // localize variables for thread safety
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.switchLoginType(LoginActivity.LOGIN_TYPE_DEFAULT);
                }
                break;
            }
            // Id 9, attached to btnCodeToAccount.
            case 9: {
                // localize variables for thread safety
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.switchLoginType(LoginActivity.LOGIN_TYPE_ACCOUNT);
                }
                break;
            }
            // Id 10, attached to tvDefaultAction through loginClickListener.
            case 10: {
                // localize variables for thread safety
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCodeActionClick();
                }
                break;
            }
            // Id 11, attached to btnDefaultLogin.
            case 11: {
                // localize variables for thread safety
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.login();
                }
                break;
            }
            // Id 12, attached to btnOtherLogin.
            case 12: {
                // localize variables for thread safety
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onOtherLoginClick();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.loginType
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.loginType != LoginActivity.LOGIN_TYPE_CODE
        flag 4 (0x10L): viewModel.loginType == LoginActivity.LOGIN_TYPE_CODE
        flag 5 (0x20L): viewModel.loginType != LoginActivity.LOGIN_TYPE_ACCOUNT
        flag 6 (0x40L): viewModel.loginType == LoginActivity.LOGIN_TYPE_ACCOUNT
    flag mapping end*/
}
