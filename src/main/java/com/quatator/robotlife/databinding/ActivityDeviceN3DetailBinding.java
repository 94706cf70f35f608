/*
 * Holds typed references to the 54 views of layout R.layout.activity_device_n3_detail on an
 * abstract ViewDataBinding, set once through a positional constructor by a concrete subclass.
 * Compared with the mop-floor binding it adds views for a title bar, back button, map-save
 * overlay, function exit row, cleaning area and time, and progress bars. Several views appear
 * twice, once with the suffix 1. Static bind and inflate overloads resolve the default component
 * when none is given, then call ViewDataBinding.bind or inflateInternal with this layout id and
 * downcast the result.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.RobotHandleView;
import com.quatator.robotlife.widget.RobotMopMapSurfaceView;
import com.quatator.robotlife.widget.TitleView;
import com.quatator.robotlife.widget.drag.DragView;

/**
 * A name ending in 1 is a separate view from its unsuffixed namesake and may differ in type:
 * btnAreaClean is a TextView while btnAreaClean1 is an ImageView, and tvElectricity is a
 * MediumTextView while tvElectricity1 is a plain TextView. Check which one a screen state shows
 * before updating it.
 */
public abstract class ActivityDeviceN3DetailBinding extends ViewDataBinding {

    /**
     * 增加区域清扫
     */
    @NonNull
    public final TextView btnAddAreaClean;

    /**
     * 区域清扫
     */
    @NonNull
    public final TextView btnAreaClean;

    /**
     * 区域清扫Icon
     */
    @NonNull
    public final ImageView btnAreaClean1;

    /**
     * 取消
     */
    @NonNull
    public final TextView btnCancel;

    /**
     * 清洁定制
     */
    @NonNull
    public final TextView btnCleaningCustom;

    /**
     * 禁扫禁拖
     */
    @NonNull
    public final TextView btnForbiddenClean;

    /**
     * 禁扫禁拖
     */
    @NonNull
    public final ImageView btnForbiddenClean1;

    /**
     * 地图设置
     */
    @NonNull
    public final TextView btnMapSetting;

    /**
     * 保存
     */
    @NonNull
    public final TextView btnSave;

    /**
     * 选区清扫
     */
    @NonNull
    public final TextView btnSelectAreaClean;

    /**
     * 扫哪里
     */
    @NonNull
    public final TextView btnSweepWhere;

    /**
     * 扫哪里Icon
     */
    @NonNull
    public final ImageView btnSweepWhere1;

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
     * 取消扫哪里
     */
    @NonNull
    public final ImageView cancelSweep;

    /**
     * 更改按钮layout
     */
    @NonNull
    public final LinearLayout changeLayout;

    /**
     * 清洁
     */
    @NonNull
    public final RelativeLayout cleanLayout;

    /**
     * 拖拽view
     */
    @NonNull
    public final DragView dragview;

    /**
     * 返回
     */
    @NonNull
    public final ImageView ivBack;

    /**
     * 取消
     */
    @NonNull
    public final ImageView ivCancel;

    /**
     * 设备状态动画
     */
    @NonNull
    public final ImageView ivDeviceStatusAnim;

    /**
     * 电量图标
     */
    @NonNull
    public final ImageView ivElectricity;

    /**
     * 电量图标
     */
    @NonNull
    public final ImageView ivElectricity1;

    /**
     * An ImageView held alongside the other icons; like every field here it is final and assigned
     * only in the constructor.
     */
    @NonNull
    public final ImageView ivPositioningAdmin;

    /**
     * 设备功能
     */
    @NonNull
    public final LinearLayout llDeviceFunc;

    /**
     * 退出设备功能
     */
    @NonNull
    public final LinearLayout llDeviceFuncExit;

    /**
     * 设备状态动画layout
     */
    @NonNull
    public final LinearLayout llDeviceStatusAnim;

    /**
     * A LinearLayout container; any child views it holds are not exposed as fields unless listed
     * separately here.
     */
    @NonNull
    public final LinearLayout llOffContainer;

    /**
     * 提示layout
     */
    @NonNull
    public final LinearLayout llTips;

    /**
     * Typed only as LinearLayout, so only LinearLayout and View methods are reachable without a
     * cast.
     */
    @NonNull
    public final LinearLayout mapSaveUpdate;

    /**
     * Typed as the app's MediumTextView rather than TextView, so a setter meant for it must accept
     * that widget type.
     */
    @NonNull
    public final MediumTextView mtvTitle;

    /**
     * One of two ProgressBar fields; pbLoad and progressBar are distinct views, and updating one
     * does not affect the other.
     */
    @NonNull
    public final ProgressBar pbLoad;

    /**
     * Second ProgressBar, separate from pbLoad.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * 机器人控制
     */
    @NonNull
    public final RobotHandleView rhView;

