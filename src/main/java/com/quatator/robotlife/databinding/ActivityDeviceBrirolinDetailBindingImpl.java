/*
 * Binds the device detail screen's layout by collecting its root and 68 id-tagged views in one
 * mapBindings pass and handing them, cast to their widget types, to the parent binding's
 * constructor. The only variable accepted is the device, which setDevice stores in mDevice without
 * raising a dirty flag. mDirtyFlags is shared state: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it, each under the instance lock. executeBindings writes
 * nothing into views, so they keep what the layout and calling code give them.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;
import com.quatator.robotlife.device.Device;

public class ActivityDeviceBrirolinDetailBindingImpl extends ActivityDeviceBrirolinDetailBinding {

    /**
     * No included layouts, so mapBindings fills every slot from sViewsWithIds or the root.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
     * slots run from 1 to 68 with no gaps, and each number here must match the index read in the
     * second constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.map_surface_view_of_whole_house, 1);
        sViewsWithIds.put(R.id.whole_house_no_map_tip, 2);
        sViewsWithIds.put(R.id.whose_house_no_map_image, 3);
        sViewsWithIds.put(R.id.no_map_type_desc, 4);
        sViewsWithIds.put(R.id.whose_house_no_map_text, 5);
        sViewsWithIds.put(R.id.brirolin_offline_no_map_content, 6);
        sViewsWithIds.put(R.id.brirolin_offline_no_map_image, 7);
        sViewsWithIds.put(R.id.brirolin_offline_no_map_title, 8);
        sViewsWithIds.put(R.id.brirolin_offline_no_map_text, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.info_frame, 11);
        sViewsWithIds.put(R.id.clear_time_frame, 12);
        // Worked case: R.id.tv_clear_time gets slot 13, so bindings[13] is the view cast to
        // MediumTextView in the super call. Changing the number on only one side hands the parent
        // the wrong view or fails the cast.
        sViewsWithIds.put(R.id.tv_clear_time, 13);
        sViewsWithIds.put(R.id.ll_clean_area, 14);
        sViewsWithIds.put(R.id.tv_clear_area, 15);
        sViewsWithIds.put(R.id.electricity_frame, 16);
        sViewsWithIds.put(R.id.iv_electricity, 17);
        sViewsWithIds.put(R.id.tv_electricity, 18);
        sViewsWithIds.put(R.id.v_line_1, 19);
        sViewsWithIds.put(R.id.v_line_2, 20);
        sViewsWithIds.put(R.id.v_line_3, 21);
        sViewsWithIds.put(R.id.device_fault_frame, 22);
        sViewsWithIds.put(R.id.rv_device_fault, 23);
        sViewsWithIds.put(R.id.zone_count, 24);
        sViewsWithIds.put(R.id.time_task, 25);
        sViewsWithIds.put(R.id.tv_time_task_time, 26);
        sViewsWithIds.put(R.id.add_partial_area_frame, 27);
        sViewsWithIds.put(R.id.add_partial_area_button, 28);
        sViewsWithIds.put(R.id.iv_add_partial_area, 29);
        sViewsWithIds.put(R.id.tv_add_partial_area_text, 30);
        sViewsWithIds.put(R.id.tv_forbidden_setting, 31);
        sViewsWithIds.put(R.id.iv_forbidden_setting, 32);
        sViewsWithIds.put(R.id.tv_forbidden_setting_text, 33);
        sViewsWithIds.put(R.id.offline_map_banner, 34);
        sViewsWithIds.put(R.id.offline_map_banner_text, 35);
        sViewsWithIds.put(R.id.offline_map_banner_close, 36);
        sViewsWithIds.put(R.id.control_pad, 37);
        sViewsWithIds.put(R.id.control_top_entry_frame, 38);
        sViewsWithIds.put(R.id.model_select_frame, 39);
        sViewsWithIds.put(R.id.mode_select_scroll, 40);
        sViewsWithIds.put(R.id.mode_select_scroll_content, 41);
        sViewsWithIds.put(R.id.mode_select_container, 42);
        sViewsWithIds.put(R.id.tv_mode_whole_house, 43);
        sViewsWithIds.put(R.id.tv_mode_select_zone, 44);
        sViewsWithIds.put(R.id.tv_mode_part_zone, 45);
        sViewsWithIds.put(R.id.v_mode_indicator, 46);
        sViewsWithIds.put(R.id.clean_mode_entry, 47);
        sViewsWithIds.put(R.id.tv_clean_mode_value, 48);
        sViewsWithIds.put(R.id.btn_finish_pose, 49);
        sViewsWithIds.put(R.id.control_divider, 50);
        sViewsWithIds.put(R.id.suction_and_water_level, 51);
        sViewsWithIds.put(R.id.iv_suction_and_water_level, 52);
        sViewsWithIds.put(R.id.tv_suction_and_water_level, 53);
        sViewsWithIds.put(R.id.scan_and_drag_mode, 54);
        sViewsWithIds.put(R.id.iv_scan_and_drag_mode, 55);
        sViewsWithIds.put(R.id.tv_scan_and_drag_mode, 56);
        sViewsWithIds.put(R.id.clean_control, 57);
        sViewsWithIds.put(R.id.iv_clean_loading, 58);
        sViewsWithIds.put(R.id.base_station_function, 59);
        sViewsWithIds.put(R.id.iv_base_station_function, 60);
        sViewsWithIds.put(R.id.tv_notify, 61);
        sViewsWithIds.put(R.id.tv_base_station_function, 62);
        sViewsWithIds.put(R.id.iv_station_loading, 63);
        sViewsWithIds.put(R.id.rl_map_save_tips, 64);
        sViewsWithIds.put(R.id.tv_map_save, 65);
        sViewsWithIds.put(R.id.cl_map_prepare, 66);
        sViewsWithIds.put(R.id.iv_map_prepare, 67);
        sViewsWithIds.put(R.id.tv_map_prepare, 68);
    }

    /**
     * The layout's outermost ConstraintLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public ActivityDeviceBrirolinDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 69 is the array size: slot 0 for the root plus the 68 id slots. A smaller size would
        // leave the highest slot numbers without room.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 69, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the array filled by mapBindings. The 0 passed to super is the count of observable
     * local fields, which is why onFieldChange has nothing to handle.
     */
    public ActivityDeviceBrirolinDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[28], (android.widget.LinearLayout) bindings[27], (androidx.constraintlayout.widget.ConstraintLayout) bindings[59], (android.widget.LinearLayout) bindings[49], (androidx.constraintlayout.widget.ConstraintLayout) bindings[66], (androidx.appcompat.widget.AppCompatImageButton) bindings[57], (android.widget.LinearLayout) bindings[47], (android.widget.LinearLayout) bindings[12], (android.view.View) bindings[50], (androidx.constraintlayout.widget.ConstraintLayout) bindings[37], (android.widget.FrameLayout) bindings[38], (android.widget.LinearLayout) bindings[22], (android.widget.LinearLayout) bindings[16], (androidx.constraintlayout.widget.ConstraintLayout) bindings[11], (android.widget.ImageView) bindings[29], (android.widget.ImageView) bindings[60], (android.widget.ImageView) bindings[58], (android.widget.ImageView) bindings[17], (android.widget.ImageView) bindings[32], (android.widget.ImageView) bindings[67], (android.widget.ImageView) bindings[55], (android.widget.ImageView) bindings[63], (android.widget.ImageView) bindings[52], (android.widget.LinearLayout) bindings[14], (com.quatator.robotlife.ui2.map.MapSurfaceView) bindings[1], (android.widget.LinearLayout) bindings[42], (android.widget.HorizontalScrollView) bindings[40], (androidx.constraintlayout.widget.ConstraintLayout) bindings[41], (androidx.constraintlayout.widget.ConstraintLayout) bindings[39], (android.widget.TextView) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[34], (android.widget.ImageView) bindings[36], (android.widget.TextView) bindings[35], (android.widget.LinearLayout) bindings[64], (androidx.recyclerview.widget.RecyclerView) bindings[23], (androidx.constraintlayout.widget.ConstraintLayout) bindings[54], (androidx.constraintlayout.widget.ConstraintLayout) bindings[51], (androidx.constraintlayout.widget.ConstraintLayout) bindings[6], (android.widget.ImageView) bindings[7], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[8], (androidx.cardview.widget.CardView) bindings[25], (com.quatator.robotlife.widget.M3DetailHeaderView) bindings[10], (android.widget.TextView) bindings[30], (android.widget.TextView) bindings[62], (android.widget.TextView) bindings[48], (com.quatator.robotlife.widget.MediumTextView) bindings[15], (com.quatator.robotlife.widget.MediumTextView) bindings[13], (com.quatator.robotlife.widget.MediumTextView) bindings[18], (android.widget.LinearLayout) bindings[31], (android.widget.TextView) bindings[33], (android.widget.TextView) bindings[68], (android.widget.TextView) bindings[65], (android.widget.TextView) bindings[45], (android.widget.TextView) bindings[44], (android.widget.TextView) bindings[43], (android.widget.TextView) bindings[61], (android.widget.TextView) bindings[56], (android.widget.TextView) bindings[53], (android.widget.TextView) bindings[26], (android.view.View) bindings[19], (android.view.View) bindings[20], (android.view.View) bindings[21], (android.view.View) bindings[46], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[24]);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's view tag once mapBindings has used it to locate the views.
        this.rootView.setTag(null);
        // Attaches this binding to the root view, so later lookups from that view return this
        // instance.
        setRootTag(root);
        // Runs last, after every field is assigned, so the rebind it requests sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit 0x2 and replaces any earlier flags. Any nonzero value makes
            // hasPendingBindings report true until executeBindings zeroes it.
            mDirtyFlags = 0x2L;
        }
        // Asks the library to schedule executeBindings. The call is outside the synchronized
        // block, so the lock is released first.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending. For example, right after construction the value is
            // 0x2, so this returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids other than 4 return false, so a caller setting variables by id can tell that this
        // layout has no such variable.
        boolean variableSet = true;
        // 4 is the binding id of the "device" variable
        if (4 == variableId) {
            setDevice((Device) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevice(@Nullable Device Device) {
        // Only stores the reference. No flag is raised and no rebind is requested, so
        // hasPendingBindings is unchanged by this call.
        this.mDevice = Device;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered because the local field count is 0, so no change ever
        // needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears every flag under the lock, which makes hasPendingBindings false. No view is
        // updated here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
