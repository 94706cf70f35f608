/*
 * Fills the seven view fields of its superclass from one inflated layout. The static block assigns
 * slots 1 to 7, and mapBindings collects those views with the root at slot 0. The second
 * constructor then casts each slot into the superclass's parameter order. No variables or
 * observable fields are bound, so the dirty flag set during construction is the only binding
 * state, and executeBindings just clears it.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class ActivityDeviceNetDemoBindingImpl extends ActivityDeviceNetDemoBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers do not follow field order: btnBlueConnect is the superclass's first view
        // parameter, yet it sits in slot 6, so the constructor passes bindings[6] first.
        sViewsWithIds.put(R.id.et_host, 1);
        sViewsWithIds.put(R.id.et_url, 2);
        sViewsWithIds.put(R.id.tv_status, 3);
        sViewsWithIds.put(R.id.btn_connect, 4);
        sViewsWithIds.put(R.id.btn_clear, 5);
        sViewsWithIds.put(R.id.btn_blue_connect, 6);
        sViewsWithIds.put(R.id.tv_result, 7);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityDeviceNetDemoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root at slot 0 plus the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityDeviceNetDemoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // The root has no id entry of its own; it is read from slot 0 and kept here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root, so lookups from that view find this object.
        setRootTag(root);
        // Sets mDirtyFlags to 1 and schedules a rebind, and that rebind only resets it to 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and value and keeps neither.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observable fields, so there is nothing here to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views are updated; the method only marks the binding clean, under the same
            // monitor as invalidateAll and hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
