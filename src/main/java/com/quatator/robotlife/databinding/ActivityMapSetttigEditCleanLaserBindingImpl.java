/*
 * Builds the concrete binding for activity_map_setttig_edit_clean_laser. The constructor finds a
 * root RelativeLayout and seven views by id through mapBindings, passes them positionally to
 * ActivityMapSetttigEditCleanLaserBinding, tags the root and requests a first rebind. One
 * dirty-flag word, guarded by the instance lock, marks whether a rebind is pending. No variables
 * or observed fields exist, so a rebind only clears that flag.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class ActivityMapSetttigEditCleanLaserBindingImpl extends ActivityMapSetttigEditCleanLaserBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.rm_view, 2);
        sViewsWithIds.put(R.id.center_tip, 3);
        sViewsWithIds.put(R.id.id_add_zone, 4);
        sViewsWithIds.put(R.id.change_layout, 5);
        sViewsWithIds.put(R.id.btn_cancel, 6);
        // Seven ids take slots 1 to 7 and slot 0 is the root, so mapBindings is asked for 8
        // entries.
        sViewsWithIds.put(R.id.btn_save, 7);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityMapSetttigEditCleanLaserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityMapSetttigEditCleanLaserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered for the parent: btnCancel comes from slot 6, btnSave from slot 7,
        // centerTip from slot 3, changeLayout from slot 5, idAddZone from slot 4, rmView from slot
        // 2 and titleView from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.quatator.robotlife.widget.RobotMapSettingSurfaceView) bindings[2]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            );
        // Unlike the other bindings here, the root is cast to RelativeLayout, so a layout whose
        // root is another type fails with ClassCastException at this line.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No binding expressions exist, so clearing the flag is all a rebind does, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
