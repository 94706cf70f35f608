/*
 * Fills the video play binding from an inflated tree. The static sViewsWithIds table gives each id
 * a slot from 1 to 33. mapBindings walks the tree once and puts every matching view into a
 * 34-entry array, with the root in slot 0, and the three-argument constructor casts each slot to
 * the type the parent's field expects. The layout has no variables or expressions, so the rebind
 * work comes down to one dirty flag: invalidateAll sets it and asks for a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is set. Every read and write of the flag
 * happens under this object's lock.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class ActivityDeviceVideoPlayBindingImpl extends ActivityDeviceVideoPlayBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must stay unique and below the count given to mapBindings. A new id added
        // here needs both a higher count and a matching cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.cl_full, 2);
        sViewsWithIds.put(R.id.video_view, 3);
        sViewsWithIds.put(R.id.tv_full_screen, 4);
        sViewsWithIds.put(R.id.ll_title, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.iv_small_screen, 7);
        sViewsWithIds.put(R.id.v_start_progress, 8);
        sViewsWithIds.put(R.id.sv_content, 9);
        sViewsWithIds.put(R.id.ll_ipc_controller, 10);
        sViewsWithIds.put(R.id.tv_screenshot_l, 11);
        sViewsWithIds.put(R.id.tv_intercom_l, 12);
        sViewsWithIds.put(R.id.tv_video_l, 13);
        sViewsWithIds.put(R.id.tv_open_light_l, 14);
        sViewsWithIds.put(R.id.cl_control_direction, 15);
        sViewsWithIds.put(R.id.rockerview_l, 16);
        sViewsWithIds.put(R.id.iv_control_center_full, 17);
        sViewsWithIds.put(R.id.iv_control_top_full, 18);
        sViewsWithIds.put(R.id.iv_control_bottom_full, 19);
        sViewsWithIds.put(R.id.iv_control_right_full, 20);
        sViewsWithIds.put(R.id.iv_control_left_full, 21);
        sViewsWithIds.put(R.id.sv_view, 22);
        sViewsWithIds.put(R.id.rockerview, 23);
        sViewsWithIds.put(R.id.iv_control_center, 24);
        sViewsWithIds.put(R.id.iv_control_top, 25);
        sViewsWithIds.put(R.id.iv_control_bottom, 26);
        sViewsWithIds.put(R.id.iv_control_right, 27);
        sViewsWithIds.put(R.id.iv_control_left, 28);
        sViewsWithIds.put(R.id.ll_control, 29);
        sViewsWithIds.put(R.id.tv_screenshot, 30);
        sViewsWithIds.put(R.id.tv_intercom, 31);
        sViewsWithIds.put(R.id.tv_video, 32);
        sViewsWithIds.put(R.id.tv_open_light, 33);
    }
    /**
     * The top LinearLayout of the layout, taken from slot 0; the constructor's cast throws
     * ClassCastException if the root element becomes another type.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityDeviceVideoPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 34 is the 33 views with ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    public ActivityDeviceVideoPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is watched. Each cast reads the slot
        // its id got in sViewsWithIds. For example, cl_control_direction was given 15, so
        // bindings[15] becomes clControlDirection, the first view parameter.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (com.quatator.robotlife.widget.RockerView) bindings[23]
            , (com.quatator.robotlife.widget.RockerView) bindings[16]
            , (android.widget.HorizontalScrollView) bindings[9]
            , (android.widget.ScrollView) bindings[22]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ProgressBar) bindings[8]
            , (com.calverex.smart.camera.middleware.widget.ThingCameraView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so app code is free to use View.setTag. setRootTag then attaches
        // this binding to the root so it can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag starts as all ones; this call narrows it to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set, since there are no variables that would need bits of
                // their own.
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
        // Stores nothing because the layout declares no variables, and any id gets true back.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so there is no change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag. View contents come from the XML and from code that uses the
        // fields.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
