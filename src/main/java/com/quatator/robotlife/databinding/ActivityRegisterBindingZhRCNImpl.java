/*
 * Connects the register screen's views to a RegisterViewModel. The constructor gathers the
 * layout's views into a slot array, stores them through the superclass, and then calls
 * invalidateAll to schedule a first pass. setViewModel and invalidateAll only raise bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits, attaches
 * the register button's click callback, and adds the view model's four text watchers to the email,
 * code and two password fields. A click on that button comes back through
 * _internalCallbackOnClick, which calls register on whatever view model is set at that moment.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

/**
 * Implements the callback Listener interface so that the click wrapper held in mCallback4 can call
 * back into _internalCallbackOnClick.
 */
public class ActivityRegisterBindingZhRCNImpl extends ActivityRegisterBinding implements com.quatator.robotlife.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleview, 6);
        sViewsWithIds.put(R.id.tv_email_register, 7);
        sViewsWithIds.put(R.id.ll_reg_area, 8);
        sViewsWithIds.put(R.id.tv_country, 9);
        sViewsWithIds.put(R.id.ll_account, 10);
        sViewsWithIds.put(R.id.iv_account_clear, 11);
        sViewsWithIds.put(R.id.email_code_layout, 12);
        sViewsWithIds.put(R.id.iv_sms_clear, 13);
        sViewsWithIds.put(R.id.btn_countdown, 14);
        sViewsWithIds.put(R.id.iv_psd_clear_first, 15);
        sViewsWithIds.put(R.id.iv_first, 16);
        sViewsWithIds.put(R.id.tv_psd_tips, 17);
        sViewsWithIds.put(R.id.iv_psd_clear_second, 18);
        sViewsWithIds.put(R.id.iv_second, 19);
        sViewsWithIds.put(R.id.btn_auto_register, 20);
        sViewsWithIds.put(R.id.btn_mobile_register, 21);
        sViewsWithIds.put(R.id.ll_agreement, 22);
        sViewsWithIds.put(R.id.tv_account_agreement, 23);
        sViewsWithIds.put(R.id.tv_privacy_policy, 24);
        sViewsWithIds.put(R.id.tv_agreement, 25);
        sViewsWithIds.put(R.id.tv_agreement_policy, 26);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback4;

    public ActivityRegisterBindingZhRCNImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the slot count: the highest index used, 26, plus one. Every index in sViewsWithIds
        // and in the cast list below therefore fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    public ActivityRegisterBindingZhRCNImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot, and the argument order must match the
        // superclass constructor's parameters. The 0 means no observable fields are tracked, which
        // is why onFieldChange never reacts.
        super(bindingComponent, root, 0
                , (com.quatator.robotlife.widget.MediumButton) bindings[20]
                , (com.quatator.robotlife.widget.CountdownButton) bindings[14]
                , (com.quatator.robotlife.widget.MediumButton) bindings[21]
                , (com.quatator.robotlife.widget.MediumButton) bindings[5]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
                , (android.widget.EditText) bindings[1]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[4]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[10]
                , (android.view.View) bindings[22]
                , (android.widget.LinearLayout) bindings[8]
                , (com.quatator.robotlife.widget.TitleView) bindings[6]
                , (android.widget.TextView) bindings[23]
                , (android.widget.CheckBox) bindings[25]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[9]
                , (com.quatator.robotlife.widget.MediumTextView) bindings[7]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[17]
        );
        // Clears the tags on the slot 0 to 5 views, which the sViewsWithIds map does not cover,
        // now that their slots are resolved.
        this.btnRegister.setTag(null);
        this.etEmail.setTag(null);
        this.etEmailCode.setTag(null);
        this.etPsdFirst.setTag(null);
        this.etPsdSecond.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that the root can be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback4 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2. The first pass therefore
        // attaches the click listener, and because 0x2 lies inside the 0x3 mask it also runs the
        // watcher step.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 0 is dropped. The watcher step still runs,
            // because its 0x3 mask includes 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, from invalidateAll or setViewModel, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 18 is accepted, and it is the same id passed to notifyPropertyChanged in
        // setViewModel. Any other id returns false so the caller knows the variable is not part of
        // this layout.
        if (18 == variableId) {
            setViewModel((com.quatator.robotlife.ui.register.RegisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quatator.robotlife.ui.register.RegisterViewModel ViewModel) {
        // The view model is stored before bit 0 is raised and the rebind is requested, so the pass
        // that handles the bit reads the new value.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        // Only requests a pass instead of running one now, so several changes made before it runs
        // are handled together.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change report is declined by returning false.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.quatator.robotlife.ui.register.RegisterViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.firWatcher
        com.quatator.library.view.SimpleTextWatcher viewModelFirWatcher = null;
        // viewModel.codeWatcher
        com.quatator.library.view.SimpleTextWatcher viewModelCodeWatcher = null;
        // viewModel.accountWatcher
        com.quatator.library.view.SimpleTextWatcher viewModelAccountWatcher = null;
        // viewModel.secWatcher
        com.quatator.library.view.SimpleTextWatcher viewModelSecWatcher = null;


        // Works on the local copy of mViewModel. When it is null, the four watcher locals keep
        // their null starting values.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Example: after setViewModel alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // four watchers are read from the view model again.
        if ((dirtyFlags & 0x3L) != 0 && viewModelJavaLangObjectNull) {


            viewModelFirWatcher = viewModel.firWatcher;

            viewModelCodeWatcher = viewModel.codeWatcher;

            viewModelAccountWatcher = viewModel.accountWatcher;

            viewModelSecWatcher = viewModel.secWatcher;
        }

        // Only bit 1 reattaches the click listener. With flags 0x1, the test 0x1 & 0x2 gives 0,
        // and the button keeps the listener it got on the first pass.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnRegister.setOnClickListener(mCallback4);
        }
        // Runs whenever either bit is set, adding the account, code, first and second watchers to
        // the matching fields.
        if ((dirtyFlags & 0x3L) != 0) {

            this.etEmail.addTextChangedListener(viewModelAccountWatcher);
            this.etEmailCode.addTextChangedListener(viewModelCodeWatcher);
            this.etPsdFirst.addTextChangedListener(viewModelFirWatcher);
            this.etPsdSecond.addTextChangedListener(viewModelSecWatcher);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.quatator.robotlife.ui.register.RegisterViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read when the click happens, not when the listener was attached, so
        // one set after the first pass is still used. With none set, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.register();
        }
    }
    // dirty flags: bit 0 (0x1L) view model changed, bit 1 (0x2L) full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
