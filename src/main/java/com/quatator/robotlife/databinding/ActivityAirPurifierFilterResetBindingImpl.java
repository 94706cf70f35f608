/*
 * Binds the air purifier filter-reset layout. At construction it walks the inflated view tree once
 * and pulls out the root LinearLayout plus thirteen views by id. It then hands those views to the
 * superclass constructor as typed fields. No variables or observed fields are bound, so the only
 * state is a dirty flag: invalidateAll raises it and executeBindings clears it, and neither
 * touches any view.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class ActivityAirPurifierFilterResetBindingImpl extends ActivityAirPurifierFilterResetBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills. Slot 0 is
        // kept for the root, so ids start at 1, and the highest slot, 13, sets the array size of
        // 14 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.ll_indicator, 2);
        sViewsWithIds.put(R.id.vp_accessories_img, 3);
        sViewsWithIds.put(R.id.ll_page_indicators, 4);
        sViewsWithIds.put(R.id.tv_used_hours, 5);
        sViewsWithIds.put(R.id.tv_used_hours_unit, 6);
        sViewsWithIds.put(R.id.tv_remaining_percent, 7);
        sViewsWithIds.put(R.id.tv_remaining_percent_unit, 8);
        sViewsWithIds.put(R.id.tv_desc, 9);
        sViewsWithIds.put(R.id.tv_steps, 10);
        sViewsWithIds.put(R.id.tv_warning, 11);
        sViewsWithIds.put(R.id.btn_Reset, 12);
        sViewsWithIds.put(R.id.nextPageText, 13);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityAirPurifierFilterResetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count passed to mapBindings must be one more than the highest slot in sViewsWithIds:
        // 13 id slots plus root slot 0 gives 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityAirPurifierFilterResetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so each
        // cast reads the slot given to that view in sViewsWithIds. A local field count of 0 means
        // no observable is tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root. setRootTag then tags the
        // root view with this binding so it can be found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, because 0x1 is the only bit this class
                // ever uses.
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
        // Returns true for every id and value, and nothing is stored.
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
            // A rebind here only clears the flag; no view property is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
