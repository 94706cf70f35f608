/*
 * Connects the login screen's views to a LoginViewModel. It locates 41 views and picks which of
 * the code-login and account-login panels to show from the view model's loginType LiveData. It
 * hooks the view model's account and credential text watchers onto six input fields and wires
 * twelve click listeners to view model actions. setViewModel, invalidateAll and onFieldChange only
 * mark bits in mDirtyFlags under a lock and request a rebind; executeBindings then takes and
 * clears the bits and redoes only the groups they cover. Every click listener holds a fixed source
 * id, which onCallbackClick maps to a call on the view model present at click time.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.login.LoginActivity;

/**
 * The view fields and mViewModel written below come from ActivityLoginBinding. Implementing
 * Listener is what lets the click listeners made in the constructor reach onCallbackClick with
 * their ids.
 */
public class ActivityLoginBindingItImpl extends ActivityLoginBinding implements com.quatator.robotlife.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included, so null is passed to mapBindings for them.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns a fixed bindings slot to each view located only by resource id. These take slots 21
     * to 40, and slot 0 is the root layout.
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
    public final android.view.View.OnClickListener clickListener6;
    @Nullable
    public final android.view.View.OnClickListener clickListener1;
    @Nullable
    public final android.view.View.OnClickListener clickListener9;
    @Nullable
    public final android.view.View.OnClickListener clickListener3;
    @Nullable
    public final android.view.View.OnClickListener clickListener2;
    /**
     * Carries source id 10, which onCallbackClick routes to onCodeActionClick; it is attached to
     * tvDefaultAction.
     */
    @Nullable
    public final android.view.View.OnClickListener clickListener10;
    @Nullable
    public final android.view.View.OnClickListener clickListener4;
    @Nullable
    public final android.view.View.OnClickListener clickListener11;
    @Nullable
    public final android.view.View.OnClickListener clickListener7;
    /**
     * Carries source id 5, which is routed to switchLoginType(LOGIN_TYPE_CODE); it is attached to
     * btnAccountToCode.
     */
    @Nullable
    public final android.view.View.OnClickListener clickListener5;
    @Nullable
    public final android.view.View.OnClickListener clickListener12;
    @Nullable
    public final android.view.View.OnClickListener clickListener8;

    /**
     * mapBindings fills a 41-slot array from the view tree under root; 41 is one past the highest
     * slot, 40, used in sViewsWithIds.
     */
    public ActivityLoginBindingItImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Every slot is cast to the type the superclass constructor takes at that position, so a
     * layout with a different view type in a slot throws a ClassCastException here.
     */
    public ActivityLoginBindingItImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots; only slot 0 exists, and executeBindings uses it
        // for viewModel.loginType.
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
        // Removes the tags from the root and from each view that executeBindings later gives a
        // listener, visibility or watcher.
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
        // Records this binding on the root view so it can be found from that view.
        setRootTag(root);
        // listeners
        clickListener6 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 6);
        clickListener1 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 1);
        clickListener9 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 9);
        clickListener3 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 3);
        clickListener2 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 2);
        clickListener10 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 10);
        clickListener4 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 4);
        clickListener11 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 11);
        clickListener7 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 7);
        clickListener5 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 5);
        clickListener12 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 12);
        clickListener8 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 8);
        // Overwrites the initial -1 in mDirtyFlags with the full-invalidation bit 0x4 and
        // schedules the first executeBindings, which hooks up the listeners created above.
        invalidateAll();
    }

    /**
     * Setting rather than OR-ing discards other pending bits safely, because 0x4 falls within the
     * 0x7, 0x6 and 0x4 masks checked in executeBindings, so every group is redone.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit from invalidateAll, setViewModel or onFieldChange has not yet
     * been cleared by executeBindings.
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
     * Bit 0x2 makes the next pass read loginType from the new view model, move the LiveData
     * observer to it, recompute both panels and refetch the watchers. A null view model yields
     * loginType 0 and null watchers. Click listeners stay as they are, because they fetch
     * mViewModel on each click.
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
     * Slot 0 holds the loginType LiveData registered by executeBindings; changes from any other
     * slot return false.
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
     * Only field id 0 is handled: it marks bit 0x1 and returns true so a rebind is requested. Any
     * other id returns false without touching the flags.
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
     * Each group has its own mask: click listeners need 0x4, panel visibility 0x7 and text
     * watchers 0x6. For example, after a loginType change only 0x1 is set, so only the panels
     * change. After setViewModel, 0x2 is set, so the watchers are fetched and attached as well.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock lets a change made during this pass leave
        // new bits for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One read keeps the whole pass on a single view model, even if setViewModel is called
        // during it.
        com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
        // Non-zero when loginType changed, the view model was replaced or everything was
        // invalidated; each of these requires loginType to be read again.
        long loginTypeDirty = dirtyFlags & 0x7L;
        com.quatator.library.view.SimpleTextWatcher viewModelAccountWatcher = null;
        // 0 is View.VISIBLE, so the code panel remains shown unless the test below sets GONE.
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
            // Moves observer slot 0 to the current LiveData, or frees it when there is none, so
            // that value changes come back through onFieldChange. This is repeated on each such
            // pass because a new view model has its own LiveData.
            updateLiveDataRegistration(0, viewModelLoginType);
            // A missing LiveData or a null value is unboxed to 0, so the comparisons below always
            // get a number.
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
            // Example: loginType equal to LOGIN_TYPE_CODE leaves the code panel VISIBLE and sets
            // the account panel GONE, while a value equal to neither constant hides both.
            if (!isCodeLogin) {
                codeLoginVisibility = View.GONE;
            }
            // When only 0x1 is set, the watchers are not fetched; a null view model leaves both of
            // them null.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                viewModelCredentialWatcher = viewModel.credentialWatcher;
                viewModelAccountWatcher = viewModel.accountWatcher;
            } else {
                viewModelCredentialWatcher = null;
            }
        } else {
            // Unused on this path, because the zero mask here also turns off every block below;
            // the assignments exist only for Java's definite-assignment rule.
            viewModelCredentialWatcher = null;
            accountLoginVisibility = 0;
        }
        // Bit 0x4 comes from invalidateAll, including the call at the end of the constructor. The
        // listeners are final and resolve the view model per click, so a new view model needs no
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
            // clickListener5 carries id 5, which switches to LOGIN_TYPE_CODE.
            this.btnAccountToCode.setOnClickListener(clickListener5);
            this.tvAccountAction.setOnClickListener(clickListener2);
            this.btnCodeAction.setOnClickListener(clickListener6);
            // clickListener10 carries id 10, which calls onCodeActionClick, the same action
            // btnCodeAction triggers with id 6.
            this.tvDefaultAction.setOnClickListener(clickListener10);
        }
        // Both panels are set from one loginType reading taken in this pass.
        if ((dirtyFlags & 0x7L) != 0) {
            this.clCodeLogin.setVisibility(codeLoginVisibility);
            this.clAccountLogin.setVisibility(accountLoginVisibility);
        }
        // One watcher is shared by etDefaultAccount, etCodeAccount and etAccount, and the other by
        // the three credential fields.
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
     * login() is reached from ids 1, 3, 7 and 11. LOGIN_TYPE_DEFAULT is reached from ids 4 and 8,
     * LOGIN_TYPE_CODE from 5 and LOGIN_TYPE_ACCOUNT from 9. onCodeActionClick is reached from ids
     * 6 and 10, onAccountTextClick from 2 and onOtherLoginClick from 12. Other ids are ignored, as
     * is the clicked View.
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
                // If no view model is set, the click has no effect; each case below uses the same
                // check.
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
            // Id 5, attached to btnAccountToCode through clickListener5.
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
            // Id 10, attached to tvDefaultAction through clickListener10.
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
