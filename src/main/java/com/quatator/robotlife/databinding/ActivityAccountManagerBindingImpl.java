/*
 * Concrete binding that finds the account-manager views and passes them to
 * ActivityAccountManagerBinding. sViewsWithIds gives each view id a slot in the 17-entry array
 * that mapBindings fills, with slot 0 holding the root LinearLayout. The second constructor casts
 * each slot in the order the superclass constructor expects. invalidateAll sets a dirty flag and
 * requests a rebind, executeBindings clears the flags, and hasPendingBindings reports whether any
 * flag is set. executeBindings writes nothing to the views, so setting either variable leaves the
 * screen unchanged.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class ActivityAccountManagerBindingImpl extends ActivityAccountManagerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must stay in step with the bindings[] indices in the constructor. For
        // example, bnt_exit is slot 15, which becomes the first view argument.
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.bnt_head_icon, 2);
        sViewsWithIds.put(R.id.text_pic, 3);
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.lv_nick, 5);
        sViewsWithIds.put(R.id.lv_account_location, 6);
        sViewsWithIds.put(R.id.lv_bind, 7);
        sViewsWithIds.put(R.id.lv_email, 8);
        sViewsWithIds.put(R.id.lv_mobile, 9);
        sViewsWithIds.put(R.id.lv_login_account, 10);
        sViewsWithIds.put(R.id.lv_google_account, 11);
        sViewsWithIds.put(R.id.lv_language, 12);
        sViewsWithIds.put(R.id.lv_update_password, 13);
        sViewsWithIds.put(R.id.lv_remove_account, 14);
        sViewsWithIds.put(R.id.bnt_exit, 15);
        sViewsWithIds.put(R.id.tv_agreement, 16);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityAccountManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 17 covers root slot 0 plus the 16 mapped ids. sIncludes is null
        // because the layout has no included layouts here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivityAccountManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, which matches onFieldChange never tracking an
        // observable field.
        super(bindingComponent, root, 0
            , (com.quatator.robotlife.widget.MediumButton) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (com.quatator.robotlife.widget.LabelView) bindings[6]
            , (com.quatator.robotlife.widget.LabelView) bindings[7]
            , (com.quatator.robotlife.widget.LabelView) bindings[8]
            , (com.quatator.robotlife.widget.LabelView) bindings[11]
            , (com.quatator.robotlife.widget.LabelView) bindings[12]
            , (com.quatator.robotlife.widget.LabelView) bindings[10]
            , (com.quatator.robotlife.widget.LabelView) bindings[9]
            , (com.quatator.robotlife.widget.LabelView) bindings[5]
            , (com.quatator.robotlife.widget.LabelView) bindings[14]
            , (com.quatator.robotlife.widget.LabelView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's own tag before setRootTag marks the root as belonging to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the initial all-ones mDirtyFlags is replaced by 0x4
        // before any rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Reads and writes of mDirtyFlags all lock on this, so invalidateAll, hasPendingBindings
        // and executeBindings see one consistent value.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 2 routes to setAccountManager and id 18 to setViewModel. An object of the wrong class
        // fails the cast with ClassCastException. Any other id returns false.
        boolean variableSet = true;
        if (2 == variableId) {
            setAccountManager((com.quatator.robotlife.ui.personal_center.account_manager.AccountManagerActivity) variable);
        }
        else if (18 == variableId) {
            setViewModel((com.quatator.robotlife.ui.personal_center.account_manager.AccountManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccountManager(@Nullable com.quatator.robotlife.ui.personal_center.account_manager.AccountManagerActivity AccountManager) {
        // Only stores the reference. No dirty flag is set and no rebind is requested, because
        // executeBindings reads neither variable.
        this.mAccountManager = AccountManager;
    }
    @Override
    public void setViewModel(@Nullable com.quatator.robotlife.ui.personal_center.account_manager.AccountManagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the whole batch, and no view is updated.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