    /**
     * 地图保存提示层
     */
    @NonNull
    public final RelativeLayout rlMapSaveTips;

    /**
     * 地图
     */
    @NonNull
    public final RobotMopMapSurfaceView rmView;

    /**
     * 设备故障列表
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
     * Unlike the mop-floor binding, where titleview is a TitleView, here titleview is a plain
     * LinearLayout and the TitleView widget is titleview1. Code shared between the two screens
     * cannot treat these fields alike.
     */
    @NonNull
    public final LinearLayout titleview;

    /**
     * The TitleView widget of this layout; see titleview for the naming difference.
     */
    @NonNull
    public final TitleView titleview1;

    /**
     * A plain TextView, the same type and name as in the mop-floor binding.
     */
    @NonNull
    public final TextView tvChangermodeTips;

    /**
     * 清扫面积
     */
    @NonNull
    public final MediumTextView tvClearArea;

    /**
     * 清扫时间
     */
    @NonNull
    public final MediumTextView tvClearTime;

    /**
     * 工作状态
     */
    @NonNull
    public final TextView tvDeviceStatus;

    /**
     * 工作状态
     */
    @NonNull
    public final TextView tvDeviceStatus1;

    /**
     * 电量
     */
    @NonNull
    public final MediumTextView tvElectricity;

    /**
     * 电量
     */
    @NonNull
    public final TextView tvElectricity1;

    /**
     * 退出设备功能
     */
    @NonNull
    public final TextView tvExitFunc;

    /**
     * 加载提示
     */
    @NonNull
    public final TextView tvLoading;

    /**
     * 地图保存提示
     */
    @NonNull
    public final TextView tvMapSave;

    /**
     * A TextView distinct from tvExitFunc; both relate to the function exit row but are separate
     * views.
     */
    @NonNull
    public final TextView tvTextFuncExit;

    /**
     * 提示文字
     */
    @NonNull
    public final TextView tvTips;

    /**
     * 背景
     */
    @NonNull
    public final View vBkg;

    /**
     * Parameters are taken by position, so their order must match the argument order used by the
     * concrete subclass exactly. This list is alphabetical by field name, which places each
     * suffixed view right after its namesake, for example btnAreaClean then btnAreaClean1. Two
     * adjacent views of the same type, such as tvDeviceStatus and tvDeviceStatus1, would compile
     * if swapped but bind the wrong widgets.
     */
    public ActivityDeviceN3DetailBinding(Object bindingComponent, View root, int localFieldCount,
            TextView btnAddAreaClean,
            TextView btnAreaClean,
            ImageView btnAreaClean1,
            TextView btnCancel,
            TextView btnCleaningCustom,
            TextView btnForbiddenClean,
            ImageView btnForbiddenClean1,
            TextView btnMapSetting,
            TextView btnSave,
            TextView btnSelectAreaClean,
            TextView btnSweepWhere,
            ImageView btnSweepWhere1,
            TextView btnVideoMonitoring,
            ImageView cancelClean,
            ImageView cancelSweep,
            LinearLayout changeLayout,
            RelativeLayout cleanLayout,
            DragView dragview,
            ImageView ivBack,
            ImageView ivCancel,
            ImageView ivDeviceStatusAnim,
            ImageView ivElectricity,
            ImageView ivElectricity1,
            ImageView ivPositioningAdmin,
            LinearLayout llDeviceFunc,
            LinearLayout llDeviceFuncExit,
            LinearLayout llDeviceStatusAnim,
            LinearLayout llOffContainer,
            LinearLayout llTips,
            LinearLayout mapSaveUpdate,
            MediumTextView mtvTitle,
            ProgressBar pbLoad,
            ProgressBar progressBar,
            RobotHandleView rhView,
            RelativeLayout rlMapSaveTips,
            RobotMopMapSurfaceView rmView,
            RecyclerView rvDeviceFault,
            LinearLayout statusLayout,
            RelativeLayout sweepLayout,
            LinearLayout titleview,
            TitleView titleview1,
            TextView tvChangermodeTips,
            MediumTextView tvClearArea,
            MediumTextView tvClearTime,
            TextView tvDeviceStatus,
            TextView tvDeviceStatus1,
            MediumTextView tvElectricity,
            TextView tvElectricity1,
            TextView tvExitFunc,
            TextView tvLoading,
            TextView tvMapSave,
            TextView tvTextFuncExit,
            TextView tvTips,
            View vBkg) {
        // Java requires the superclass constructor to run before any final field is assigned; it
        // receives the component, root and local field count.
        super(bindingComponent, root, localFieldCount);
        // Each of the 54 final fields gets exactly one assignment here. No null checks are made,
        // whatever the @NonNull markings say.
        this.btnAddAreaClean = btnAddAreaClean;
        this.btnAreaClean = btnAreaClean;
        this.btnAreaClean1 = btnAreaClean1;
        this.btnCancel = btnCancel;
        this.btnCleaningCustom = btnCleaningCustom;
        this.btnForbiddenClean = btnForbiddenClean;
        this.btnForbiddenClean1 = btnForbiddenClean1;
        this.btnMapSetting = btnMapSetting;
        this.btnSave = btnSave;
        this.btnSelectAreaClean = btnSelectAreaClean;
        this.btnSweepWhere = btnSweepWhere;
        this.btnSweepWhere1 = btnSweepWhere1;
        this.btnVideoMonitoring = btnVideoMonitoring;
        this.cancelClean = cancelClean;
        this.cancelSweep = cancelSweep;
        this.changeLayout = changeLayout;
        this.cleanLayout = cleanLayout;
        this.dragview = dragview;
        this.ivBack = ivBack;
        this.ivCancel = ivCancel;
        this.ivDeviceStatusAnim = ivDeviceStatusAnim;
        this.ivElectricity = ivElectricity;
        this.ivElectricity1 = ivElectricity1;
        this.ivPositioningAdmin = ivPositioningAdmin;
        this.llDeviceFunc = llDeviceFunc;
        this.llDeviceFuncExit = llDeviceFuncExit;
        this.llDeviceStatusAnim = llDeviceStatusAnim;
        this.llOffContainer = llOffContainer;
        this.llTips = llTips;
        this.mapSaveUpdate = mapSaveUpdate;
        this.mtvTitle = mtvTitle;
        this.pbLoad = pbLoad;
        this.progressBar = progressBar;
        this.rhView = rhView;
        this.rlMapSaveTips = rlMapSaveTips;
        this.rmView = rmView;
        this.rvDeviceFault = rvDeviceFault;
        this.statusLayout = statusLayout;
        this.sweepLayout = sweepLayout;
        this.titleview = titleview;
        this.titleview1 = titleview1;
        this.tvChangermodeTips = tvChangermodeTips;
        this.tvClearArea = tvClearArea;
        this.tvClearTime = tvClearTime;
        this.tvDeviceStatus = tvDeviceStatus;
        this.tvDeviceStatus1 = tvDeviceStatus1;
        this.tvElectricity = tvElectricity;
        this.tvElectricity1 = tvElectricity1;
        this.tvExitFunc = tvExitFunc;
        this.tvLoading = tvLoading;
        this.tvMapSave = tvMapSave;
        this.tvTextFuncExit = tvTextFuncExit;
        this.tvTips = tvTips;
        this.vBkg = vBkg;
    }

