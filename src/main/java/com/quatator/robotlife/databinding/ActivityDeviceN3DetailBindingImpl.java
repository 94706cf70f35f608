/*
 * Connects the views of one inflated layout to the typed fields its superclass exposes. The static
 * block maps 54 view ids to slots 1 through 54. The first constructor hands that map and a size of
 * 55 to mapBindings, which fills an array with the root at slot 0 and each listed view at its
 * slot. The second constructor casts those slots into the superclass constructor and marks the
 * binding dirty. No variables or observable fields are bound, so executeBindings only clears
 * mDirtyFlags, and hasPendingBindings turns false once that scheduled pass has run.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class ActivityDeviceN3DetailBindingImpl extends ActivityDeviceN3DetailBinding  {

    /**
     * Null, so mapBindings treats no view in this tree as an included layout with a binding of its
     * own.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are R.id values and values are slots in the bindings array. A slot must stay below
        // the 55 passed to mapBindings and must match the index the second constructor casts; for
        // example R.id.rm_view goes to slot 6, which is cast to RobotMopMapSurfaceView.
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
        sViewsWithIds.put(R.id.map_save_update, 38);
        sViewsWithIds.put(R.id.ll_device_func, 39);
        sViewsWithIds.put(R.id.btn_sweep_where, 40);
        sViewsWithIds.put(R.id.btn_area_clean, 41);
        sViewsWithIds.put(R.id.btn_select_area_clean, 42);
        sViewsWithIds.put(R.id.btn_map_setting, 43);
        sViewsWithIds.put(R.id.btn_forbidden_clean, 44);
        sViewsWithIds.put(R.id.btn_cleaning_custom, 45);
        sViewsWithIds.put(R.id.rh_view, 46);
        sViewsWithIds.put(R.id.ll_tips, 47);
        sViewsWithIds.put(R.id.tv_tips, 48);
        sViewsWithIds.put(R.id.iv_cancel, 49);
        sViewsWithIds.put(R.id.ll_off_container, 50);
        sViewsWithIds.put(R.id.pb_load, 51);
        sViewsWithIds.put(R.id.iv_positioning_admin, 52);
        sViewsWithIds.put(R.id.tv_loading, 53);
        sViewsWithIds.put(R.id.rv_device_fault, 54);
    }
    /**
     * The layout root, read from slot 0 of the bindings array; it has no entry in sViewsWithIds
     * and is not passed to the superclass.
     */
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityDeviceN3DetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 55 is one more than the highest slot, which leaves slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    public ActivityDeviceN3DetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange handling
        // none. The other arguments follow the superclass constructor's parameter order, not slot
        // order, which is why bindings[34] comes first; a view whose type differs from its cast
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[41]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[30]
            , (com.quatator.robotlife.widget.drag.DragView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[38]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[4]
            , (android.widget.ProgressBar) bindings[51]
            , (android.widget.ProgressBar) bindings[16]
            , (com.quatator.robotlife.widget.RobotHandleView) bindings[46]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.quatator.robotlife.widget.RobotMopMapSurfaceView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[54]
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
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[48]
            , (android.view.View) bindings[9]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view, so a later lookup from that view returns this
        // object.
        setRootTag(root);
        // Leaves one pending rebind, so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier value with the single 0x1 bit instead of OR-ing into it;
                // requestRebind then asks the framework to schedule executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: right after the constructor mDirtyFlags is 1, so this returns true; after
            // executeBindings it is 0, so it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments, stores nothing, and reports true for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields registered, no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Sets no view property; it only marks the binding clean under the same monitor that
            // invalidateAll and hasPendingBindings use.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
