/*
 * Holds typed references to the views of layout R.layout.activity_device_mop_floor_detail as 40
 * public final fields on an abstract ViewDataBinding. The constructor receives those views as
 * positional arguments and stores them once; ActivityDeviceMopFloorDetailBindingImpl finds them in
 * the inflated tree and passes them in. Callers get an instance from the static bind and inflate
 * overloads. Each overload either forwards to another with DataBindingUtil.getDefaultComponent()
 * or calls ViewDataBinding.bind or ViewDataBinding.inflateInternal with this layout id, then
 * downcasts the result to this type.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.RobotHandleView;
import com.quatator.robotlife.widget.RobotMopMapSurfaceView;
import com.quatator.robotlife.widget.TitleView;
import com.quatator.robotlife.widget.drag.DragView;

/**
 * Being abstract, it cannot be created directly; a concrete subclass must supply every view.
 * Because every view field is final and set only in the constructor, holders of a binding can read
 * widgets directly without searching the view tree again.
 */
public abstract class ActivityDeviceMopFloorDetailBinding extends ViewDataBinding {

    /**
     * 增加区域清扫
     */
    @NonNull
    public final TextView btnAddAreaClean;

    /**
     * 区域清扫
     */
    @NonNull
    public final ImageView btnAreaClean;

    /**
     * 取消
     */
    @NonNull
    public final TextView btnCancel;

    /**
     * 定制化清洁
     */
    @NonNull
    public final TextView btnCustomizedClean;

    /**
     * 分割区域
     */
    @NonNull
    public final TextView btnDivide;

    /**
     * 选区清扫
     */
    @NonNull
    public final ImageView btnElectoralAreaClean;

    /**
     * 禁扫禁拖
     */
    @NonNull
    public final TextView btnForbiddenClean;

    /**
     * 区域合并
     */
    @NonNull
    public final TextView btnMerge;

    /**
     * 命名
     */
    @NonNull
    public final TextView btnNamed;

    /**
     * 区域编辑
     */
    @NonNull
    public final TextView btnPartitionEdit;

    /**
     * 重分区域
     */
    @NonNull
    public final TextView btnRezone;

    /**
     * 保存
     */
    @NonNull
    public final TextView btnSave;

    /**
     * 扫哪里
     */
    @NonNull
    public final ImageView btnSweepWhere;

    /**
     * 视频监控
     */
    @NonNull
    public final TextView btnVideoMonitoring;

    /**
     * 取消清扫
     */
    @NonNull
    public final ImageView cancelClean;

    /**
     * 取消选区
     */
    @NonNull
    public final ImageView cancelElectoralArea;

    /**
     * 取消扫哪里
     */
    @NonNull
    public final ImageView cancelSweep;

    /**
     * 更改按钮
     */
    @NonNull
    public final LinearLayout changeLayout;

    /**
     * 清洁
     */
    @NonNull
    public final RelativeLayout cleanLayout;

    /**
     * Filled by the Impl from bindings[4], the slot mapped to R.id.dragview.
     */
    @NonNull
    public final DragView dragview;

    /**
     * 编辑
     */
    @NonNull
    public final LinearLayout editLayout;

    /**
     * 选区清扫
     */
    @NonNull
    public final RelativeLayout electoralAreaCleanLayout;

    /**
     * Filled from bindings[37], the slot mapped to R.id.iv_cancel.
     */
    @NonNull
    public final ImageView ivCancel;

    /**
     * 机器人动画
     */
    @NonNull
    public final ImageView ivDeviceStatusAnim;

    /**
     * 机器人电量
     */
    @NonNull
    public final ImageView ivElectricity;

    /**
     * 机器人动画Layout
     */
    @NonNull
    public final LinearLayout llDeviceStatusAnim;

    /**
     * Filled from bindings[38], the slot mapped to R.id.ll_off_container.
     */
    @NonNull
    public final LinearLayout llOffContainer;

    /**
     * Filled from bindings[35], the slot mapped to R.id.ll_tips.
     */
    @NonNull
    public final LinearLayout llTips;

    /**
     * Filled from bindings[34], the slot mapped to R.id.rh_view.
     */
    @NonNull
    public final RobotHandleView rhView;

