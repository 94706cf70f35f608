/*
 * Builds the concrete binding for view_title. Nine ids map to slots 1 to 9, and mapBindings
 * returns a 10-slot array whose slot 0 is the root ConstraintLayout, which becomes the clHead
 * field. The constructor casts the slots into the parent's fields. The only binding state is a
 * dirty flag, set with a rebind request at construction, cleared by executeBindings and read by
 * hasPendingBindings, all while locking on the binding.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumTextView;

public class ViewTitleBindingImpl extends ViewTitleBinding {

    /**
     * No includes are declared, so mapping stays within this layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The guidelines and barriers have ids too, so they get slots 2 to 5 and are exposed like
        // the other views; e.g. barrier_left in slot 4 becomes barrierLeft.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.gl_left_min, 2);
        sViewsWithIds.put(R.id.gl_right_min, 3);
        sViewsWithIds.put(R.id.barrier_left, 4);
        sViewsWithIds.put(R.id.barrier_right, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_right_btn, 7);
        sViewsWithIds.put(R.id.iv_sec_right_btn, 8);
        sViewsWithIds.put(R.id.iv_right_btn, 9);
    }
    /**
     * -1 until invalidateAll in the constructor sets 0x1; 0 means nothing pending.
     */
    public long mDirtyFlags = -1L;

    public ViewTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ViewTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // clHead takes slot 0, the root itself, so this class needs no separate root field; the
        // casts follow the parent's parameter order and throw ClassCastException on a type
        // mismatch.
        super(bindingComponent, root, 0
            , (Barrier) bindings[4]
            , (Barrier) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (Guideline) bindings[2]
            , (Guideline) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[9]
            , (ImageView) bindings[8]
            , (TextView) bindings[7]
            , (MediumTextView) bindings[6]
            );
        // Clears the tag on the root, here clHead, and setRootTag then records this binding on
        // root for later lookups by bind.
        this.clHead.setTag(null);
        setRootTag(root);
        // Requests the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Guarded by the same lock as the writes to the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and keeps nothing.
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
            // Resets the flag only; no view is touched.
            mDirtyFlags = 0;
        }
    }
}
