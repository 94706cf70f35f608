/*
 * Builds the concrete binding for the activity_timing_task layout. It locates the root and
 * thirty-nine id-bearing views, passes them to the abstract superclass's fields, and tracks
 * pending work through one dirty-flag word. No variables or observable fields are bound, so a
 * rebind pass only resets that word and leaves every view as the layout made it. Construction runs
 * in this order: map the tree, call super with the cast views, store and untag the root, register
 * the binding on the root, then mark dirty and request a rebind.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class ActivityTimingTaskBindingImpl extends ActivityTimingTaskBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a distinct slot from 1 to 39, and slot 0 holds the root. That is why the
        // constructor asks mapBindings for 40 slots; for example, R.id.wv_config lands in
        // bindings[13].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.loading_layout, 2);
        sViewsWithIds.put(R.id.cl_times_tuya, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.wv_date, 5);
        sViewsWithIds.put(R.id.wv_min, 6);
        sViewsWithIds.put(R.id.v_top_line, 7);
        sViewsWithIds.put(R.id.v_bottom_line, 8);
        sViewsWithIds.put(R.id.lv_mode, 9);
        sViewsWithIds.put(R.id.lv_way, 10);
        sViewsWithIds.put(R.id.lv_level, 11);
        sViewsWithIds.put(R.id.lv_loop, 12);
        sViewsWithIds.put(R.id.wv_config, 13);
        sViewsWithIds.put(R.id.ll_times_coolkit, 14);
        sViewsWithIds.put(R.id.ll_start_time, 15);
        sViewsWithIds.put(R.id.lv_start_time, 16);
        sViewsWithIds.put(R.id.lv_loop_new, 17);
        sViewsWithIds.put(R.id.lv_cleaning_mode_new, 18);
        sViewsWithIds.put(R.id.ll_cleaning_setting, 19);
        sViewsWithIds.put(R.id.iv_suction_level, 20);
        sViewsWithIds.put(R.id.iv_water_level, 21);
        sViewsWithIds.put(R.id.ll_map_func_setting, 22);
        sViewsWithIds.put(R.id.lv_cleaning_mode, 23);
        sViewsWithIds.put(R.id.lv_select_map, 24);
        sViewsWithIds.put(R.id.lv_cleaning_func, 25);
        sViewsWithIds.put(R.id.cl_cleaning_func_m3, 26);
        sViewsWithIds.put(R.id.tv_label, 27);
        sViewsWithIds.put(R.id.tv_cleaning_func_m3, 28);
        sViewsWithIds.put(R.id.iv_right, 29);
        sViewsWithIds.put(R.id.lv_cleaning_zone, 30);
        sViewsWithIds.put(R.id.ll_cleaning_setting_m260, 31);
        sViewsWithIds.put(R.id.iv_suction_level_m260, 32);
        sViewsWithIds.put(R.id.iv_water_level_m260, 33);
        sViewsWithIds.put(R.id.iv_cleaning_count_m260, 34);
        sViewsWithIds.put(R.id.rm_view, 35);
        sViewsWithIds.put(R.id.timing_task_map_view, 36);
        sViewsWithIds.put(R.id.iv_map_img, 37);
        sViewsWithIds.put(R.id.ll_save, 38);
        sViewsWithIds.put(R.id.tv_save, 39);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTimingTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 40 entries, placing
        // each view whose id appears in sViewsWithIds at the mapped index. sIncludes is null, so
        // no included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    public ActivityTimingTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the superclass's parameter order, not by slot, so each index must
        // match the sViewsWithIds entry for that field. For example, the first argument,
        // clCleaningFuncM3, reads bindings[26], which comes from R.id.cl_cleaning_func_m3. A
        // mismatched index throws ClassCastException when the types differ.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (com.quatator.library.base.LoadingLayout) bindings[2]
            , (com.quatator.robotlife.widget.LabelView) bindings[25]
            , (com.quatator.robotlife.widget.LabelView) bindings[23]
            , (com.quatator.robotlife.widget.LabelView) bindings[18]
            , (com.quatator.robotlife.widget.LabelView) bindings[30]
            , (com.quatator.robotlife.widget.LabelView) bindings[11]
            , (com.quatator.robotlife.widget.LabelView) bindings[12]
            , (com.quatator.robotlife.widget.LabelView) bindings[17]
            , (com.quatator.robotlife.widget.LabelView) bindings[9]
            , (com.quatator.robotlife.widget.LabelView) bindings[24]
            , (com.quatator.robotlife.widget.LabelView) bindings[16]
            , (com.quatator.robotlife.widget.LabelView) bindings[10]
            , (com.quatator.robotlife.ui2.map.MapSurfaceView) bindings[35]
            , (com.quatator.robotlife.ui2.map.TimingTaskMapView) bindings[36]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            , (com.quatator.robotlife.ui2.time_task.TimeTaskV_4_set_task) bindings[28]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[4]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[39]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            , (com.contrarywind.view.WheelView) bindings[13]
            , (com.contrarywind.view.WheelView) bindings[5]
            , (com.contrarywind.view.WheelView) bindings[6]
            );
        // The root sits in slot 0 and must be a ConstraintLayout, or this cast throws.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By this point the field initializer has set mDirtyFlags to all ones. invalidateAll
        // replaces that with 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means pending work, and 1 is the only value this method
                // writes.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers. Right after construction the word is 1, so
            // this returns true until executeBindings resets it.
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
        // With no expressions to evaluate, executing only zeroes the flags, so hasPendingBindings
        // then returns false.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
