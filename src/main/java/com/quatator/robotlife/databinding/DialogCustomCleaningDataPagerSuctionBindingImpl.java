/*
 * Connects the inflated suction-settings dialog page to typed view references through androidx
 * data binding. The static id table gives each of 26 view ids a slot in the array that
 * ViewDataBinding.mapBindings fills, with slot 0 holding the root LinearLayout. The second
 * constructor then casts those slots and hands them to the superclass constructor. No binding
 * variables or observed fields exist here, so the dirty-flag methods only record that a rebind was
 * requested, and executeBindings just clears that record.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class DialogCustomCleaningDataPagerSuctionBindingImpl extends DialogCustomCleaningDataPagerSuctionBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_model_desc, 1);
        sViewsWithIds.put(R.id.ll_suction_func_desc, 2);
        sViewsWithIds.put(R.id.tv_suction_level, 3);
        sViewsWithIds.put(R.id.suction_radio_group, 4);
        sViewsWithIds.put(R.id.rb_leve_quiet, 5);
        sViewsWithIds.put(R.id.rb_leve_1, 6);
        sViewsWithIds.put(R.id.rb_leve_2, 7);
        sViewsWithIds.put(R.id.rb_leve_3, 8);
        sViewsWithIds.put(R.id.ll_water_func_desc, 9);
        sViewsWithIds.put(R.id.tv_water_level, 10);
        sViewsWithIds.put(R.id.tv_water_level_desc, 11);
        sViewsWithIds.put(R.id.water_radio_group, 12);
        sViewsWithIds.put(R.id.rb_water_leve_close, 13);
        sViewsWithIds.put(R.id.rb_water_leve_1, 14);
        sViewsWithIds.put(R.id.rb_water_leve_2, 15);
        sViewsWithIds.put(R.id.rb_water_leve_3, 16);
        sViewsWithIds.put(R.id.rl_clean, 17);
        sViewsWithIds.put(R.id.tv_clean_count_desc, 18);
        sViewsWithIds.put(R.id.tv_clean_count, 19);
        sViewsWithIds.put(R.id.clean_radio_group, 20);
        sViewsWithIds.put(R.id.rb_clean_count, 21);
        sViewsWithIds.put(R.id.rb_clean_count_2, 22);
        sViewsWithIds.put(R.id.ll_clean_interval, 23);
        sViewsWithIds.put(R.id.tv_clean_Interval_desc, 24);
        sViewsWithIds.put(R.id.cancel, 25);
        sViewsWithIds.put(R.id.save, 26);
    }
    /**
     * Starts at -1 and becomes 1 when the constructor calls invalidateAll; any nonzero value means
     * a rebind is pending. It is read and written only inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public DialogCustomCleaningDataPagerSuctionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 27 is the root in slot 0 plus the 26 ids in the table; adding an id to the
        // table without raising this count would index past the array.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public DialogCustomCleaningDataPagerSuctionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order rather than slot order, so
        // bindings[25] (the cancel view) comes first. Each cast must match the view's class in the
        // layout, or construction throws ClassCastException. The 0 means no observed local fields,
        // which fits onFieldChange returning false.
        super(bindingComponent, root, 0
            , (com.quatator.robotlife.widget.round_widgts.RoundedTextView) bindings[25]
            , (android.widget.RadioGroup) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.quatator.robotlife.widget.round_widgts.RoundedTextView) bindings[26]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RadioGroup) bindings[12]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to place the root in slot 0, leaving the
        // view's plain tag free.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Runs last, after every field is assigned, so that the first scheduled pass sees a
        // complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the initial -1 and the 1 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId while storing nothing, because the class has no
        // variable fields.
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
            // With no expressions to evaluate, a pass only resets the flags, so hasPendingBindings
            // stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
