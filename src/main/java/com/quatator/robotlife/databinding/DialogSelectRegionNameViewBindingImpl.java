/*
 * Concrete binding that maps the root and twelve id'd views into a thirteen-slot array, then casts
 * each slot to its field type in the parent's parameter order. The root ConstraintLayout becomes
 * mainLayout. With no variables and no observed fields, the dirty flag only shows whether the
 * rebind requested at construction has run.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumButton;

public class DialogSelectRegionNameViewBindingImpl extends DialogSelectRegionNameViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Values are slot indexes, for example radioGroup1 maps to 2 and living_room to 3. Slot 0
        // is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_container, 1);
        sViewsWithIds.put(R.id.radioGroup1, 2);
        sViewsWithIds.put(R.id.living_room, 3);
        sViewsWithIds.put(R.id.bed_room, 4);
        sViewsWithIds.put(R.id.study_room, 5);
        sViewsWithIds.put(R.id.radioGroup2, 6);
        sViewsWithIds.put(R.id.dining_room, 7);
        sViewsWithIds.put(R.id.kitchen_room, 8);
        sViewsWithIds.put(R.id.null_room, 9);
        sViewsWithIds.put(R.id.tv_content, 10);
        sViewsWithIds.put(R.id.btn_confirm, 11);
        sViewsWithIds.put(R.id.btn_cancel, 12);
    }
    /**
     * Every bit is set until invalidateAll sets just bit 0.
     */
    public long mDirtyFlags = -1L;

    public DialogSelectRegionNameViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public DialogSelectRegionNameViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bed_room's slot 4 comes first because the parent lists bedRoom first. bindings[0], the
        // root, is cast to ConstraintLayout for mainLayout, and a wrong cast throws here.
        super(bindingComponent, root, 0
            , (RadioButton) bindings[4]
            , (MediumButton) bindings[12]
            , (MediumButton) bindings[11]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[3]
            , (LinearLayoutCompat) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (RadioButton) bindings[9]
            , (RadioGroup) bindings[2]
            , (RadioGroup) bindings[6]
            , (RadioButton) bindings[5]
            , (EditText) bindings[10]
            );
        // Clears the root's layout tag, then links this binding to the root.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0 and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Taking the lock makes this flag change and the ones in hasPendingBindings and
                // executeBindings happen one at a time.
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
        // Always returns true, because no variable exists to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change is ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Marks the pending rebind as done; no view needs updating.
            mDirtyFlags = 0;
        }
    }
}
