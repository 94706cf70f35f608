/*
 * Binds the device upgrade screen by collecting its root and 22 id-tagged views in one mapBindings
 * pass and passing them, in a fixed order, to ActivityDeviceUpgradeBinding's constructor. The
 * layout declares no variables and no observables, so setVariable stores nothing and onFieldChange
 * never reports a change. mDirtyFlags is set by invalidateAll, checked by hasPendingBindings and
 * cleared by executeBindings under the instance lock. executeBindings leaves the views untouched.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class ActivityDeviceUpgradeBindingImpl extends ActivityDeviceUpgradeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each number is the view's slot in the bindings array, with slot 0 being the root. For
     * example, R.id.tv_progress has slot 16, so bindings[16] becomes the tvProgress field through
     * the super call.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.loading_layout, 2);
        sViewsWithIds.put(R.id.cl_upgrade_tips, 3);
        sViewsWithIds.put(R.id.cl_has_upgrade, 4);
        sViewsWithIds.put(R.id.tv_version_code, 5);
        sViewsWithIds.put(R.id.tv_upgrade_cur_version, 6);
        sViewsWithIds.put(R.id.tv_upgrade_content, 7);
        sViewsWithIds.put(R.id.tv_current_version_desc, 8);
        sViewsWithIds.put(R.id.tv_new_version_desc, 9);
        sViewsWithIds.put(R.id.btn_upgrage, 10);
        sViewsWithIds.put(R.id.ll_no_upgrade, 11);
        sViewsWithIds.put(R.id.tv_cur_version, 12);
        sViewsWithIds.put(R.id.tv_no_upgrade, 13);
        sViewsWithIds.put(R.id.cl_upgrade, 14);
        sViewsWithIds.put(R.id.v_progress, 15);
        sViewsWithIds.put(R.id.tv_progress, 16);
        sViewsWithIds.put(R.id.tv_upgrade_status, 17);
        sViewsWithIds.put(R.id.cl_upgrade_result, 18);
        sViewsWithIds.put(R.id.iv_result, 19);
        sViewsWithIds.put(R.id.tv_upgrade_result, 20);
        sViewsWithIds.put(R.id.tv_upgrade_result_tips, 21);
        sViewsWithIds.put(R.id.btn_success_or_faild, 22);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public ActivityDeviceUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 23 slots: the root plus the 22 ids above.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    public ActivityDeviceUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not the slot numbers. For
        // example, btnSuccessOrFaild comes first and is taken from slot 22.
        super(bindingComponent, root, 0, (com.quatator.robotlife.widget.MediumButton) bindings[22], (com.quatator.robotlife.widget.MediumButton) bindings[10], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[14], (androidx.constraintlayout.widget.ConstraintLayout) bindings[18], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (android.widget.ImageView) bindings[19], (android.widget.LinearLayout) bindings[11], (com.quatator.library.base.LoadingLayout) bindings[2], (com.quatator.robotlife.widget.TitleView) bindings[1], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9], (com.quatator.robotlife.widget.MediumTextView) bindings[13], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[6], (com.quatator.robotlife.widget.MediumTextView) bindings[20], (android.widget.TextView) bindings[21], (com.quatator.robotlife.widget.MediumTextView) bindings[17], (com.quatator.robotlife.widget.MediumTextView) bindings[5], (com.quatator.library.view.CircularProgressView) bindings[15]);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's view tag once mapBindings has used it.
        this.rootView.setTag(null);
        // Attaches this binding to the root view so later lookups from that view find this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit 0x1 and replaces earlier flags, so hasPendingBindings turns true
            // until executeBindings runs.
            mDirtyFlags = 0x1L;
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
        // Returns true for every id and stores nothing, because this layout has no variable to
        // receive a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so there is never an observed field to react
        // to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Zeroing the flags under the lock is this method's whole effect, and it ends the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
