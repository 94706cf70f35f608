/*
 * Fills the detail-screen binding by walking the root view once and collecting the seventeen
 * id-tagged views plus the root into an array, which the parent constructor reads by fixed index.
 * No variables or observable fields are bound, so the rebind cycle only tracks a dirty flag:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is set.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.scwang.wave.MultiWaveHeader;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.SlideTextSwitch;
import com.quatator.robotlife.widget.TitleView;

public class ActivityDevicePetWaterDetailBindingImpl extends ActivityDevicePetWaterDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no sub-bindings to create.
        sIncludes = null;
        // Maps each view id to its array slot; slot 0 is reserved for the root, so the indexes run
        // from 1 to 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.stv_fail, 2);
        sViewsWithIds.put(R.id.stv_water_intake, 3);
        sViewsWithIds.put(R.id.tv_err, 4);
        sViewsWithIds.put(R.id.mvh_water1, 5);
        sViewsWithIds.put(R.id.mvh_water2, 6);
        sViewsWithIds.put(R.id.mvh_water3, 7);
        sViewsWithIds.put(R.id.fl_water_b, 8);
        sViewsWithIds.put(R.id.v_water1, 9);
        sViewsWithIds.put(R.id.v_water2, 10);
        sViewsWithIds.put(R.id.v_water3, 11);
        sViewsWithIds.put(R.id.sts_check, 12);
        sViewsWithIds.put(R.id.sts_mode, 13);
        sViewsWithIds.put(R.id.stv_filter, 14);
        sViewsWithIds.put(R.id.stv_filter_days, 15);
        sViewsWithIds.put(R.id.stv_clean, 16);
        sViewsWithIds.put(R.id.stv_pump_time, 17);
    }
    // nonzero while a rebind is pending
    public long mDirtyFlags = -1L;

    public ActivityDevicePetWaterDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 sizes the array: the root in slot 0 plus the 17 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Slots must match sViewsWithIds: fl_water_b was given 8, so bindings[8] becomes flWaterB, and
     * the root LinearLayout in slot 0 becomes llBg.
     */
    public ActivityDevicePetWaterDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[8]
            , (LinearLayout) bindings[0]
            , (MultiWaveHeader) bindings[5]
            , (MultiWaveHeader) bindings[6]
            , (MultiWaveHeader) bindings[7]
            , (SlideTextSwitch) bindings[12]
            , (SlideTextSwitch) bindings[13]
            , (SuperTextView) bindings[16]
            , (SuperTextView) bindings[2]
            , (SuperTextView) bindings[14]
            , (SuperTextView) bindings[15]
            , (SuperTextView) bindings[17]
            , (MediumTextView) bindings[3]
            , (TitleView) bindings[1]
            , (TextView) bindings[4]
            , (View) bindings[9]
            , (View) bindings[10]
            , (SuperTextView) bindings[11]
            );
        // Clears the root's plain tag once mapping is done; setRootTag then records this binding
        // on the root view.
        this.llBg.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the lowest bit is used, since there are no variables to give their own
                // bits.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; it schedules executeBindings rather than running it.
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
        // Nothing is stored for any id, and the true result tells the caller the variable was
        // accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; there are no expressions, so no view is touched.
            mDirtyFlags = 0;
        }
    }
}
