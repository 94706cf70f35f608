/*
 * Concrete binding for fragment_index. A static table maps each view id to a slot in an Object
 * array. The first constructor has mapBindings fill 57 slots from the view tree, then hands the
 * slots to the superclass in its parameter order, with slot 0 kept as the root FrameLayout. Dirty
 * flags in mDirtyFlags record whether a rebind is pending. No local fields are observed and
 * onFieldChange returns false, so executeBindings only clears the flags and never touches a view.
 * setVariable accepts only variable id 19, which it routes to setViewmodel.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class FragmentIndexBindingImpl extends FragmentIndexBinding {

    /**
     * Null means no included layouts are resolved into child bindings during mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The key is a view id and the value is its index in the bindings array. Indices run from
        // 1 to 56 with no repeats, and 0 is left for the root, which gives the 57 slots requested
        // below. For example, R.id.banner maps to 49, and bindings[49] is later cast to Banner and
        // passed as the first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mRefreshLayout, 1);
        sViewsWithIds.put(R.id.ll_top, 2);
        sViewsWithIds.put(R.id.tv_home_name, 3);
        sViewsWithIds.put(R.id.iv_lefant_ai, 4);
        sViewsWithIds.put(R.id.tv_add_device, 5);
        sViewsWithIds.put(R.id.loading_layout, 6);
        sViewsWithIds.put(R.id.cl_content, 7);
        sViewsWithIds.put(R.id.ll_no_device, 8);
        sViewsWithIds.put(R.id.iv_no_device, 9);
        sViewsWithIds.put(R.id.btn_add_device, 10);
        sViewsWithIds.put(R.id.cl_device_container, 11);
        sViewsWithIds.put(R.id.tv_device_name, 12);
        sViewsWithIds.put(R.id.tv_device_desc, 13);
        sViewsWithIds.put(R.id.iv_device_status, 14);
        sViewsWithIds.put(R.id.tv_status_desc, 15);
        sViewsWithIds.put(R.id.tv_electricity, 16);
        sViewsWithIds.put(R.id.tv_electricity_desc, 17);
        sViewsWithIds.put(R.id.iv_device_pic, 18);
        sViewsWithIds.put(R.id.iv_sub, 19);
        sViewsWithIds.put(R.id.ll_func_show, 20);
        sViewsWithIds.put(R.id.cl_last_work_time, 21);
        sViewsWithIds.put(R.id.iv_last_work_time_flag, 22);
        sViewsWithIds.put(R.id.tv_last_work_time_desc, 23);
        sViewsWithIds.put(R.id.tv_last_work_time, 24);
        sViewsWithIds.put(R.id.cl_subscribe_task, 25);
        sViewsWithIds.put(R.id.iv_subscribe_flag, 26);
        sViewsWithIds.put(R.id.tv_subscribe_task_desc, 27);
        sViewsWithIds.put(R.id.tv_subscribe_task, 28);
        sViewsWithIds.put(R.id.tv_goto_setting, 29);
        sViewsWithIds.put(R.id.ll_pm25_info, 30);
        sViewsWithIds.put(R.id.iv_pm25_flag, 31);
        sViewsWithIds.put(R.id.tv_pm25_value, 32);
        sViewsWithIds.put(R.id.tv_pm25_unit, 33);
        sViewsWithIds.put(R.id.tv_pm25_level, 34);
        sViewsWithIds.put(R.id.ll_clean_house, 35);
        sViewsWithIds.put(R.id.v_start_progress, 36);
        sViewsWithIds.put(R.id.tv_clean_house, 37);
        sViewsWithIds.put(R.id.ll_return_charge, 38);
        sViewsWithIds.put(R.id.v_recharing_progress, 39);
        sViewsWithIds.put(R.id.tv_return_charge, 40);
        sViewsWithIds.put(R.id.ll_device_control, 41);
        sViewsWithIds.put(R.id.tv_start_clean, 42);
        sViewsWithIds.put(R.id.tv_return_charging, 43);
        sViewsWithIds.put(R.id.ll_control_bg, 44);
        sViewsWithIds.put(R.id.pb_clean, 45);
        sViewsWithIds.put(R.id.pb_recharging, 46);
        sViewsWithIds.put(R.id.cl_other_device, 47);
        sViewsWithIds.put(R.id.tv_other_device, 48);
        sViewsWithIds.put(R.id.banner, 49);
        sViewsWithIds.put(R.id.cl_share_device, 50);
        sViewsWithIds.put(R.id.tv_share_device, 51);
        sViewsWithIds.put(R.id.share_banner, 52);
        sViewsWithIds.put(R.id.rv_device_fault, 53);
        sViewsWithIds.put(R.id.iv_invitation_tips, 54);
        sViewsWithIds.put(R.id.ll_invitation_confirm, 55);
        sViewsWithIds.put(R.id.tv_confirm, 56);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public FragmentIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 57 must exceed the highest index, 56. Adding a view id means adding a table
        // entry with the next index and raising this count; otherwise the new index falls outside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    public FragmentIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are registered for change
        // callbacks. Each bindings[n] below must match the superclass parameter at that position:
        // the second argument, bindings[10], is btnAddDevice because R.id.btn_add_device maps to
        // 10.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[49]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.quatator.library.base.LoadingLayout) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[46]
            , (com.quatator.robotlife.widget.MyRecyclerView) bindings[53]
            , (com.youth.banner.Banner) bindings[52]
            , (android.widget.ImageView) bindings[5]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[37]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[48]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[40]
            , (android.widget.TextView) bindings[43]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[51]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ProgressBar) bindings[39]
            , (android.widget.ProgressBar) bindings[36]
            );
        // Slot 0 holds the root view. The cast requires the root of fragment_index to be a
        // FrameLayout, or construction throws ClassCastException.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view so the library can later find the binding that
        // belongs to that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings as soon as the binding is
        // built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against hasPendingBindings and executeBindings running on
        // other threads. The value 0x2 replaces any earlier bits instead of being OR-ed into them.
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Id 19 is the only one routed to setViewmodel, and a null value for it is accepted. Every
     * other id returns false, so a caller can tell that the variable does not belong to this
     * layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setViewmodel((com.quatator.robotlife.ui.index.IndexViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested, which matches
     * executeBindings reading nothing from the model.
     */
    public void setViewmodel(@Nullable com.quatator.robotlife.ui.index.IndexViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
