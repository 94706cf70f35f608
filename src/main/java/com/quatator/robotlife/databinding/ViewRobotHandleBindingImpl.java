/*
 * Builds the concrete binding for view_robot_handle. The static table maps twelve view ids to
 * slots 1 to 12, and mapBindings fills a 13-slot array from the inflated tree with the root in
 * slot 0. The constructor then casts each slot into the parent's fields. Nothing is bound from
 * variables or observed fields, so the binding state is only a dirty flag: construction sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports it. Every read
 * and write of the flag locks on the binding itself.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.LabelView;
import com.quatator.robotlife.widget.MediumTextView;

public class ViewRobotHandleBindingImpl extends ViewRobotHandleBinding {

    /**
     * No included layouts are listed, so mapBindings resolves only this layout's own views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indices into the array from mapBindings; e.g. iv_close lands in slot
        // 11, which the constructor casts to ImageView and passes as ivClose.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_time_or_area, 1);
        sViewsWithIds.put(R.id.v_line, 2);
        sViewsWithIds.put(R.id.tv_clear_area, 3);
        sViewsWithIds.put(R.id.tv_clear_area_desc, 4);
        sViewsWithIds.put(R.id.tv_clear_time, 5);
        sViewsWithIds.put(R.id.tv_clear_time_desc, 6);
        sViewsWithIds.put(R.id.lv_clear_mode, 7);
        sViewsWithIds.put(R.id.v_mode_line, 8);
        sViewsWithIds.put(R.id.rv_handle, 9);
        sViewsWithIds.put(R.id.cl_clear_mode, 10);
        sViewsWithIds.put(R.id.iv_close, 11);
        sViewsWithIds.put(R.id.rv_clear_mode, 12);
    }
    /**
     * Root view taken from slot 0; it is held here because none of the parent's fields refers to
     * it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll narrows it to the
     * single bit 0x1; zero means nothing is pending.
     */
    public long mDirtyFlags = -1L;

    public ViewRobotHandleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length: one slot for the root plus the twelve ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ViewRobotHandleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so each cast
        // must match the field it feeds; a view of another type in a slot throws
        // ClassCastException. 0 declares no observed fields.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[11]
            , (LabelView) bindings[7]
            , (RecyclerView) bindings[12]
            , (RecyclerView) bindings[9]
            , (MediumTextView) bindings[3]
            , (TextView) bindings[4]
            , (MediumTextView) bindings[5]
            , (TextView) bindings[6]
            , (View) bindings[2]
            , (View) bindings[8]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then stores this binding on root so that a
        // later bind on the same view can return it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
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
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and reported as set, but nothing is stored.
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
            // Only resets the flag; no expressions are evaluated, so the views keep whatever state
            // callers give them.
            mDirtyFlags = 0;
        }
    }
}
