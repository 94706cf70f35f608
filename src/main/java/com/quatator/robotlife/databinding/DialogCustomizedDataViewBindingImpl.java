/*
 * Builds the binding for the customized-cleaning dialog by mapping 12 view ids to slots 1 to 12
 * and using the root as slot 0. The root is exposed through the superclass field
 * customizedCleanLayout rather than through a separate root field. With no variables to bind, the
 * dirty flag only marks that a rebind was requested, and executeBindings clears it.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class DialogCustomizedDataViewBindingImpl extends DialogCustomizedDataViewBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.time_group, 1);
        sViewsWithIds.put(R.id.one_times, 2);
        sViewsWithIds.put(R.id.two_times, 3);
        sViewsWithIds.put(R.id.three_times, 4);
        sViewsWithIds.put(R.id.four_times, 5);
        sViewsWithIds.put(R.id.water_level_group, 6);
        sViewsWithIds.put(R.id.one_level, 7);
        sViewsWithIds.put(R.id.two_level, 8);
        sViewsWithIds.put(R.id.three_level, 9);
        sViewsWithIds.put(R.id.four_level, 10);
        sViewsWithIds.put(R.id.btn_confirm, 11);
        sViewsWithIds.put(R.id.btn_cancel, 12);
    }
    /**
     * Starts at -1 and is set to 1 by invalidateAll in the constructor; any nonzero value means a
     * rebind is pending. It is always accessed under synchronized(this).
     */
    public long mDirtyFlags = -1L;

    public DialogCustomizedDataViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 is the root slot plus the 12 ids in sViewsWithIds; any new id needs a new
        // slot below this count.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public DialogCustomizedDataViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // bindings[12] (btn_cancel) comes first, and bindings[0], the root, is third as
        // customizedCleanLayout. A cast that does not match the layout's view class throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.quatator.robotlife.widget.MediumButton) bindings[12]
            , (com.quatator.robotlife.widget.MediumButton) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioGroup) bindings[6]
            );
        // The root is reached through customizedCleanLayout, and this clears the marker tag that
        // mapBindings used to place it in slot 0.
        this.customizedCleanLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the scheduled first pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with 1; hasPendingBindings only checks for a nonzero
                // value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports a pending rebind from construction until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and stores nothing, because the class holds no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered when 0 is passed as the local
        // field count.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The only work in a pass is clearing the flag.
            mDirtyFlags = 0;
        }
    }
}