    /**
     * bind the view with the default binding component
     *
     * @param view 待绑定的view
     * @return ActivityDeviceN3DetailBinding
     */
    public static ActivityDeviceN3DetailBinding bind(@NonNull View view) {
        // Equivalent to the two-argument bind with DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate the layout with the default binding component
     *
     * @param inflater inflater
     * @param container container
     * @param attachToRoot attach the created view
     * @return ActivityDeviceN3DetailBinding
     */
    @NonNull
    public static ActivityDeviceN3DetailBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup container, boolean attachToRoot) {
        // Resolves the default component and forwards container and attachToRoot unchanged.
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bind the view with the given binding component
     *
     * @param view 待绑定的view
     * @param bindingComponent bindingComponent
     * @return ActivityDeviceN3DetailBinding
     */
    @Deprecated
    public static ActivityDeviceN3DetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id passed is activity_device_n3_detail. If the binding returned for this view
        // is of another class, for example one made from the mop-floor layout, the downcast throws
        // ClassCastException.
        return (ActivityDeviceN3DetailBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_device_n3_detail);
    }

    /**
     * inflate the layout with the given binding component
     *
     * @param inflater inflater
     * @param container container
     * @param attachToRoot attach the created view
     * @param bindingComponent bindingComponent
     * @return ActivityDeviceN3DetailBinding
     */
    @Deprecated
    @NonNull
    public static ActivityDeviceN3DetailBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup container, boolean attachToRoot, @Nullable Object bindingComponent) {
        // container and attachToRoot have the same meaning as in LayoutInflater.inflate.
        return (ActivityDeviceN3DetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_n3_detail, container, attachToRoot, bindingComponent);
    }

    /**
     * inflate the layout with the default binding component
     *
     * @param inflater inflater
     * @return ActivityDeviceN3DetailBinding
     */
    @NonNull
    public static ActivityDeviceN3DetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and the parentless overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate the layout with the given binding component
     *
     * @param inflater inflater
     * @param bindingComponent bindingComponent
     * @return ActivityDeviceN3DetailBinding
     */
    @Deprecated
    @NonNull
    public static ActivityDeviceN3DetailBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object bindingComponent) {
        // Null container and attachToRoot false leave the inflated root detached, so the caller
        // must add it to a window or parent itself.
        return (ActivityDeviceN3DetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_n3_detail, null, false, bindingComponent);
    }
}
