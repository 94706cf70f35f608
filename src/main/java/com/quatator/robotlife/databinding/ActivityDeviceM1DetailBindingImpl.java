/*
 * Concrete binding for activity_device_m1_detail. A static table maps each view ID to a slot
 * index. mapBindings walks the inflated tree once and fills a 51-slot array, and the constructor
 * casts each slot into the matching field of the parent class. The layout declares no variables
 * and observes no fields, so the dirty flag is the only binding state: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.RobotHandleView;
import com.quatator.robotlife.widget.RobotMopMapSurfaceView;
import com.quatator.robotlife.widget.TitleView;
import com.quatator.robotlife.widget.drag.DragView;

/**
 * Instances are built by the data binding library when the layout is inflated or bound; code that
 * needs the views uses the parent type.
 */
public class ActivityDeviceM1DetailBindingImpl extends ActivityDeviceM1DetailBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other binding layouts, so mapBindings has no nested
        // bindings to create.
        sIncludes = null;
        // Keys are view IDs and values are slot indexes from 1 to 50; slot 0 is the root. For
        // example, R.id.rv_device_fault maps to 50, so bindings[50] becomes rvDeviceFault. Each
        // index must be unique and must match the cast that reads it in the constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleview_1, 1);
        sViewsWithIds.put(R.id.titleview, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.mtv_title, 4);
        sViewsWithIds.put(R.id.tv_device_status, 5);
        sViewsWithIds.put(R.id.rm_view, 6);
        sViewsWithIds.put(R.id.rl_map_save_tips, 7);
        sViewsWithIds.put(R.id.tv_map_save, 8);
        sViewsWithIds.put(R.id.v_bkg, 9);
        sViewsWithIds.put(R.id.dragview, 10);
        sViewsWithIds.put(R.id.tv_clear_area, 11);
        sViewsWithIds.put(R.id.tv_clear_time, 12);
        sViewsWithIds.put(R.id.tv_electricity, 13);
        sViewsWithIds.put(R.id.iv_electricity, 14);
        sViewsWithIds.put(R.id.ll_device_func_exit, 15);
        sViewsWithIds.put(R.id.progressBar, 16);
        sViewsWithIds.put(R.id.tv_text_func_exit, 17);
        sViewsWithIds.put(R.id.tv_exit_func, 18);
        sViewsWithIds.put(R.id.status_layout, 19);
        sViewsWithIds.put(R.id.tv_device_status_1, 20);
        sViewsWithIds.put(R.id.tv_electricity_1, 21);
        sViewsWithIds.put(R.id.iv_electricity_1, 22);
        sViewsWithIds.put(R.id.tv_changermode_tips, 23);
        sViewsWithIds.put(R.id.ll_device_status_anim, 24);
        sViewsWithIds.put(R.id.iv_device_status_anim, 25);
        sViewsWithIds.put(R.id.btn_video_monitoring, 26);
        sViewsWithIds.put(R.id.sweep_layout, 27);
        sViewsWithIds.put(R.id.cancel_sweep, 28);
        sViewsWithIds.put(R.id.btn_sweep_where_1, 29);
        sViewsWithIds.put(R.id.clean_layout, 30);
        sViewsWithIds.put(R.id.cancel_clean, 31);
        sViewsWithIds.put(R.id.btn_area_clean_1, 32);
        sViewsWithIds.put(R.id.btn_forbidden_clean_1, 33);
        sViewsWithIds.put(R.id.btn_add_area_clean, 34);
        sViewsWithIds.put(R.id.change_layout, 35);
        sViewsWithIds.put(R.id.btn_cancel, 36);
        sViewsWithIds.put(R.id.btn_save, 37);
        sViewsWithIds.put(R.id.ll_device_func, 38);
        sViewsWithIds.put(R.id.btn_area_clean, 39);
        sViewsWithIds.put(R.id.btn_sweep_where, 40);
        sViewsWithIds.put(R.id.btn_forbidden_clean, 41);
        sViewsWithIds.put(R.id.rh_view, 42);
        sViewsWithIds.put(R.id.ll_tips, 43);
        sViewsWithIds.put(R.id.tv_tips, 44);
        sViewsWithIds.put(R.id.iv_cancel, 45);
        sViewsWithIds.put(R.id.ll_off_container, 46);
        sViewsWithIds.put(R.id.pb_load, 47);
        sViewsWithIds.put(R.id.iv_positioning_admin, 48);
        sViewsWithIds.put(R.id.tv_loading, 49);
        sViewsWithIds.put(R.id.rv_device_fault, 50);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    /**
     * 51 is the array size: the root in slot 0 plus the 50 ID'd views; adding a view ID means
     * growing this count and the table together.
     */
    public ActivityDeviceM1DetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed below is the local field count: nothing in this layout is observed.
     */
    public ActivityDeviceM1DetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that the static table assigned to that view, in the parent's
        // parameter order. For example, the first argument is bindings[34], which is
        // btn_add_area_clean, stored as btnAddAreaClean. A wrong slot causes a ClassCastException
        // or puts a view in the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[30]
            , (com.quatator.robotlife.widget.drag.DragView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[43]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[4]
            , (android.widget.ProgressBar) bindings[47]
            , (android.widget.ProgressBar) bindings[16]
            , (com.quatator.robotlife.widget.RobotHandleView) bindings[42]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.quatator.robotlife.widget.RobotMopMapSurfaceView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[50]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[2]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[11]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[44]
            , (android.view.View) bindings[9]
            );
        // Slot 0 is always the layout root, which is a RelativeLayout here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that marked the root for binding discovery, leaving the view's tag free
        // for other use.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so the library can find it from the view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass, even though that pass has
        // no values to apply.
        invalidateAll();
    }

    /**
     * The flag starts with all bits set; this resets it to a single bit, which still counts as
     * pending. The lock guards the flag against concurrent readers, and requestRebind then
     * schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use, so any
     * nonzero value reports pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable IDs are declared for this layout, so the value is ignored and true is returned
     * for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so a change never triggers a rebind from here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no bound expressions to evaluate, so a pass only clears the flag; after that,
     * hasPendingBindings returns false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
