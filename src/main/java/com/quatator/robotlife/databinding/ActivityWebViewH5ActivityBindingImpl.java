/*
 * Builds the web page binding from the inflated tree. The static table assigns the eight id'd
 * views to slots 1 to 8. mapBindings fills those slots with the LinearLayout root at 0, and the
 * constructor casts each slot and passes them to the superclass. The dirty flag is the only
 * mutable state: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, all under the instance lock.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatator.library.base.LoadingLayout;
import com.quatator.library.view.CircularProgressView;
import com.quatator.library.view.WebviewTitleView;
import com.quatator.robotlife.R;

public class ActivityWebViewH5ActivityBindingImpl extends ActivityWebViewH5ActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.pb_load, 2);
        sViewsWithIds.put(R.id.loading_layout, 3);
        sViewsWithIds.put(R.id.rl_content, 4);
        sViewsWithIds.put(R.id.webView, 5);
        sViewsWithIds.put(R.id.rl_progress, 6);
        sViewsWithIds.put(R.id.v_progress, 7);
        sViewsWithIds.put(R.id.tv_progress, 8);
    }
    // dirty flags; -1 marks everything as pending until the first invalidateAll()
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityWebViewH5ActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root LinearLayout at 0 and the eight mapped views at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityWebViewH5ActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass expects, in its parameter order.
        // loadingLayout comes first but was given slot 3, and the WebView at slot 5 comes last. A
        // slot holding a different view type would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (LoadingLayout) bindings[3]
            , (ProgressBar) bindings[2]
            , (FrameLayout) bindings[4]
            , (RelativeLayout) bindings[6]
            , (WebviewTitleView) bindings[1]
            , (TextView) bindings[8]
            , (CircularProgressView) bindings[7]
            , (WebView) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the fresh binding dirty and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since no variables or fields add their own bits.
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
        boolean variableSet = true;
            // Any id and value are accepted without being stored, and true is reported.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated, so resetting the flag to 0 completes the rebind.
            mDirtyFlags = 0;
        }
    }
}
