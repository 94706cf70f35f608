/*
 * Concrete binding that fills a fifteen-slot array from the layout, with the root in slot 0 and
 * fourteen id'd views in slots 1 to 14. Each slot is cast to its field type in the parent
 * constructor's order. The root LinearLayout is kept separately in mboundView0, because the parent
 * has no field for it. As in the other Impl classes here, no variables or observed fields exist,
 * so the dirty flag only records whether the rebind requested at construction is still pending.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.LabelViewOPPO;

public class DialogNoDisturbingTimeSettingBindingImpl extends DialogNoDisturbingTimeSettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to a slot index. For example, wv_hour_start maps to 5, and bindings[5]
        // is passed as the wvHourStart argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_bg, 1);
        sViewsWithIds.put(R.id.ll_container, 2);
        sViewsWithIds.put(R.id.lvo_time_start, 3);
        sViewsWithIds.put(R.id.cl_time_start, 4);
        sViewsWithIds.put(R.id.wv_hour_start, 5);
        sViewsWithIds.put(R.id.wv_min_start, 6);
        sViewsWithIds.put(R.id.lvo_time_end, 7);
        sViewsWithIds.put(R.id.cl_time_end, 8);
        sViewsWithIds.put(R.id.wv_hour_end, 9);
        sViewsWithIds.put(R.id.wv_min_end, 10);
        sViewsWithIds.put(R.id.lvo_cycle_time, 11);
        sViewsWithIds.put(R.id.rv_timer_task_date, 12);
        sViewsWithIds.put(R.id.tv_cancel, 13);
        sViewsWithIds.put(R.id.tv_confirm, 14);
    }
    /**
     * Every bit is set until invalidateAll narrows it to bit 0.
     */
    public long mDirtyFlags = -1L;
    // root view of the layout
    @NonNull
    public final LinearLayout mboundView0;

    public DialogNoDisturbingTimeSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots is one root plus the fourteen entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public DialogNoDisturbingTimeSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[8], from cl_time_end, comes first because the parent declares clTimeEnd first.
        // Each cast must match the view class in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[4]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[11]
            , (LabelViewOPPO) bindings[7]
            , (LabelViewOPPO) bindings[3]
            , (RecyclerView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (View) bindings[1]
            , (WheelView) bindings[9]
            , (WheelView) bindings[5]
            , (WheelView) bindings[10]
            , (WheelView) bindings[6]
            );
        // The root has no entry in sViewsWithIds, so mapBindings puts it at slot 0, and it is held
        // here instead of in a parent field.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag links this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this class uses.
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
        // Accepts any id and reports success while storing nothing, because there are no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so false is always returned.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag under the lock; no view is changed.
            mDirtyFlags = 0;
        }
    }
}
