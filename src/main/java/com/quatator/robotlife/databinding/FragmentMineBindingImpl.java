/*
 * Concrete binding for fragment_mine that locates 41 view slots and keeps tvName in step with the
 * nickname in viewmodel.userData. setViewmodel and LiveData change callbacks only set bits in
 * dirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock, re-registers its observer on viewmodel.userData, and writes
 * userData.getValue().getNickname() into tvName. All other views are located and stored but
 * receive no data. The constructor ends with invalidateAll, so the first pass runs even before a
 * view model is set.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    /**
     * Null because this layout has no included sub-layouts to bind.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array filled by mapBindings. Slots 0
        // (loadingLayout) and 1 (tvName) are not listed; those are the two views whose tags the
        // constructor clears after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_photo, 2);
        sViewsWithIds.put(R.id.ll_user_profile_info, 3);
        sViewsWithIds.put(R.id.ll_user_name_row, 4);
        sViewsWithIds.put(R.id.iv_vip_badge, 5);
        sViewsWithIds.put(R.id.ll_user_points, 6);
        sViewsWithIds.put(R.id.tv_user_points_label, 7);
        sViewsWithIds.put(R.id.tv_user_points_value, 8);
        sViewsWithIds.put(R.id.iv_user_points_coin, 9);
        sViewsWithIds.put(R.id.iv_setting, 10);
        sViewsWithIds.put(R.id.cl_function, 11);
        sViewsWithIds.put(R.id.ll_use_guide_new, 12);
        sViewsWithIds.put(R.id.mine_guide_bg, 13);
        sViewsWithIds.put(R.id.tv_use_help, 14);
        sViewsWithIds.put(R.id.ll_order_management, 15);
        sViewsWithIds.put(R.id.mine_order_management_bg, 16);
        sViewsWithIds.put(R.id.tv_order_management, 17);
        sViewsWithIds.put(R.id.ll_customer_service_center_up, 18);
        sViewsWithIds.put(R.id.mine_service_center_bg, 19);
        sViewsWithIds.put(R.id.tv_problem_feedback, 20);
        sViewsWithIds.put(R.id.iv_red_point, 21);
        sViewsWithIds.put(R.id.ll_sale_service, 22);
        sViewsWithIds.put(R.id.mine_sale_service_bg, 23);
        sViewsWithIds.put(R.id.banner, 24);
        sViewsWithIds.put(R.id.banner_events, 25);
        sViewsWithIds.put(R.id.ll_mine_func, 26);
        sViewsWithIds.put(R.id.lv_survey, 27);
        sViewsWithIds.put(R.id.lv_voice_guide, 28);
        sViewsWithIds.put(R.id.lv_feedback, 29);
        sViewsWithIds.put(R.id.lv_contact, 30);
        sViewsWithIds.put(R.id.lv_service_phone, 31);
        sViewsWithIds.put(R.id.lv_use_guide, 32);
        sViewsWithIds.put(R.id.lv_about, 33);
        sViewsWithIds.put(R.id.lv_app_version, 34);
        sViewsWithIds.put(R.id.ll_mine_func_new, 35);
        sViewsWithIds.put(R.id.ll_device_guide, 36);
        sViewsWithIds.put(R.id.ll_mine_about, 37);
        sViewsWithIds.put(R.id.v_red_point, 38);
        sViewsWithIds.put(R.id.tv_about_desc, 39);
        sViewsWithIds.put(R.id.ll_customer_service_center, 40);
    }

    /**
     * mapBindings walks the root tree and fills an array of 41 entries, one for each slot from 0
     * to 40.
     */
    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count because executeBindings registers exactly one LiveData, in
     * slot 0. Every cast index must match the slot given in sViewsWithIds, or the wrong view ends
     * up in a field, or a ClassCastException is thrown.
     */
    public FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[24]
            , (com.youth.banner.Banner) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.quatator.robotlife.widget.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.quatator.library.base.LoadingLayout) bindings[0]
            , (com.quatator.robotlife.widget.LabelView) bindings[33]
            , (com.quatator.robotlife.widget.LabelView) bindings[34]
            , (com.quatator.robotlife.widget.LabelView) bindings[30]
            , (com.quatator.robotlife.widget.LabelView) bindings[29]
            , (com.quatator.robotlife.widget.LabelView) bindings[31]
            , (com.quatator.robotlife.widget.LabelView) bindings[27]
            , (com.quatator.robotlife.widget.LabelView) bindings[32]
            , (com.quatator.robotlife.widget.LabelView) bindings[28]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[39]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[38]
            );
        // Clears the tags that were used to find these two views during mapping, so they carry no
        // tag afterwards.
        this.loadingLayout.setTag(null);
        this.tvName.setTag(null);
        // Tags the root with this binding, so a later bind or lookup on the same view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with the invalidate-all bit 0x4; because executeBindings tests
     * against 0x7, that bit alone forces the whole update.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit is set; there are no included bindings to check as
     * well.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 19 is handled, by routing it to setViewmodel; any other id returns false. An object
     * of the wrong type under id 19 fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setViewmodel((com.quatator.robotlife.ui.mine.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.quatator.robotlife.ui.mine.MineViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Local field 0 is the userData LiveData that executeBindings registers; changes from any
     * other local field are ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelUserData(((androidx.lifecycle.MutableLiveData<com.quatator.robotlife.bean.UserInfoBean.DataEntity>) object), fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 means that the LiveData's value changed. Setting bit 0x1 and returning true
     * makes the runtime schedule a rebind.
     */
    public final boolean onChangeViewmodelUserData(androidx.lifecycle.MutableLiveData<com.quatator.robotlife.bean.UserInfoBean.DataEntity> ViewmodelUserData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags while holding the lock, so a change that arrives during this
     * pass sets fresh bits for the next pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewmodelUserDataNickname = null;
        com.quatator.robotlife.ui.mine.MineViewModel viewmodel = mViewmodel;
        com.quatator.robotlife.bean.UserInfoBean.DataEntity viewmodelUserDataGetValue = null;
        androidx.lifecycle.MutableLiveData<com.quatator.robotlife.bean.UserInfoBean.DataEntity> viewmodelUserData = null;

        // Any of the three bits triggers the read. For example, after userData posts a new value,
        // the flags are 0x1, and 0x1 & 0x7 = 1, which is not 0, so the nickname is read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.userData
                    viewmodelUserData = viewmodel.userData;
                }
                // Runs on every pass, so the observer moves to the userData of the current view
                // model, or is dropped when that userData is null; it must come before the value
                // is read.
                updateLiveDataRegistration(0, viewmodelUserData);


                // A null view model, null userData or null value leaves the nickname null, and
                // that null is still written to tvName below.
                if (viewmodelUserData != null) {
                    // read viewmodel.userData.getValue()
                    viewmodelUserDataGetValue = viewmodelUserData.getValue();
                }


                if (viewmodelUserDataGetValue != null) {
                    // read viewmodel.userData.getValue().nickname
                    viewmodelUserDataNickname = viewmodelUserDataGetValue.getNickname();
                }
        }
        // Uses the same mask as the read above, so tvName is written on exactly those passes where
        // the nickname was recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewmodelUserDataNickname);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.userData
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
