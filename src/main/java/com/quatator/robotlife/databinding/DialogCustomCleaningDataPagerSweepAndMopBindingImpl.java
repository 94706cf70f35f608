package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

/**
 * Binds the sweep-and-mop layout, which has no variables, so only a dirty flag is tracked.
 */
public class DialogCustomCleaningDataPagerSweepAndMopBindingImpl extends DialogCustomCleaningDataPagerSweepAndMopBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 is the root, so these ids take slots 1 to 15.
        sViewsWithIds.put(R.id.tv_clean_title, 1);
        sViewsWithIds.put(R.id.tv_suction_level, 2);
        sViewsWithIds.put(R.id.suction_radio_group, 3);
        sViewsWithIds.put(R.id.rb_leve_quiet, 4);
        sViewsWithIds.put(R.id.rb_leve_1, 5);
        sViewsWithIds.put(R.id.rb_leve_2, 6);
        sViewsWithIds.put(R.id.rb_leve_3, 7);
        sViewsWithIds.put(R.id.rl_clean, 8);
        sViewsWithIds.put(R.id.tv_clean_count_desc, 9);
        sViewsWithIds.put(R.id.tv_clean_count, 10);
        sViewsWithIds.put(R.id.clean_radio_group, 11);
        sViewsWithIds.put(R.id.rb_clean_count, 12);
        sViewsWithIds.put(R.id.rb_clean_count_2, 13);
        sViewsWithIds.put(R.id.cancel, 14);
        sViewsWithIds.put(R.id.save, 15);
    }
    /**
     * All bits start set, so the binding reports pending work until it first executes.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public DialogCustomCleaningDataPagerSweepAndMopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the 15 id slots plus the root slot.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public DialogCustomCleaningDataPagerSweepAndMopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot above, and the order must match the parent constructor.
        // For example, cancel is slot 14 and is passed first.
        super(bindingComponent, root, 0
            , (com.quatator.robotlife.widget.round_widgts.RoundedTextView) bindings[14]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.quatator.robotlife.widget.round_widgts.RoundedTextView) bindings[15]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapBindings has used it.
        this.rootLayout.setTag(null);
        // Lets the root view be mapped back to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, since nothing else is tracked.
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
            // There is nothing to bind, so executing only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
