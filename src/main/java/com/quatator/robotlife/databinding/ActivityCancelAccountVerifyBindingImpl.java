/*
 * Binds the cancel-account verification layout. A static table gives sixteen view ids a slot each,
 * and the constructor resolves those views from the inflated root and hands them to the parent. A
 * long dirty mask, read and written under this object's lock, records whether a binding pass is
 * owed. invalidateAll sets a bit and schedules a rebind, and executeBindings clears the mask, so
 * hasPendingBindings turns false after one pass. Two variables, the activity and the view model,
 * can be set by id, and their setters only store the reference.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class ActivityCancelAccountVerifyBindingImpl extends ActivityCancelAccountVerifyBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry pairs a layout view id with its index in the bindings array. Indices 1 to 16
        // are used, and 0 belongs to the root view, which has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.tv_tip, 2);
        sViewsWithIds.put(R.id.et_code, 3);
        sViewsWithIds.put(R.id.tv_reSendVerify, 4);
        sViewsWithIds.put(R.id.tv_hint_tips, 5);
        sViewsWithIds.put(R.id.cb_reason_1, 6);
        sViewsWithIds.put(R.id.cb_reason_2, 7);
        sViewsWithIds.put(R.id.cb_reason_3, 8);
        sViewsWithIds.put(R.id.cb_reason_4, 9);
        sViewsWithIds.put(R.id.cb_reason_5, 10);
        sViewsWithIds.put(R.id.cb_reason_6, 11);
        sViewsWithIds.put(R.id.cb_reason_7, 12);
        sViewsWithIds.put(R.id.cb_reason_8, 13);
        sViewsWithIds.put(R.id.cb_reason_other, 14);
        sViewsWithIds.put(R.id.et_content, 15);
        sViewsWithIds.put(R.id.btn_confirm, 16);
    }
    // root view of the layout
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityCancelAccountVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array length: the root at index 0 plus the sixteen mapped views. Adding a view
        // to the table means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivityCancelAccountVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order. The button
        // comes first from slot 16, then the check boxes from slots 6 to 14. A cast to the wrong
        // widget type throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.quatator.robotlife.widget.MediumButton) bindings[16]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.EditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag attaches this binding to root, after the root's own tag has been cleared.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with a single bit and schedules the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Holding the monitor keeps this write ordered with the reads in hasPendingBindings and
        // the reset in executeBindings, which lock the same object.
        synchronized(this) {
                // Only bit 0x4 is set, so the mask reads 4 until executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit counts as pending. After construction this is true until
            // executeBindings resets the mask to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatch is by numeric id. For example, setVariable(18, vm) calls setViewModel and
        // returns true, while setVariable(5, x) sets nothing and returns false. An object of the
        // wrong type throws ClassCastException.
        if (3 == variableId) {
            setCancelAccountVerify((com.quatator.robotlife.ui.mine.cancel_account.CancelAccountVerifyActivity) variable);
        }
        else if (18 == variableId) {
            setViewModel((com.quatator.robotlife.ui.mine.cancel_account.CancelAccountVerifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCancelAccountVerify(@Nullable com.quatator.robotlife.ui.mine.cancel_account.CancelAccountVerifyActivity CancelAccountVerify) {
        // Only the field is assigned; mDirtyFlags is left as it is and no rebind is requested.
        this.mCancelAccountVerify = CancelAccountVerify;
    }
    @Override
    public void setViewModel(@Nullable com.quatator.robotlife.ui.mine.cancel_account.CancelAccountVerifyViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field is registered here, so every change report is declined.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view expression is evaluated; the pass only zeroes the mask, so
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
