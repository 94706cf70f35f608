package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

/**
 * Holds the id-carrying views of dialog_brirolin_cleaning_settings. It has no variables or
 * expressions, so binding never changes any view.
 */
public class DialogBrirolinCleaningSettingsBindingImpl extends DialogBrirolinCleaningSettingsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids take slots 1 to 33.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.ll_clean_model, 4);
        sViewsWithIds.put(R.id.ll_model1, 5);
        sViewsWithIds.put(R.id.iv_select1, 6);
        sViewsWithIds.put(R.id.ll_model2, 7);
        sViewsWithIds.put(R.id.iv_select2, 8);
        sViewsWithIds.put(R.id.ll_model3, 9);
        sViewsWithIds.put(R.id.iv_select3, 10);
        sViewsWithIds.put(R.id.ll_model4, 11);
        sViewsWithIds.put(R.id.iv_select4, 12);
        sViewsWithIds.put(R.id.ll_cleaning_setting, 13);
        sViewsWithIds.put(R.id.tv_suction_desc, 14);
        sViewsWithIds.put(R.id.suction_radio_group, 15);
        sViewsWithIds.put(R.id.rb_suction_level1, 16);
        sViewsWithIds.put(R.id.rb_suction_level2, 17);
        sViewsWithIds.put(R.id.rb_suction_level3, 18);
        sViewsWithIds.put(R.id.rb_suction_level4, 19);
        sViewsWithIds.put(R.id.ll_water_level_desc, 20);
        sViewsWithIds.put(R.id.tv_water_level_desc, 21);
        sViewsWithIds.put(R.id.water_radio_group, 22);
        sViewsWithIds.put(R.id.rb_water_level0, 23);
        sViewsWithIds.put(R.id.rb_water_level1, 24);
        sViewsWithIds.put(R.id.rb_water_level2, 25);
        sViewsWithIds.put(R.id.rb_water_level3, 26);
        sViewsWithIds.put(R.id.ll_cleaning_times_desc, 27);
        sViewsWithIds.put(R.id.tv_cleaning_times_desc, 28);
        sViewsWithIds.put(R.id.times_radio_group, 29);
        sViewsWithIds.put(R.id.rb_times1, 30);
        sViewsWithIds.put(R.id.rb_times2, 31);
        sViewsWithIds.put(R.id.cancel, 32);
        sViewsWithIds.put(R.id.save, 33);
    }

    public DialogBrirolinCleaningSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    public DialogBrirolinCleaningSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quatator.robotlife.widget.round_widgts.RoundedTextView) bindings[32]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[30]
            , (android.widget.RadioButton) bindings[31]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioButton) bindings[26]
            , (com.quatator.robotlife.widget.round_widgts.RoundedTextView) bindings[33]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.RadioGroup) bindings[29]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RadioGroup) bindings[22]
            );
        this.llDialog.setTag(null);
        setRootTag(root);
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
