/*
 * Binds the login layout to a LoginViewModel: the view tree is walked into a bindings array whose
 * slots are cast into typed view fields, and twelve click listeners, each holding a source id,
 * route taps back through _internalCallbackOnClick to view-model actions. Three dirty bits in
 * mDirtyFlags record what changed: 0x1 the loginType LiveData, 0x2 the view model, 0x4 a full
 * invalidate. Setters and onFieldChange set bits under the object lock and request a rebind.
 * executeBindings later takes and clears the bits, then updates only the views those bits cover,
 * switching the SMS and password layouts from loginType and attaching text watchers taken from the
 * view model.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

/**
 * Implementing the Listener interface lets every shared OnClickListener instance call back into
 * this binding with its own source id.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.quatator.robotlife.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each listed view id to a fixed slot from 21 to 47 in the 48-slot bindings array, so
     * views without binding expressions can still be handed to the typed fields. Slots 0 to 20 are
     * found through the binding tags that the layout puts on views that carry expressions.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_login_type, 21);
        sViewsWithIds.put(R.id.rl_top, 22);
        sViewsWithIds.put(R.id.cl_auto, 23);
        sViewsWithIds.put(R.id.tv_auto_mobile, 24);
        sViewsWithIds.put(R.id.ll_sms_code, 25);
        sViewsWithIds.put(R.id.btn_countdown_new, 26);
        sViewsWithIds.put(R.id.iv_psd_status_new, 27);
        sViewsWithIds.put(R.id.tv_sms_login_tips, 28);
        sViewsWithIds.put(R.id.ll_agreement, 29);
        sViewsWithIds.put(R.id.tv_agreement, 30);
        sViewsWithIds.put(R.id.tv_account_agreement, 31);
        sViewsWithIds.put(R.id.tv_privacy_policy, 32);
        sViewsWithIds.put(R.id.iv_image_icon, 33);
        sViewsWithIds.put(R.id.tv_country, 34);
        sViewsWithIds.put(R.id.iv_account_clear, 35);
        sViewsWithIds.put(R.id.iv_psd_clear, 36);
        sViewsWithIds.put(R.id.iv_psd_status, 37);
        sViewsWithIds.put(R.id.btn_countdown, 38);
        sViewsWithIds.put(R.id.tv_login_type_new, 39);
        sViewsWithIds.put(R.id.ll_feed_back, 40);
        sViewsWithIds.put(R.id.iv_google_login, 41);
        sViewsWithIds.put(R.id.feedback, 42);
        sViewsWithIds.put(R.id.feedback_text, 43);
        sViewsWithIds.put(R.id.feedback_red_dot, 44);
        sViewsWithIds.put(R.id.ll_account, 45);
        sViewsWithIds.put(R.id.rv_list, 46);
        sViewsWithIds.put(R.id.titleview, 47);
    }
    // click listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    /**
     * Every callback field wraps one source id from 1 to 12 that _internalCallbackOnClick switches
     * on. The constructor creates them once, and executeBindings attaches them only when the 0x4
     * bit is set.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback9;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback10;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback11;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback12;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback8;

    /**
     * mapBindings walks root and fills 48 slots (0 to 47) using the layout tags and sViewsWithIds;
     * the second constructor then consumes that array.
     */
    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 1 reserves one observed slot, index 0, which executeBindings uses
     * for the loginType LiveData. The cast order must match the parameter order of the
     * ActivityLoginBinding constructor, or a view lands in the wrong field or the cast fails.
     */
    public ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.quatator.robotlife.widget.MediumButton) bindings[14]
            , (com.quatator.robotlife.widget.CountdownButton) bindings[38]
            , (com.quatator.robotlife.widget.CountdownButton) bindings[26]
            , (android.widget.Button) bindings[1]
            , (com.quatator.robotlife.widget.MediumButton) bindings[19]
            , (com.quatator.robotlife.widget.MediumButton) bindings[13]
            , (com.quatator.robotlife.widget.MediumButton) bindings[6]
            , (com.quatator.robotlife.widget.MediumButton) bindings[15]
            , (com.quatator.robotlife.widget.MediumButton) bindings[20]
            , (com.quatator.robotlife.widget.MediumButton) bindings[7]
            , (com.quatator.robotlife.widget.MediumButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (com.quatator.robotlife.widget.round_widgts.RoundedLinearLayout) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (com.quatator.robotlife.widget.TitleView) bindings[47]
            , (android.widget.TextView) bindings[31]
            , (android.widget.CheckBox) bindings[30]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[34]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[4]
            , (com.quatator.robotlife.widget.MediumButton) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[21]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[28]
            );
        // Clears the binding tags that mapBindings used to find these views, so the tags are not
        // mistaken for app data later.
        this.btnAutoLogin.setTag(null);
        this.btnLoginAuto.setTag(null);
        this.btnLoginPsd.setTag(null);
        this.btnLoginPsdNew.setTag(null);
        this.btnLoginSms.setTag(null);
        this.btnOtherSmsLogin.setTag(null);
        this.btnRegister.setTag(null);
        this.btnSmsAutoLogin.setTag(null);
        this.btnSmsPsdLogin.setTag(null);
        this.clPsd.setTag(null);
        this.clSms.setTag(null);
        this.etAccount.setTag(null);
        this.etAccountNew.setTag(null);
        this.etCode.setTag(null);
        this.etCodeNew.setTag(null);
        this.etMobile.setTag(null);
        this.etPsd.setTag(null);
        this.llLoginPage.setTag(null);
        this.tvCountryCode.setTag(null);
        this.tvForgetPsd.setTag(null);
        this.tvForgetPsdNew.setTag(null);
        // Stores this binding on the root view, so a later lookup of the root's binding returns
        // this instance.
        setRootTag(root);
        // listeners
        mCallback6 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 6);
        // Each listener is given its source id, which it passes back on a click so the single
        // switch in _internalCallbackOnClick can tell the buttons apart.
        mCallback2 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 9);
        mCallback7 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 3);
        mCallback11 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 11);
        mCallback10 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 10);
        mCallback4 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 4);
        mCallback12 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 12);
        mCallback8 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 8);
        mCallback5 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 1);
        // Sets the 0x4 bit and schedules the first executeBindings, which attaches the click
        // listeners, sets layout visibility and reads the watchers.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, replacing the all-ones start value with 0x4. Because 0x4 falls
     * inside both the 0x7 and 0x6 masks, every block in executeBindings runs on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is still set, meaning a change has been recorded but
     * executeBindings has not yet consumed it.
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
     * Only variable id 18 is accepted and is routed to setViewModel. Any other id returns false so
     * the caller can tell the variable is not part of this layout. A value of the wrong type for
     * id 18 fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((com.quatator.robotlife.ui.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only the 0x2 bit, so a new view model updates visibility and watchers but does not
     * reattach the click listeners. The listeners need no reattaching because each click reads
     * mViewModel at click time.
     */
    @Override
    public void setViewModel(@Nullable com.quatator.robotlife.ui.login.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Local field 0 is the loginType LiveData registered in executeBindings. Any other index
     * returns false, which means no rebind is requested.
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
     * A fieldId of 0 reports that the observed value itself changed. It sets the 0x1 bit and
     * returns true, which makes the caller schedule a rebind. Other field ids are ignored.
     */
    public final boolean onChangeViewModelLoginType(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoginType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags inside the lock, so a change that arrives while views are being
     * updated sets fresh bits and is applied on the next pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
        java.lang.Integer viewModelLoginTypeGetValue = null;
        com.quatator.library.view.SimpleTextWatcher viewModelPsdWatcher = null;
        int psdLayoutVisibility = 0;
        int smsLayoutVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLoginType = null;
        com.quatator.library.view.SimpleTextWatcher viewModelAccountWatcher = null;

        // Any of the three bits can change loginType or the view model, so the LiveData is re-read
        // whenever any bit is set.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.loginType
                viewModelLoginType = viewModel.loginType;
            }
            // Moves observation of local field 0 onto the current LiveData, or drops it when the
            // view model is null. Data binding observes LiveData only while the binding has a
            // lifecycle owner.
            updateLiveDataRegistration(0, viewModelLoginType);


            if (viewModelLoginType != null) {
                // read viewModel.loginType.getValue()
                viewModelLoginTypeGetValue = viewModelLoginType.getValue();
            }

            // type 1002 shows the SMS layout, type 1003 the password layout
            int loginType = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoginTypeGetValue);
            // safeUnbox turns a null value into 0, so an unset loginType hides both layouts. For
            // example, a value of 1003 gives isPsdType true and isSmsType false, so clPsd becomes
            // VISIBLE and clSms GONE. Any value other than 1002 or 1003 hides both.
            boolean isSmsType = loginType == 1002;
            boolean isPsdType = loginType == 1003;
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= isSmsType ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= isPsdType ? 0x10L : 0x8L;
            }
            smsLayoutVisibility = isSmsType ? View.VISIBLE : View.GONE;
            psdLayoutVisibility = isPsdType ? View.VISIBLE : View.GONE;

            // The watchers are read only when the view model was replaced (0x2) or everything was
            // invalidated (0x4), not when only loginType changed (0x1). With a null view model
            // they stay null.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // read viewModel.psdWatcher
                viewModelPsdWatcher = viewModel.psdWatcher;
                // read viewModel.accountWatcher
                viewModelAccountWatcher = viewModel.accountWatcher;
            }
        }
        // The callback objects never change, so they are attached only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnAutoLogin.setOnClickListener(mCallback8);
            this.btnLoginAuto.setOnClickListener(mCallback1);
            this.btnLoginPsd.setOnClickListener(mCallback11);
            this.btnLoginPsdNew.setOnClickListener(mCallback7);
            this.btnLoginSms.setOnClickListener(mCallback3);
            this.btnOtherSmsLogin.setOnClickListener(mCallback9);
            this.btnRegister.setOnClickListener(mCallback12);
            this.btnSmsAutoLogin.setOnClickListener(mCallback4);
            this.btnSmsPsdLogin.setOnClickListener(mCallback5);
            this.tvCountryCode.setOnClickListener(mCallback2);
            this.tvForgetPsd.setOnClickListener(mCallback6);
            this.tvForgetPsdNew.setOnClickListener(mCallback10);
        }
        // Visibility depends on loginType, which can change under any of the three bits, so it is
        // applied for the full 0x7 mask.
        if ((dirtyFlags & 0x7L) != 0) {

            this.clPsd.setVisibility(psdLayoutVisibility);
            this.clSms.setVisibility(smsLayoutVisibility);
        }
        // The account, new-account and mobile fields share the account watcher, while the two code
        // fields and the password field share the password watcher.
        if ((dirtyFlags & 0x6L) != 0) {

            this.etAccount.addTextChangedListener(viewModelAccountWatcher);
            this.etAccountNew.addTextChangedListener(viewModelAccountWatcher);
            this.etCode.addTextChangedListener(viewModelPsdWatcher);
            this.etCodeNew.addTextChangedListener(viewModelPsdWatcher);
            this.etMobile.addTextChangedListener(viewModelAccountWatcher);
            this.etPsd.addTextChangedListener(viewModelPsdWatcher);
        }
    }
    /**
     * Maps each source id to a view-model action. Ids 1, 3, 7 and 11 log in. Id 2 changes the
     * country code. Ids 6 and 10 open password retrieval. Id 12 registers. Ids 4, 5, 8 and 9
     * switch the login type. Each case reads mViewModel once into a local and does nothing when it
     * is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.goChangeCountryCode();
                }
                break;
            }
            // Passing 1002 makes the view model's loginType drive executeBindings to show clSms
            // and hide clPsd, provided the view model updates that LiveData.
            case 9: {
                // localize variables for thread safety
                // viewModel
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.changeLoginType(1002);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.login();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // viewModel
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.goRetrievePsd();
                }
                break;
            }
            // Both this case and case 8 switch to the TYPE_AUTO constant, from btnSmsAutoLogin and
            // btnAutoLogin respectively.
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.changeLoginType(com.quatator.robotlife.ui.login.LoginActivity.TYPE_AUTO);
                }
                break;
            }
            // Passing 1003 selects the password layout through the same visibility rule in
            // executeBindings.
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.changeLoginType(1003);
                }
                break;
            }
            // This case and case 10 make the same call, from tvForgetPsd and tvForgetPsdNew.
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.goRetrievePsd();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.login();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // viewModel
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.goRegister();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.changeLoginType(com.quatator.robotlife.ui.login.LoginActivity.TYPE_AUTO);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // viewModel
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.login();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.quatator.robotlife.ui.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.login();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loginType
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
