/*
 * Concrete binding for the air purifier settings layout. It walks the inflated tree once, collects
 * the root and 36 views that have ids into the bindings array, and passes them to the abstract
 * parent's constructor as typed fields. It accepts one variable, the title view model: setVariable
 * routes it to setTitleViewModel, which keeps it in the parent's field. executeBindings writes no
 * view; the dirty flag only records that a rebind was requested.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class ActivityAirPurifierSettingBindingImpl extends ActivityAirPurifierSettingBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids get slots 1 to 36 in layout order, and slot 0 is the root, which is why mapBindings
        // below is sized 37.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.ll_device_info, 2);
        sViewsWithIds.put(R.id.iv_device_icon, 3);
        sViewsWithIds.put(R.id.tv_device_name, 4);
        sViewsWithIds.put(R.id.iv_edit_name, 5);
        sViewsWithIds.put(R.id.tv_device_model, 6);
        sViewsWithIds.put(R.id.tv_device_id, 7);
        sViewsWithIds.put(R.id.tv_device_mac, 8);
        sViewsWithIds.put(R.id.tv_device_wifi, 9);
        sViewsWithIds.put(R.id.tv_copy_info, 10);
        sViewsWithIds.put(R.id.cl_filter_life, 11);
        sViewsWithIds.put(R.id.iv_filter_icon, 12);
        sViewsWithIds.put(R.id.tv_filter_title, 13);
        sViewsWithIds.put(R.id.iv_filter_arrow, 14);
        sViewsWithIds.put(R.id.tv_filter_percent, 15);
        sViewsWithIds.put(R.id.pb_filter, 16);
        sViewsWithIds.put(R.id.tv_filter_desc, 17);
        sViewsWithIds.put(R.id.ll_settings_group, 18);
        sViewsWithIds.put(R.id.row_shutdown_timer, 19);
        sViewsWithIds.put(R.id.tv_shutdown_value, 20);
        sViewsWithIds.put(R.id.row_runtime, 21);
        sViewsWithIds.put(R.id.tv_runtime_value, 22);
        sViewsWithIds.put(R.id.row_child_lock, 23);
        sViewsWithIds.put(R.id.switch_child_lock, 24);
        sViewsWithIds.put(R.id.row_cycle_air, 25);
        sViewsWithIds.put(R.id.switch_cycle_air, 26);
        sViewsWithIds.put(R.id.row_photocatalyst, 27);
        sViewsWithIds.put(R.id.switch_photocatalyst, 28);
        sViewsWithIds.put(R.id.row_uv, 29);
        sViewsWithIds.put(R.id.switch_uv, 30);
        sViewsWithIds.put(R.id.tv_uv_desc, 31);
        sViewsWithIds.put(R.id.ll_more_settings, 32);
        sViewsWithIds.put(R.id.lv_manual, 33);
        sViewsWithIds.put(R.id.lv_firmware, 34);
        sViewsWithIds.put(R.id.ll_unbind, 35);
        sViewsWithIds.put(R.id.tv_unbind, 36);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityAirPurifierSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is one more than the highest slot, 36. A smaller count would leave no slot for
        // tv_unbind.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    public ActivityAirPurifierSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order. For example, ivDeviceIcon, the
        // second parameter, reads slot 3 because iv_device_icon was put at 3 above. If a slot and
        // its cast type disagree, a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.quatator.robotlife.widget.CircleImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[35]
            , (com.quatator.robotlife.widget.LabelView) bindings[34]
            , (com.quatator.robotlife.widget.LabelView) bindings[33]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[29]
            , (com.quatator.robotlife.widget.SlideSwitch) bindings[24]
            , (com.quatator.robotlife.widget.SlideSwitch) bindings[26]
            , (com.quatator.robotlife.widget.SlideSwitch) bindings[28]
            , (com.quatator.robotlife.widget.SlideSwitch) bindings[30]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[31]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, then tags the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation; bit 0x1 is not set anywhere in this class.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 16, so a caller can tell the variable was not taken.
        // The value is passed on unchecked because the field is typed Object.
        boolean variableSet = true;
        // 16 is the variable id of titleViewModel
        if (16 == variableId) {
            setTitleViewModel(variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleViewModel(@Nullable java.lang.Object TitleViewModel) {
        // Only stores the value; no dirty bit is set and no rebind is requested here.
        this.mTitleViewModel = TitleViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is registered, so there is never a change
        // to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears every pending bit; the title view model is not pushed into any view here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
