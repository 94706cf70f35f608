/*
 * Drives the registration screen from a RegisterViewModel. The views are found once at
 * construction. Later passes give the model's four text watchers to the email, code and two
 * password fields, and register button clicks call the model's register method. Pending work is
 * tracked in mDirtyFlags, where 0x1 signals a replaced model and 0x2 a full rebind. setViewModel
 * and invalidateAll raise bits and schedule a rebind, and executeBindings clears and applies them.
 * The lock covers only the flags, not the view updates. No model fields are observed, so rebinds
 * come only from those two calls.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class ActivityRegisterBindingPtImpl extends ActivityRegisterBinding implements com.quatator.robotlife.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Pairs each view id with the bindings array index it fills. Indices 6 to 26 are unbound
        // views; the root and the bound views occupy 0 to 5 and are left out.
        sViewsWithIds = new android.util.SparseIntArray();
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
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * Listener attached to the register button. Source id 1 identifies it to
     * _internalCallbackOnClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public ActivityRegisterBindingPtImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 27 covers the highest slot, 26, read by the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public ActivityRegisterBindingPtImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast to the superclass field types and passed in its constructor's order. Any
        // slot with an unexpected view type throws ClassCastException.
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
        // With mapBindings done, the binding tags on the bound views are removed.
        this.btnRegister.setTag(null);
        this.etEmail.setTag(null);
        this.etEmailCode.setTag(null);
        this.etPsdFirst.setTag(null);
        this.etPsdSecond.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 1);
        // Resets the all-ones flags from the field initializer to 0x2, so the first pass wires
        // both the button and the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any pending 0x1 is lost on assignment. The watchers are still reread, because
                // 0x2 & 0x3 is nonzero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pending 0x1 or 0x2 means a rebind is outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 18, the view model, and returns false otherwise. A non-null
        // argument of the wrong class fails the cast with ClassCastException.
        if (18 == variableId) {
            setViewModel((com.quatator.robotlife.ui.register.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quatator.robotlife.ui.register.RegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Using OR leaves an already pending 0x2 intact.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners for id 18 are notified first, then the rebind is requested.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding watches no fields, so none can dirty it.
        return false;
    }



    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock before touching views means a concurrent change
            // raises bits for a later pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the model into a local gives consistent watchers if setViewModel runs at the
        // same time.
        com.quatator.robotlife.ui.register.RegisterViewModel viewModel = mViewModel;
        com.quatator.library.view.SimpleTextWatcher viewModelFirWatcherViewModel = null;
        com.quatator.library.view.SimpleTextWatcher viewModelCodeWatcherViewModel = null;
        com.quatator.library.view.SimpleTextWatcher viewModelAccountWatcherViewModel = null;
        com.quatator.library.view.SimpleTextWatcher viewModelSecWatcherViewModel = null;

        // Either bit qualifies. For example, flags 0x1 give 0x1 & 0x3 = 0x1, so a new model
        // refreshes the watchers.
        if ((dirtyFlags & 0x3L) != 0) {



                // Without a model the watchers are left null and passed along as null.
                if (viewModel != null) {
                    // read viewModel.firWatcher
                    viewModelFirWatcherViewModel = viewModel.firWatcher;
                    // read viewModel.codeWatcher
                    viewModelCodeWatcherViewModel = viewModel.codeWatcher;
                    // read viewModel.accountWatcher
                    viewModelAccountWatcherViewModel = viewModel.accountWatcher;
                    // read viewModel.secWatcher
                    viewModelSecWatcherViewModel = viewModel.secWatcher;
                }
        }
        // The button's listener is set only for 0x2. A model change alone gives 0x1 & 0x2 = 0,
        // which is enough because the callback looks up mViewModel on each click.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnRegister.setOnClickListener(mCallback1);
        }
        // Watchers are added on each pass that reaches here; earlier ones are not replaced.
        if ((dirtyFlags & 0x3L) != 0) {

            this.etEmail.addTextChangedListener(viewModelAccountWatcherViewModel);
            this.etEmailCode.addTextChangedListener(viewModelCodeWatcherViewModel);
            this.etPsdFirst.addTextChangedListener(viewModelFirWatcherViewModel);
            this.etPsdSecond.addTextChangedListener(viewModelSecWatcherViewModel);
        }
    }
    /**
     * With one callback, sourceId is not examined. The model is looked up per click, so clicking
     * with no model does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.quatator.robotlife.ui.register.RegisterViewModel viewModel = mViewModel;
        if (viewModel != null) {


            viewModel.register();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