    /**
     * Filled from bindings[2], the slot mapped to R.id.rm_view.
     */
    @NonNull
    public final RobotMopMapSurfaceView rmView;

    /**
     * Filled from bindings[40], the highest slot, mapped to R.id.rv_device_fault.
     */
    @NonNull
    public final RecyclerView rvDeviceFault;

    /**
     * 状态
     */
    @NonNull
    public final LinearLayout statusLayout;

    /**
     * 扫哪里
     */
    @NonNull
    public final RelativeLayout sweepLayout;

    /**
     * Filled from bindings[1], the slot mapped to R.id.titleview, and typed as the app's TitleView
     * widget.
     */
    @NonNull
    public final TitleView titleview;

    /**
     * Filled from bindings[9], the slot mapped to R.id.tv_changermode_tips.
     */
    @NonNull
    public final TextView tvChangermodeTips;

    /**
     * 工作状态
     */
    @NonNull
    public final TextView tvDeviceStatus;

    /**
     * 电量
     */
    @NonNull
    public final TextView tvElectricity;

    /**
     * Filled from bindings[39], the slot mapped to R.id.tv_loading.
     */
    @NonNull
    public final TextView tvLoading;

    /**
     * Filled from bindings[36], the slot mapped to R.id.tv_tips.
     */
    @NonNull
    public final TextView tvTips;

    /**
     * Filled from bindings[3], the slot mapped to R.id.v_bkg; it is typed only as View, so
     * widget-specific calls need a cast.
     */
    @NonNull
    public final View vBkg;

    /**
     * Views arrive purely by position, so this parameter order must match the argument order in
     * the Impl's super call exactly. Swapping two arguments of the same type, such as two
     * TextViews, would still compile but bind the wrong widget. The Impl passes 0 for
     * localFieldCount.
     */
    public ActivityDeviceMopFloorDetailBinding(Object bindingComponent, View root, int localFieldCount,
            TextView btnAddAreaClean,
            ImageView btnAreaClean,
            TextView btnCancel,
            TextView btnCustomizedClean,
            TextView btnDivide,
            ImageView btnElectoralAreaClean,
            TextView btnForbiddenClean,
            TextView btnMerge,
            TextView btnNamed,
            TextView btnPartitionEdit,
            TextView btnRezone,
            TextView btnSave,
            ImageView btnSweepWhere,
            TextView btnVideoMonitoring,
            ImageView cancelClean,
            ImageView cancelElectoralArea,
            ImageView cancelSweep,
            LinearLayout changeLayout,
            RelativeLayout cleanLayout,
            DragView dragview,
            LinearLayout editLayout,
            RelativeLayout electoralAreaCleanLayout,
            ImageView ivCancel,
            ImageView ivDeviceStatusAnim,
            ImageView ivElectricity,
            LinearLayout llDeviceStatusAnim,
            LinearLayout llOffContainer,
            LinearLayout llTips,
            RobotHandleView rhView,
            RobotMopMapSurfaceView rmView,
            RecyclerView rvDeviceFault,
            LinearLayout statusLayout,
            RelativeLayout sweepLayout,
            TitleView titleview,
            TextView tvChangermodeTips,
            TextView tvDeviceStatus,
            TextView tvElectricity,
            TextView tvLoading,
            TextView tvTips,
            View vBkg) {
        // Java requires the superclass constructor to run first; it hands the component, root view
        // and local field count to ViewDataBinding before any view field is set.
        super(bindingComponent, root, localFieldCount);
        // The @NonNull annotations are not checked at run time, so whatever the caller passes,
        // null included, is stored as is and cannot be replaced later.
        this.btnAddAreaClean = btnAddAreaClean;
        this.btnAreaClean = btnAreaClean;
        this.btnCancel = btnCancel;
        this.btnCustomizedClean = btnCustomizedClean;
        this.btnDivide = btnDivide;
        this.btnElectoralAreaClean = btnElectoralAreaClean;
        this.btnForbiddenClean = btnForbiddenClean;
        this.btnMerge = btnMerge;
        this.btnNamed = btnNamed;
        this.btnPartitionEdit = btnPartitionEdit;
        this.btnRezone = btnRezone;
        this.btnSave = btnSave;
        this.btnSweepWhere = btnSweepWhere;
        this.btnVideoMonitoring = btnVideoMonitoring;
        this.cancelClean = cancelClean;
        this.cancelElectoralArea = cancelElectoralArea;
        this.cancelSweep = cancelSweep;
        this.changeLayout = changeLayout;
        this.cleanLayout = cleanLayout;
        this.dragview = dragview;
        this.editLayout = editLayout;
        this.electoralAreaCleanLayout = electoralAreaCleanLayout;
        this.ivCancel = ivCancel;
        this.ivDeviceStatusAnim = ivDeviceStatusAnim;
        this.ivElectricity = ivElectricity;
        this.llDeviceStatusAnim = llDeviceStatusAnim;
        this.llOffContainer = llOffContainer;
        this.llTips = llTips;
        this.rhView = rhView;
        this.rmView = rmView;
        this.rvDeviceFault = rvDeviceFault;
        this.statusLayout = statusLayout;
        this.sweepLayout = sweepLayout;
        this.titleview = titleview;
        this.tvChangermodeTips = tvChangermodeTips;
        this.tvDeviceStatus = tvDeviceStatus;
        this.tvElectricity = tvElectricity;
        this.tvLoading = tvLoading;
        this.tvTips = tvTips;
        this.vBkg = vBkg;
    }

