/*
 * Binds the register activity layout to a RegisterViewModel and keeps the four edit texts'
 * watchers in step with it. The constructor gathers the layout's 27 views, passes them to the
 * ActivityRegisterBinding base and requests a first bind. setViewModel sets dirty bit 0x1 and
 * invalidateAll sets 0x2; requestRebind schedules executeBindings, which takes and clears the mask
 * under the object lock. Each bind swaps the watchers read from the view model onto the edit
 * texts, removing those it attached last time, and sets clickCallback on the register button.
 * Clicks on that button reach register through _internalCallbackOnClick.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.library.view.SimpleTextWatcher;
import com.quatator.robotlife.R;

public class ActivityRegisterBindingEsImpl extends ActivityRegisterBinding implements com.quatator.robotlife.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots 6 to 26. Slots 0 to 5 hold the root and the five views that
     * mapBindings finds by tag.
     */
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
    public final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener clickCallback;
    // watchers currently attached to the edit texts
    private SimpleTextWatcher mOldViewModelAccountWatcher;
    private SimpleTextWatcher mOldViewModelCodeWatcher;
    private SimpleTextWatcher mOldViewModelFirWatcher;
    private SimpleTextWatcher mOldViewModelSecWatcher;

    public ActivityRegisterBindingEsImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is one past the highest slot, 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    public ActivityRegisterBindingEsImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observed-field count. Each cast fixes the view type at its slot, so another
        // type there throws ClassCastException.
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
        this.btnRegister.setTag(null);
        this.etEmail.setTag(null);
        this.etEmailCode.setTag(null);
        this.etPsdFirst.setTag(null);
        this.etPsdSecond.setTag(null);
        // The root is in slot 0 and can only be stored after super returns.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.quatator.robotlife.generated.callback.OnClickListener(this, 1);
        // Narrows the all-ones initial mask to 0x2 and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask, but a pending view model is still reread, since executeBindings
            // tests both bits with 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 18 is this binding's id for its view model. Other ids return false.
        if (18 == variableId) {
            setViewModel((com.quatator.robotlife.ui.register.RegisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quatator.robotlife.ui.register.RegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the mask and clears it under the lock, so a change during this pass
        // sets a new bit for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quatator.robotlife.ui.register.RegisterViewModel viewModel = mViewModel;
        SimpleTextWatcher viewModelSecWatcher = null;
        SimpleTextWatcher viewModelCodeWatcher = null;
        SimpleTextWatcher viewModelAccountWatcher = null;
        SimpleTextWatcher viewModelFirWatcher = null;

        // A fresh binding given a view model has mask 0x2 | 0x1 = 0x3, so all three blocks run; a
        // later setViewModel alone gives 0x1 and skips the listener.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model the four locals stay null, so the swaps below only detach.
                if (viewModel != null) {
                    // read viewModel.firWatcher
                    viewModelFirWatcher = viewModel.firWatcher;
                    // read viewModel.codeWatcher
                    viewModelCodeWatcher = viewModel.codeWatcher;
                    // read viewModel.accountWatcher
                    viewModelAccountWatcher = viewModel.accountWatcher;
                    // read viewModel.secWatcher
                    viewModelSecWatcher = viewModel.secWatcher;
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnRegister.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each result is stored back, keeping the field equal to the watcher now on that edit
            // text for the next swap.
            mOldViewModelAccountWatcher = swapWatcher(this.etEmail, mOldViewModelAccountWatcher, viewModelAccountWatcher);
            mOldViewModelCodeWatcher = swapWatcher(this.etEmailCode, mOldViewModelCodeWatcher, viewModelCodeWatcher);
            mOldViewModelFirWatcher = swapWatcher(this.etPsdFirst, mOldViewModelFirWatcher, viewModelFirWatcher);
            mOldViewModelSecWatcher = swapWatcher(this.etPsdSecond, mOldViewModelSecWatcher, viewModelSecWatcher);
        }
    }

    /**
     * Removes oldWatcher and adds newWatcher, skipping either one when it is null, and returns
     * newWatcher. For example, with W1 attached and a new view model giving W2, W1 is removed and
     * W2 added. If both are the same watcher, it is removed and re-added, so it stays attached
     * once.
     */
    private static SimpleTextWatcher swapWatcher(android.widget.EditText view, SimpleTextWatcher oldWatcher, SimpleTextWatcher newWatcher) {
        if (oldWatcher != null) {
            view.removeTextChangedListener(oldWatcher);
        }
        if (newWatcher != null) {
            view.addTextChangedListener(newWatcher);
        }
        return newWatcher;
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
// localize variables for thread safety
        // viewModel
        com.quatator.robotlife.ui.register.RegisterViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reads mViewModel once, so a concurrent setViewModel can't change it between the check
        // and the call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // sourceId isn't checked since 1 is the only callback id created here. With no view model,
        // a click does nothing.
        if (viewModelJavaLangObjectNull) {




            viewModel.register();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so the view model's own changes never mark this binding dirty.
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
