/*
 * Connects the views of a map-editing screen to the typed fields of its binding. A static table
 * gives each view id a slot number, the two-argument constructor has mapBindings walk the view
 * tree into an 18-slot array, and the three-argument constructor casts each slot into the
 * superclass fields. No variables or observable fields are bound, so the other methods only keep a
 * pending-rebind flag that invalidateAll raises, hasPendingBindings reads and executeBindings
 * clears.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class ActivityMapEditCommon2BindingImpl extends ActivityMapEditCommon2Binding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are indexes into the array mapBindings fills; index 0 belongs
     * to the root, so these run 1 to 17 with no gaps.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.rm_view, 2);
        sViewsWithIds.put(R.id.rl_clean_custom_switch, 3);
        sViewsWithIds.put(R.id.ll_clean_custom_tips, 4);
        sViewsWithIds.put(R.id.slideSwitch, 5);
        sViewsWithIds.put(R.id.ll_clean_custom_attention, 6);
        sViewsWithIds.put(R.id.ll_clean_custom_attention_desc, 7);
        sViewsWithIds.put(R.id.center_tip, 8);
        sViewsWithIds.put(R.id.clear_custom, 9);
        sViewsWithIds.put(R.id.change_layout, 10);
        sViewsWithIds.put(R.id.btn_cancel, 11);
        sViewsWithIds.put(R.id.btn_save, 12);
        sViewsWithIds.put(R.id.ll_save_loading_tips, 13);
        sViewsWithIds.put(R.id.v_start_progress, 14);
        sViewsWithIds.put(R.id.tv_loading, 15);
        sViewsWithIds.put(R.id.ll_save_fail_tips, 16);
        sViewsWithIds.put(R.id.tv_know, 17);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityMapEditCommon2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one more than the highest slot in sViewsWithIds (17), so the root at index 0 also
        // fits; adding a view to the table means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ActivityMapEditCommon2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from sViewsWithIds, e.g. bindings[11] is the btn_cancel view and
        // bindings[12] the btn_save view; arguments follow the superclass parameter order, not
        // slot order, and the leading 0 says no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.quatator.robotlife.widget.round_widgts.RoundedTextView) bindings[11]
            , (com.quatator.robotlife.widget.round_widgts.RoundedTextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.quatator.robotlife.ui2.map.MapEditCommonSurfaceView) bindings[2]
            , (com.quatator.robotlife.widget.SlideSwitch) bindings[5]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ProgressBar) bindings[14]
            );
        // The root sits in slot 0; its tag is cleared, and setRootTag then stores this binding on
        // the root so it can be found from the view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing is bound; the field already starts as all
                // ones, and only zero versus nonzero matters.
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
            // With no expressions to evaluate, executing the bindings comes down to clearing the
            // flags.
            mDirtyFlags = 0;
        }
    }
}
