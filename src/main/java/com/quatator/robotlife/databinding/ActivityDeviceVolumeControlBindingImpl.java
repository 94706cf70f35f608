/*
 * Fills the volume control binding. sViewsWithIds gives the five ids slots 1 to 5, and mapBindings
 * collects the matching views, plus the root in slot 0, into a six-entry array. The constructor
 * then casts each slot to its field type. With no variables or expressions in the layout, the
 * rebind cycle only sets and clears mDirtyFlags under this object's lock.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class ActivityDeviceVolumeControlBindingImpl extends ActivityDeviceVolumeControlBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots must stay unique and below the count of 6 given to mapBindings.
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.tv_volume_title, 2);
        sViewsWithIds.put(R.id.sb_slider, 3);
        sViewsWithIds.put(R.id.volume_number, 4);
        sViewsWithIds.put(R.id.tv_volume_tips, 5);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityDeviceVolumeControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 is the five views with ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityDeviceVolumeControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast uses the slot its id got in sViewsWithIds. For example, sb_slider was given 3,
        // so bindings[3] becomes sbSlider, the first view parameter.
        super(bindingComponent, root, 0
            , (android.widget.SeekBar) bindings[3]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The root is a LinearLayout, and this cast throws if the XML root changes type.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flag to 0x1 and schedules the first rebind.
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
            // Returns true from invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored and every id gets true back.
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
            // Only clears the flag, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
