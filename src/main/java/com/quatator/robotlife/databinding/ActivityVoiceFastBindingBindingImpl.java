/*
 * Connects the voice fast-binding layout to its binding fields. The static table gives
 * lv_google_binding, lv_alexa_binding and tv_manual_binding_hint slots 1 to 3, and mapBindings
 * collects them with the LinearLayout root at slot 0. The constructor then passes them to the
 * superclass. A single dirty flag, guarded by the instance lock, records whether a rebind is
 * pending. invalidateAll sets it and schedules a rebind, and executeBindings only clears it
 * because nothing is bound from data.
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

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.LabelView;

public class ActivityVoiceFastBindingBindingImpl extends ActivityVoiceFastBindingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_google_binding, 1);
        sViewsWithIds.put(R.id.lv_alexa_binding, 2);
        sViewsWithIds.put(R.id.tv_manual_binding_hint, 3);
    }
    // dirty flags; -1 marks everything as pending until the first invalidateAll()
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityVoiceFastBindingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityVoiceFastBindingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // lvAlexaBinding is the superclass's first view parameter, so slot 2 goes first and slot 1
        // (lv_google_binding) second. Swapping these would give each field the other row.
        super(bindingComponent, root, 0
            , (LabelView) bindings[2]
            , (LabelView) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding pending from construction, so hasPendingBindings is true until the
        // first executeBindings.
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
            // Any set bit counts as pending; the lock keeps this read consistent with the writes
            // in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id and value are accepted without being stored, and true is reported.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