    /**
     * bind the view with the default binding component
     *
     * @param view 待绑定的view
     * @return ActivityDeviceMopFloorDetailBinding
     */
    public static ActivityDeviceMopFloorDetailBinding bind(@NonNull View view) {
        // Behaves like the two-argument bind with the app-wide default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate the layout with the default binding component
     *
     * @param inflater  inflater
     * @param container container
     * @param attachToRoot attach the created view
     * @return ActivityDeviceMopFloorDetailBinding
     */
    @NonNull
    public static ActivityDeviceMopFloorDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup container, boolean attachToRoot) {
        // Forwards to the four-argument inflate with the default component; container and
        // attachToRoot pass through unchanged.
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 调用ViewDataBinding类的bind方法创建ActivityDeviceMopFloorDetailBinding对象，绑定传入的布局
     *
     * @param view 布局
     * @param bindingComponent 创建ActivityDeviceMopFloorDetailBinding对象所需要的参数
     * @return ActivityDeviceMopFloorDetailBinding
     */
    @Deprecated
    public static ActivityDeviceMopFloorDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id ties the lookup to activity_device_mop_floor_detail. The downcast throws
        // ClassCastException if the returned binding is not an instance of this class.
        return (ActivityDeviceMopFloorDetailBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_device_mop_floor_detail);
    }

    /**
     * 调用ViewDataBinding类的inflateInternal方法创建ActivityDeviceMopFloorDetailBinding对象
     *
     * @param inflater inflater
     * @param container container
     * @param attachToRoot attach the created view
     * @param bindingComponent 创建ActivityDeviceMopFloorDetailBinding对象所需要的参数
     * @return ActivityDeviceMopFloorDetailBinding
     */
    @Deprecated
    @NonNull
    public static ActivityDeviceMopFloorDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup container, boolean attachToRoot, @Nullable Object bindingComponent) {
        // container and attachToRoot mean the same as in LayoutInflater.inflate; the result is
        // downcast to this type.
        return (ActivityDeviceMopFloorDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_mop_floor_detail, container, attachToRoot, bindingComponent);
    }

    /**
     * 使用默认的binding component创建ActivityDeviceMopFloorDetailBinding对象
     *
     * @param inflater inflater
     * @return ActivityDeviceMopFloorDetailBinding
     */
    @NonNull
    public static ActivityDeviceMopFloorDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the parentless two-argument overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 调用ViewDataBinding类的inflateInternal方法创建ActivityDeviceMopFloorDetailBinding对象
     *
     * @param inflater inflater
     * @param bindingComponent 创建ActivityDeviceMopFloorDetailBinding对象所需要的参数
     * @return ActivityDeviceMopFloorDetailBinding
     */
    @Deprecated
    @NonNull
    public static ActivityDeviceMopFloorDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable Object bindingComponent) {
        // Passes a null container and attachToRoot false, so the new root has no parent and the
        // caller must attach it, for example with setContentView(binding.getRoot()).
        return (ActivityDeviceMopFloorDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_mop_floor_detail, null, false, bindingComponent);
    }
}
