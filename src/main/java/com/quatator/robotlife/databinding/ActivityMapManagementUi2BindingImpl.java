/*
 * Builds the concrete binding for activity_map_management_ui2. The constructor lets mapBindings
 * collect a root LinearLayout and eleven views by id, hands them positionally to
 * ActivityMapManagementUi2Binding, tags the root and schedules a first rebind. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty-flag word under the instance lock. No
 * variables or observed fields exist, so executeBindings only clears the flag.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class ActivityMapManagementUi2BindingImpl extends ActivityMapManagementUi2Binding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.mRefreshLayout, 2);
        sViewsWithIds.put(R.id.ll_map_save_tips, 3);
        sViewsWithIds.put(R.id.ll_map_save, 4);
        sViewsWithIds.put(R.id.slideSwitch, 5);
        sViewsWithIds.put(R.id.tv_map_save_count, 6);
        sViewsWithIds.put(R.id.tv_map_save_desc, 7);
        sViewsWithIds.put(R.id.ll_map_save_tips_n3, 8);
        sViewsWithIds.put(R.id.rv_map, 9);
        sViewsWithIds.put(R.id.tv_create_map, 10);
        // Ids use slots 1 to 11 and slot 0 holds the root, which gives the array size 12 passed
        // below.
        sViewsWithIds.put(R.id.tv_reset_map, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityMapManagementUi2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityMapManagementUi2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reordering follows the parent parameters: tvMapSaveCount comes from slot 6,
        // tvMapSaveDesc from slot 7, rvMap from slot 9 and tvResetMap from slot 11.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.quatator.robotlife.widget.SlideSwitch) bindings[5]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Because the field initializer has already run, this call lowers mDirtyFlags from all
        // ones to 0x1 and then requests the first rebind.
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
            // Any nonzero value counts as pending, so this returns true from construction until
            // the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because 0 local fields were given to the parent and nothing is
        // observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
