/*
 * Binds an inflated manual operation layout: a static table gives each of the sixteen child view
 * ids an array slot, mapBindings walks the view tree into an array of seventeen, and the
 * constructor casts each slot into the parent's final fields. No variables or observed fields
 * exist, so dirty tracking is a single bit that invalidateAll sets before requestRebind schedules
 * executeBindings, and executeBindings clears it.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class ActivityNewManualOperationBindingImpl extends ActivityNewManualOperationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null since the layout has no included binding layouts to resolve.
        sIncludes = null;
        // Slot 0 is the root; each number is the index the constructor reads, for example
        // iv_control_bottom maps to 5 and bindings[5] becomes ivControlBottom.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.rockerview, 2);
        sViewsWithIds.put(R.id.iv_control_center, 3);
        sViewsWithIds.put(R.id.iv_control_top, 4);
        sViewsWithIds.put(R.id.iv_control_bottom, 5);
        sViewsWithIds.put(R.id.iv_control_right, 6);
        sViewsWithIds.put(R.id.iv_control_left, 7);
        sViewsWithIds.put(R.id.cl_btn, 8);
        sViewsWithIds.put(R.id.cl_fixed_point, 9);
        sViewsWithIds.put(R.id.iv_fixed_point, 10);
        sViewsWithIds.put(R.id.tv_fixed_point_desc, 11);
        sViewsWithIds.put(R.id.cl_recharge, 12);
        sViewsWithIds.put(R.id.iv_recharge, 13);
        sViewsWithIds.put(R.id.tv_recharge_desc, 14);
        sViewsWithIds.put(R.id.ll_invitation_control_tip, 15);
        sViewsWithIds.put(R.id.tv_iKnow, 16);
    }
    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until the first pass.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityNewManualOperationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root slot plus the sixteen ids in the table; adding a view here means raising
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivityNewManualOperationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes follow the parent's alphabetical argument order rather than slot order, so
        // clBtn reads slot 8 first and ivControlBottom reads 5 before ivControlCenter reads 3.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (com.quatator.robotlife.widget.RockerView) bindings[2]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then records this binding on the root so
        // DataBindingUtil.getBinding can return it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is needed because nothing else is tracked; the lock pairs with
                // those in hasPendingBindings and executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, the initial -1 included, counts as a pending pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields means nothing is observed, so no change requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated, so a pass only resets the flags and hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
