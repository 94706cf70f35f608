/*
 * Supplies the concrete binding for activity_timing_task_new. A static table assigns each view
 * that has an id a slot, mapBindings walks the root and fills a 31-entry array by that table, and
 * the second constructor casts the slots into the parent's fields. No variables or observed fields
 * exist, so the rebind cycle is only bookkeeping: invalidateAll marks one dirty bit and schedules
 * a rebind, and executeBindings clears the bits. Every read and write of mDirtyFlags happens
 * inside synchronized(this).
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class ActivityTimingTaskNewBindingImpl extends ActivityTimingTaskNewBinding {

    /**
     * Left null, so mapBindings looks for no included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is reserved for the root view, so ids take slots 1 through 30, and mapBindings is
        // asked for 31 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.loading_layout, 2);
        sViewsWithIds.put(R.id.ll_times_coolkit, 3);
        sViewsWithIds.put(R.id.ll_start_time, 4);
        sViewsWithIds.put(R.id.lv_start_time, 5);
        sViewsWithIds.put(R.id.lv_loop_new, 6);
        sViewsWithIds.put(R.id.lv_cleaning_mode_new, 7);
        sViewsWithIds.put(R.id.ll_cleaning_setting, 8);
        sViewsWithIds.put(R.id.iv_suction_level, 9);
        sViewsWithIds.put(R.id.iv_water_level, 10);
        sViewsWithIds.put(R.id.ll_map_func_setting, 11);
        sViewsWithIds.put(R.id.ll_task_mode_card, 12);
        sViewsWithIds.put(R.id.lv_cleaning_mode, 13);
        sViewsWithIds.put(R.id.lv_select_map, 14);
        sViewsWithIds.put(R.id.lv_cleaning_func, 15);
        sViewsWithIds.put(R.id.cl_cleaning_func_m3, 16);
        sViewsWithIds.put(R.id.tv_label, 17);
        sViewsWithIds.put(R.id.tv_cleaning_func_m3, 18);
        sViewsWithIds.put(R.id.iv_right, 19);
        sViewsWithIds.put(R.id.ll_cleaning_setting_m260, 20);
        sViewsWithIds.put(R.id.iv_suction_level_m260, 21);
        sViewsWithIds.put(R.id.iv_water_level_m260, 22);
        sViewsWithIds.put(R.id.iv_cleaning_count_m260, 23);
        sViewsWithIds.put(R.id.ll_map_card, 24);
        sViewsWithIds.put(R.id.tv_select_zone_tip, 25);
        sViewsWithIds.put(R.id.rm_view, 26);
        sViewsWithIds.put(R.id.timing_task_map_view, 27);
        sViewsWithIds.put(R.id.iv_map_img, 28);
        sViewsWithIds.put(R.id.ll_save, 29);
        sViewsWithIds.put(R.id.tv_save, 30);
    }

    @NonNull
    public final ConstraintLayout mboundView0;

    public ActivityTimingTaskNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs once here, and its array is handed to the second constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    public ActivityTimingTaskNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent's parameter order, not slot order. The first argument is
        // slot 16 (cl_cleaning_func_m3) and the last is slot 25 (tv_select_zone_tip). A local
        // field count of 0 means nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (com.quatator.library.base.LoadingLayout) bindings[2]
            , (com.quatator.robotlife.widget.LabelView) bindings[15]
            , (com.quatator.robotlife.widget.LabelView) bindings[13]
            , (com.quatator.robotlife.widget.LabelView) bindings[7]
            , (com.quatator.robotlife.widget.LabelView) bindings[6]
            , (com.quatator.robotlife.widget.LabelView) bindings[14]
            , (com.quatator.robotlife.widget.LabelView) bindings[5]
            , (com.quatator.robotlife.ui2.map.MapSurfaceView) bindings[26]
            , (com.quatator.robotlife.ui2.map.TimingTaskMapView) bindings[27]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            , (com.quatator.robotlife.ui2.time_task.TimeTaskV_4_set_task) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[25]
            );
        // Slot 0 is the root ConstraintLayout. Its tag is cleared so that only the root tag set
        // next identifies the binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first bind pass even though there is nothing to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 stands for the whole binding and is the only bit this layout defines.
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
        // Returns true for any id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
