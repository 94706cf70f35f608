/*
 * Wires the activity_app_upgrade views into the fields of the abstract upgrade binding and keeps a
 * dirty flag for pending rebinds. A static table assigns each view id a slot. mapBindings fills a
 * nine-slot array from the root, and the second constructor casts slots 1 to 8 into the superclass
 * fields, keeping slot 0 as the ConstraintLayout root. The constructor finishes with
 * invalidateAll, which sets the flag and requests a rebind. executeBindings resets the flag to 0,
 * after which hasPendingBindings returns false until the next invalidateAll.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class ActivityAppUpgradeBindingImpl extends ActivityAppUpgradeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 follow the order of these puts, with slot 0 reserved for the root; for
        // example R.id.btn_upgrage lands in slot 7 and becomes btnUpgrage, the first constructor
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.tv_version_code, 2);
        sViewsWithIds.put(R.id.tv_upgrade_cur_version, 3);
        sViewsWithIds.put(R.id.tv_upgrade_content, 4);
        sViewsWithIds.put(R.id.tv_current_version_desc, 5);
        sViewsWithIds.put(R.id.tv_new_version_desc, 6);
        sViewsWithIds.put(R.id.btn_upgrage, 7);
        sViewsWithIds.put(R.id.v_progress, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAppUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus the eight id-mapped views; adding a view to the table requires
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityAppUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's actual class in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.quatator.robotlife.widget.MediumButton) bindings[7]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[2]
            , (com.quatator.robotlife.widget.HorizontalProgressBarWithNumber) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so that every field is assigned before the binding is marked dirty and a
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings return true; only 1 is set here.
                mDirtyFlags = 0x1L;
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
        // Accepts any variableId by returning true and stores nothing, since this class has no
        // variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole rebind; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
