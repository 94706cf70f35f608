/*
 * Connects the retrieve-password screen's views to a RetrievePasswordViewModel, following the same
 * dirty-flag cycle used for the register screen. The constructor maps the layout into 17 slots,
 * hands them to ActivityRetrievePasswordBinding, and calls invalidateAll. setViewModel and
 * invalidateAll raise bits in mDirtyFlags, and executeBindings later attaches the confirm button's
 * click callback and adds the view model's four text watchers to the account, code and two
 * password fields. A click on the confirm button reaches _internalCallbackOnClick, which calls
 * confirm on the view model current at that time.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class ActivityRetrievePasswordBindingImpl extends ActivityRetrievePasswordBinding implements com.quatator.robotlife.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleview, 6);
        sViewsWithIds.put(R.id.tv_register_psd, 7);
        sViewsWithIds.put(R.id.iv_account_clear, 8);
        sViewsWithIds.put(R.id.iv_sms_clear, 9);
        sViewsWithIds.put(R.id.btn_countdown, 10);
        sViewsWithIds.put(R.id.iv_psd_clear_first, 11);
        sViewsWithIds.put(R.id.iv_first, 12);
        sViewsWithIds.put(R.id.tv_psd_tips, 13);
        sViewsWithIds.put(R.id.iv_psd_clear_second, 14);
        sViewsWithIds.put(R.id.iv_second, 15);
        sViewsWithIds.put(R.id.btn_change_retry, 16);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback4;

    public ActivityRetrievePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover indices 0 to 16, the highest index used in sViewsWithIds and the cast
        // list below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public ActivityRetrievePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: btnChangeRetry comes
        // from slot 16 while btnConfirm comes from slot 5. The 0 means no observable fields.
        super(bindingComponent, root, 0
                , (com.quatator.robotlife.widget.MediumButton) bindings[16]
                , (com.quatator.robotlife.widget.MediumButton) bindings[5]
                , (com.quatator.robotlife.widget.CountdownButton) bindings[10]
                , (android.widget.EditText) bindings[1]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[4]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[9]
                , (com.quatator.robotlife.widget.TitleView) bindings[6]
                , (android.widget.TextView) bindings[13]
                , (com.quatator.robotlife.widget.MediumTextView) bindings[7]
        );
        this.btnConfirm.setTag(null);
        this.etAccount.setTag(null);
        this.etEmailCode.setTag(null);
        this.etPsdFirst.setTag(null);
        this.etPsdSecond.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so the root view can be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback4 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones initial flags with 0x2, so the first pass runs both the click
        // and the watcher steps.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone is enough for a full pass, since the watcher test uses the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, because executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 18 is the only one handled, matching the notifyPropertyChanged call in
        // setViewModel. Anything else returns false.
        if (18 == variableId) {
            setViewModel((com.quatator.robotlife.ui.retrieve_password.RetrievePasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quatator.robotlife.ui.retrieve_password.RetrievePasswordViewModel ViewModel) {
        // Stored before the bit is raised under the lock, so the pass that clears bit 0 reads this
        // value.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        // Schedules a pass instead of binding now, so several setViewModel calls before it runs
        // lead to one pass with the last value.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0), so no field change ever triggers a
        // rebind.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; bits raised while this pass runs stay set for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.quatator.robotlife.ui.retrieve_password.RetrievePasswordViewModel viewModel = mViewModel;
        // viewModel.codeWatcher
        com.quatator.library.view.SimpleTextWatcher viewModelCodeWatcher = null;
        // viewModel.accountWatcher
        com.quatator.library.view.SimpleTextWatcher viewModelAccountWatcher = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.firWatcher
        com.quatator.library.view.SimpleTextWatcher viewModelFirWatcher = null;
        // viewModel.secWatcher
        com.quatator.library.view.SimpleTextWatcher viewModelSecWatcher = null;


        // Uses the local copy taken at the start of the pass, so the null check and the four field
        // reads all see the same object.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Example: with flags 0x2 from the first pass and a view model set, 0x2 & 0x3 is nonzero,
        // so all four watchers are read.
        if ((dirtyFlags & 0x3L) != 0 && viewModelJavaLangObjectNull) {


            viewModelCodeWatcher = viewModel.codeWatcher;

            viewModelAccountWatcher = viewModel.accountWatcher;

            viewModelFirWatcher = viewModel.firWatcher;

            viewModelSecWatcher = viewModel.secWatcher;
        }

        // Only a full rebind reattaches the click listener; flags of 0x1 from setViewModel skip
        // this step.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnConfirm.setOnClickListener(mCallback4);
        }
        // Either bit adds the account, code, first and second watchers to their fields.
        if ((dirtyFlags & 0x3L) != 0) {

            this.etAccount.addTextChangedListener(viewModelAccountWatcher);
            this.etEmailCode.addTextChangedListener(viewModelCodeWatcher);
            this.etPsdFirst.addTextChangedListener(viewModelFirWatcher);
            this.etPsdSecond.addTextChangedListener(viewModelSecWatcher);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.quatator.robotlife.ui.retrieve_password.RetrievePasswordViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reads mViewModel at click time, so a view model set after binding still receives the
        // click. With none set, the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.confirm();
        }
    }
    // dirty flags: bit 0 (0x1L) view model changed, bit 1 (0x2L) full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
