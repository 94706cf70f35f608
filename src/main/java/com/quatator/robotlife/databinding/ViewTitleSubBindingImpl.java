/*
 * Builds the concrete binding for view_title_sub. Eight ids map to slots 1 to 8, and mapBindings
 * returns a 9-slot array whose slot 0, the root ConstraintLayout, becomes clHead. The constructor
 * casts the slots into the parent's fields. The only state is a dirty flag, which construction
 * sets along with a rebind request, executeBindings clears and hasPendingBindings reads. Each
 * access locks on the binding.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumTextView;

public class ViewTitleSubBindingImpl extends ViewTitleSubBinding {

    /**
     * No includes, so only this layout's views are mapped.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // e.g. sub_title goes to slot 4, which the constructor casts to MediumTextView and passes
        // as subTitle.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.center_title_frame, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.sub_title, 4);
        sViewsWithIds.put(R.id.tv_right_btn, 5);
        sViewsWithIds.put(R.id.iv_sec_right_btn, 6);
        sViewsWithIds.put(R.id.iv_right_btn, 7);
        sViewsWithIds.put(R.id.tv_notify, 8);
    }
    /**
     * -1 until the constructor's invalidateAll sets 0x1; 0 means no pending bindings.
     */
    public long mDirtyFlags = -1L;

    public ViewTitleSubBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ViewTitleSubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order decides the argument order; slot 0 is the root and serves
        // as clHead, and a mismatched cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (MediumTextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (MediumTextView) bindings[3]
            );
        // Clears the root's tag; setRootTag then stores this binding on root so that bind can
        // return it later.
        this.clHead.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass.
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
            // Uses the same lock as the code that writes the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set, and nothing is stored.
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
            // Only clears the flag; the views are left unchanged.
            mDirtyFlags = 0;
        }
    }
}
