/*
 * Creates the concrete binding for activity_timing_task_list by mapping its root and twelve
 * id-bearing views into a thirteen-slot array and passing them to the superclass fields. One
 * dirty-flag word, guarded by this object's lock, records whether a rebind is pending. Because the
 * layout binds no variables or observable fields, executing only clears that word.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class ActivityTimingTaskListBindingImpl extends ActivityTimingTaskListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so these ids take slots 1 to 12; R.id.rv_list, for example, ends up
        // in bindings[7].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.loading_layout, 2);
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.ll_time_list_empty, 4);
        sViewsWithIds.put(R.id.empty_image, 5);
        sViewsWithIds.put(R.id.empty_text, 6);
        sViewsWithIds.put(R.id.rv_list, 7);
        sViewsWithIds.put(R.id.ll_bottom_bar, 8);
        sViewsWithIds.put(R.id.ll_add_time_task, 9);
        sViewsWithIds.put(R.id.iv_add, 10);
        sViewsWithIds.put(R.id.ll_delete_task, 11);
        sViewsWithIds.put(R.id.tv_delete_task, 12);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTimingTaskListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 13 slots, one more than the highest index above, with no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityTimingTaskListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so each index must be looked up in
        // sViewsWithIds. For example, the first argument, emptyImage, reads bindings[5].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.quatator.robotlife.widget.MediumButton) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (com.quatator.library.base.LoadingLayout) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[12]
            );
        // The root must be a ConstraintLayout in slot 0. Its tag is cleared before setRootTag
        // records this binding on it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 1 and schedules a rebind, so hasPendingBindings
        // is true until executeBindings sets the flags to 0.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
