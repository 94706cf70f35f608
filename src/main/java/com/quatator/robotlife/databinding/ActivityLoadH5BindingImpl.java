/*
 * Fills in ActivityLoadH5Binding for activity_load_h5 by finding the layout's views by ID and
 * passing them to the abstract parent. A static table gives each view ID a slot from 1 to 9. The
 * constructor has mapBindings fill a 10-element array, with slot 0 holding the root LinearLayout,
 * and then casts the slots in the parent's parameter order. The class has no variables or observed
 * fields, so mDirtyFlags is its only state: invalidateAll sets it and asks for a rebind, and
 * executeBindings clears it without touching any view.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class ActivityLoadH5BindingImpl extends ActivityLoadH5Binding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot number sets where mapBindings puts each view. For example, R.id.pdfview maps to
        // 5, so bindings[5] is cast to PDFView below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.pb_load, 2);
        sViewsWithIds.put(R.id.loading_layout, 3);
        sViewsWithIds.put(R.id.rl_content, 4);
        sViewsWithIds.put(R.id.pdfview, 5);
        sViewsWithIds.put(R.id.pdf_page_list, 6);
        sViewsWithIds.put(R.id.rl_progress, 7);
        sViewsWithIds.put(R.id.v_progress, 8);
        sViewsWithIds.put(R.id.tv_progress, 9);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityLoadH5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 counts the root in slot 0 plus the nine ID'd views, so the highest slot, 9, fits
        // in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityLoadH5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quatator.library.base.LoadingLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.syberex.pdfviewer.PDFView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.quatator.library.view.WebviewTitleView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (com.quatator.library.view.CircularProgressView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read from the root, then setRootTag ties this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first pending rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because there are no variables to give their own bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still pending; executeBindings sets the flags
            // back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, because this binding has no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock keeps this in step with invalidateAll; no view is updated
            // because no expressions are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
