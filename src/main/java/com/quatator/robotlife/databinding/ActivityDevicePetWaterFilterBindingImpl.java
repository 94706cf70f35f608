/*
 * Fills the filter-screen binding by walking the root view once and collecting the eight id-tagged
 * views plus the root into an array read by fixed index. Nothing is bound from data, so the rebind
 * cycle reduces to one dirty flag that invalidateAll sets, executeBindings clears and
 * hasPendingBindings reports.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.coorchice.library.SuperTextView;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.TitleView;

public class ActivityDevicePetWaterFilterBindingImpl extends ActivityDevicePetWaterFilterBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the ids take slots 1 to 8.
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.ad_banner, 2);
        sViewsWithIds.put(R.id.ll_filter, 3);
        sViewsWithIds.put(R.id.tv_rest_day, 4);
        sViewsWithIds.put(R.id.tv_rest, 5);
        sViewsWithIds.put(R.id.tv_info, 6);
        sViewsWithIds.put(R.id.stv_set1, 7);
        sViewsWithIds.put(R.id.stv_set2, 8);
    }
    // nonzero while a rebind is pending
    public long mDirtyFlags = -1L;
    /**
     * The root view, kept here because the parent class has no field for it.
     */
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityDevicePetWaterFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Slots follow sViewsWithIds: ad_banner was given 2, so bindings[2] becomes adBanner.
     */
    public ActivityDevicePetWaterFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BGABanner) bindings[2]
            , (LinearLayout) bindings[3]
            , (SuperTextView) bindings[7]
            , (SuperTextView) bindings[8]
            , (TitleView) bindings[1]
            , (MediumTextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then records this binding
        // on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so the first executeBindings is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and only schedules executeBindings.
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
        // Nothing is stored; true reports the variable as accepted for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable field triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
