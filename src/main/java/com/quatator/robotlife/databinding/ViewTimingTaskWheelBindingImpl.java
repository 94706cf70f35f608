/*
 * Builds the concrete binding for view_timing_task_wheel. Four ids map to slots 1 to 4, and
 * mapBindings returns a 5-slot array with the root ConstraintLayout in slot 0. The constructor
 * casts the slots into the parent's fields. The only binding state is a dirty flag: it is set at
 * construction along with a rebind request, cleared by executeBindings and read by
 * hasPendingBindings, always under the binding's own lock.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.contrarywind.view.WheelView;
import com.quatator.robotlife.R;

public class ViewTimingTaskWheelBindingImpl extends ViewTimingTaskWheelBinding {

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
        // e.g. btn_confirm maps to slot 3, and the constructor casts bindings[3] to Button and
        // passes it as btnConfirm.
        sViewsWithIds.put(R.id.btn_cancel, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.btn_confirm, 3);
        sViewsWithIds.put(R.id.wv_list, 4);
    }
    /**
     * Root view from slot 0; no parent field covers it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * -1 sets every bit until invalidateAll in the constructor replaces it with 0x1; 0 means no
     * pending bindings.
     */
    public long mDirtyFlags = -1L;

    public ViewTimingTaskWheelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ViewTimingTaskWheelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor, not slot order; a slot holding a view of another
        // type throws ClassCastException on its cast.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[3]
            , (TextView) bindings[2]
            , (WheelView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag; setRootTag then records this binding on root so that bind on the
        // same view finds it.
        this.rootLayout.setTag(null);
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
            // Same lock as the writers in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set; no value is kept.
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
            // Clearing the flag is the whole bind pass; views are left unchanged.
            mDirtyFlags = 0;
        }
    }
}
