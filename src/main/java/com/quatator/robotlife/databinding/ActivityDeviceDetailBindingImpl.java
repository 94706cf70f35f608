/*
 * Builds the concrete binding for activity_device_detail: one pass over the view tree fills an
 * array of found views, which is unpacked into the parent's typed fields. The public constructor
 * calls mapBindings with 35 slots, the static id-to-slot table and no included layouts, and then
 * delegates to the array constructor. The layout declares no variables or observed fields. Because
 * of that, the rebind cycle only does dirty-flag bookkeeping: invalidateAll sets a flag and
 * requests a rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class ActivityDeviceDetailBindingImpl extends ActivityDeviceDetailBinding  {

    /**
     * Null tells mapBindings that no nested layouts with their own bindings need to be created.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example R.id.titleview goes to
        // 1, so bindings[1] is cast to TitleView and passed as the titleview argument. Slots run
        // from 1 to 34, with 0 reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.rm_view, 2);
        sViewsWithIds.put(R.id.v_bkg, 3);
        sViewsWithIds.put(R.id.dragview, 4);
        sViewsWithIds.put(R.id.tv_changermode_tips, 5);
        sViewsWithIds.put(R.id.ll_device_status_anim, 6);
        sViewsWithIds.put(R.id.iv_device_status_anim, 7);
        sViewsWithIds.put(R.id.clearModeType, 8);
        sViewsWithIds.put(R.id.clearModeTypeDesc, 9);
        sViewsWithIds.put(R.id.status_layout, 10);
        sViewsWithIds.put(R.id.tv_device_status, 11);
        sViewsWithIds.put(R.id.tv_electricity, 12);
        sViewsWithIds.put(R.id.iv_electricity, 13);
        sViewsWithIds.put(R.id.btn_video_monitoring, 14);
        sViewsWithIds.put(R.id.sweep_layout, 15);
        sViewsWithIds.put(R.id.cancel_sweep, 16);
        sViewsWithIds.put(R.id.btn_sweep_where, 17);
        sViewsWithIds.put(R.id.clean_layout, 18);
        sViewsWithIds.put(R.id.cancel_clean, 19);
        sViewsWithIds.put(R.id.btn_area_clean, 20);
        sViewsWithIds.put(R.id.btn_forbidden_clean, 21);
        sViewsWithIds.put(R.id.btn_add_area_clean, 22);
        sViewsWithIds.put(R.id.change_layout, 23);
        sViewsWithIds.put(R.id.btn_cancel, 24);
        sViewsWithIds.put(R.id.btn_save, 25);
        sViewsWithIds.put(R.id.rh_view, 26);
        sViewsWithIds.put(R.id.ll_tips, 27);
        sViewsWithIds.put(R.id.tv_tips, 28);
        sViewsWithIds.put(R.id.iv_cancel, 29);
        sViewsWithIds.put(R.id.ll_off_container, 30);
        sViewsWithIds.put(R.id.pb_load, 31);
        sViewsWithIds.put(R.id.iv_positioning_admin, 32);
        sViewsWithIds.put(R.id.tv_loading, 33);
        sViewsWithIds.put(R.id.rv_device_fault, 34);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityDeviceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the root slot 0 plus the 34 id slots in sViewsWithIds. Adding a view with an id
        // needs a new table entry, a larger count and a new argument below, or its slot index
        // falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    public ActivityDeviceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must agree with both sViewsWithIds and the parent's parameter order; for
        // example the first parameter, btnAddAreaClean, takes bindings[22], which is the slot of
        // R.id.btn_add_area_clean. A view of another type in the layout makes the cast throw
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.quatator.robotlife.widget.drag.DragView) bindings[4]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ProgressBar) bindings[31]
            , (com.quatator.robotlife.widget.RobotHandleView) bindings[26]
            , (com.quatator.robotlife.widget.RobotMapSurfaceView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[3]
            );
        // Slot 0 always holds the root, so this cast fixes the layout's top element as a
        // RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so it can later be looked up from that
        // view.
        setRootTag(root);
        // Done last, after every field is assigned, so the rebind it requests never sees an
        // incompletely constructed binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read and
        // write under the same monitor.
        synchronized(this) {
                // There are no variables to track separately, so a single bit stands for "needs
                // rebinding"; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings has run and
            // cleared the flags.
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
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, since there are no expressions to push into
            // the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
