/*
 * Maps the activity_base_station_func views into the fields of the abstract base-station binding
 * and tracks pending rebinds. The static table assigns each of twelve view ids a slot from 1 to
 * 12. mapBindings fills a thirteen-slot array whose slot 0 is the root LinearLayout. The second
 * constructor reorders those slots into the superclass's alphabetical parameter list. It then
 * calls invalidateAll to set the dirty flag and request a rebind. executeBindings clears the flag,
 * which is all hasPendingBindings checks.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class ActivityBaseStationFuncBindingImpl extends ActivityBaseStationFuncBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow the order of these puts. For example, R.id.ll_base_station_setting is slot
        // 12 and goes first to the constructor as llBaseStationSetting, while
        // R.id.stv_water_box_status is slot 1 and becomes the tenth argument, stvWaterBoxStatus.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stv_water_box_status, 1);
        sViewsWithIds.put(R.id.stv_water_box_status_desc, 2);
        sViewsWithIds.put(R.id.stv_foul_water_status, 3);
        sViewsWithIds.put(R.id.stv_foul_water_status_desc, 4);
        sViewsWithIds.put(R.id.stv_mop_tray_status, 5);
        sViewsWithIds.put(R.id.stv_mop_tray_status_desc, 6);
        sViewsWithIds.put(R.id.stv_dust_bag_status, 7);
        sViewsWithIds.put(R.id.stv_dust_bag_status_desc, 8);
        sViewsWithIds.put(R.id.tv_func_operation, 9);
        sViewsWithIds.put(R.id.stv_dust_collection, 10);
        sViewsWithIds.put(R.id.stv_washing_mop, 11);
        sViewsWithIds.put(R.id.ll_base_station_setting, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityBaseStationFuncBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus twelve id-mapped views; each new entry in sViewsWithIds needs
        // this raised by one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityBaseStationFuncBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices here must line up with the table above; the order 12, 7, 8, 10, 3, 4,
        // 5, 6, 11, 1, 2, 9 reflects the alphabetical parameters of the superclass.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (com.coorchice.library.SuperTextView) bindings[7]
            , (com.coorchice.library.SuperTextView) bindings[8]
            , (com.coorchice.library.SuperTextView) bindings[10]
            , (com.coorchice.library.SuperTextView) bindings[3]
            , (com.coorchice.library.SuperTextView) bindings[4]
            , (com.coorchice.library.SuperTextView) bindings[5]
            , (com.coorchice.library.SuperTextView) bindings[6]
            , (com.coorchice.library.SuperTextView) bindings[11]
            , (com.coorchice.library.SuperTextView) bindings[1]
            , (com.coorchice.library.SuperTextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        // Slot 0 is always the root, so it never appears in sViewsWithIds; a non-LinearLayout root
        // throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, leaving the binding marked dirty with a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending; only bit 0 is ever set here.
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
        // Returns true for any variableId and keeps nothing, as this class defines no variable
        // fields.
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
            // The whole rebind consists of resetting the flags; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
