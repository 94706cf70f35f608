/*
 * Declares a typed handle for each view with an id in R.layout.activity_robot_setting_new, one
 * public final field per view, so screens reach widgets without looking them up. The constructor
 * only stores the views it receives, in the same alphabetical order as the fields. Because the
 * class is abstract, a concrete subclass must map the inflated views and pass them in. The static
 * inflate overloads all end in ViewDataBinding.inflateInternal with this layout id, and the bind
 * overloads wrap a view already inflated from it; each uses DataBindingUtil's default component
 * unless one is passed.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.quatator.library.base.LoadingLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.LabelView;
import com.quatator.robotlife.widget.SlideSwitch;
import com.quatator.robotlife.widget.TitleView;

/**
 * Declares no binding variables or setters, only view references and the factory methods.
 */
public abstract class ActivityRobotSettingNewBinding extends ViewDataBinding {

    /**
     * Fields run alphabetically by name, and the constructor takes and assigns them in the same
     * order. Many share a type, for example LinearLayout, so swapping two arguments still compiles
     * but silently binds the wrong view.
     */
    @NonNull
    public final SlideSwitch carpetSwitch;

    @NonNull
    public final SlideSwitch carpetSwitchCheck;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ShapeableImageView ivFlag;

    @NonNull
    public final ImageView ivMinus;

    @NonNull
    public final LinearLayout llBaseStation;

    @NonNull
    public final LinearLayout llBaseStationFunc;

    @NonNull
    public final LinearLayoutCompat llCarpetBooster;

    @NonNull
    public final LinearLayoutCompat llCarpetBoosterCheck;

    @NonNull
    public final LinearLayout llCarpetCleaning;

    @NonNull
    public final LinearLayout llCarpetCleaningFunc;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayoutCompat llContinueCleaning;

    @NonNull
    public final LinearLayout llFunc1;

    @NonNull
    public final LinearLayout llFunc2;

    @NonNull
    public final LinearLayout llFunc3;

    @NonNull
    public final LinearLayout llFunc4;

    @NonNull
    public final LinearLayout llFunc5;

    @NonNull
    public final LinearLayoutCompat llIntelligentSensingCleaning;

    @NonNull
    public final LinearLayout llNoDisturb;

    @NonNull
    public final LinearLayout llNoDisturbFunc;

    @NonNull
    public final LinearLayout llRemoveDevice;

    @NonNull
    public final LinearLayout llResetDevice;

    @NonNull
    public final LinearLayout llRobotInfo;

    @NonNull
    public final LinearLayout llVoiceDesc;

    @NonNull
    public final LoadingLayout loading;

    @NonNull
    public final LabelView lvBackWashing;

    @NonNull
    public final LabelView lvConsumablesComponent;

    @NonNull
    public final LabelView lvDeviceUpgrade;

    @NonNull
    public final LabelView lvFixedPointCleaning;

    @NonNull
    public final LabelView lvMapManagement;

    @NonNull
    public final LabelView lvMapReset;

    @NonNull
    public final LabelView lvProblemReport;

    @NonNull
    public final LabelView lvRemoteControlRobot;

    /**
     * Typed as LinearLayout rather than LabelView, so LabelView methods are not available on it;
     * the same holds for lvResetDevice, lvSensitivity and lvVolumeControl.
     */
    @NonNull
    public final LinearLayout lvRemoveDevice;

    @NonNull
    public final LinearLayout lvResetDevice;

    @NonNull
    public final LabelView lvRunHistory;

    @NonNull
    public final LabelView lvSeekDevice;

    @NonNull
    public final LinearLayout lvSensitivity;

    /**
     * A plain TextView, unlike most lv-prefixed fields, which are LabelView.
     */
    @NonNull
    public final TextView lvSensitivityDesc;

    @NonNull
    public final LabelView lvTimesTask;

    @NonNull
    public final LabelView lvVoiceGuide;

    @NonNull
    public final LinearLayout lvVolumeControl;

    @NonNull
    public final LabelView lvWaterChoice;

    @NonNull
    public final LabelView productInformation;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final SlideSwitch slideSwitch;

    @NonNull
    public final SlideSwitch slideSwitchSensingCleaning;

    @NonNull
    public final TitleView titleview;

    @NonNull
    public final TextView tvBaseStationDesc;

    @NonNull
    public final TextView tvCarpetBoosterDesc;

    @NonNull
    public final TextView tvCarpetCleaningDesc;

    @NonNull
    public final TextView tvCarpetCleaningStatus;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvMac;

    @NonNull
    public final TextView tvModel;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvNoDisturbDesc;

    @NonNull
    public final TextView tvNoDisturbStatus;

    @NonNull
    public final TextView tvRemoveDev;

    @NonNull
    public final TextView tvRemoveDevDesc;

    @NonNull
    public final TextView tvResetDev;

    @NonNull
    public final TextView tvSerialNumber;

    @NonNull
    public final TextView tvVoiceDesc;

    public ActivityRobotSettingNewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, @NonNull SlideSwitch carpetSwitch,
            @NonNull SlideSwitch carpetSwitchCheck, @NonNull ImageView ivAdd,
            @NonNull ImageView ivEdit, @NonNull ShapeableImageView ivFlag,
            @NonNull ImageView ivMinus, @NonNull LinearLayout llBaseStation,
            @NonNull LinearLayout llBaseStationFunc, @NonNull LinearLayoutCompat llCarpetBooster,
            @NonNull LinearLayoutCompat llCarpetBoosterCheck, @NonNull LinearLayout llCarpetCleaning,
            @NonNull LinearLayout llCarpetCleaningFunc, @NonNull LinearLayout llContainer,
            @NonNull LinearLayoutCompat llContinueCleaning, @NonNull LinearLayout llFunc1,
            @NonNull LinearLayout llFunc2, @NonNull LinearLayout llFunc3,
            @NonNull LinearLayout llFunc4, @NonNull LinearLayout llFunc5,
            @NonNull LinearLayoutCompat llIntelligentSensingCleaning,
            @NonNull LinearLayout llNoDisturb, @NonNull LinearLayout llNoDisturbFunc,
            @NonNull LinearLayout llRemoveDevice, @NonNull LinearLayout llResetDevice,
            @NonNull LinearLayout llRobotInfo, @NonNull LinearLayout llVoiceDesc,
            @NonNull LoadingLayout loading, @NonNull LabelView lvBackWashing,
            @NonNull LabelView lvConsumablesComponent, @NonNull LabelView lvDeviceUpgrade,
            @NonNull LabelView lvFixedPointCleaning, @NonNull LabelView lvMapManagement,
            @NonNull LabelView lvMapReset, @NonNull LabelView lvProblemReport,
            @NonNull LabelView lvRemoteControlRobot, @NonNull LinearLayout lvRemoveDevice,
            @NonNull LinearLayout lvResetDevice, @NonNull LabelView lvRunHistory,
            @NonNull LabelView lvSeekDevice, @NonNull LinearLayout lvSensitivity,
            @NonNull TextView lvSensitivityDesc, @NonNull LabelView lvTimesTask,
            @NonNull LabelView lvVoiceGuide, @NonNull LinearLayout lvVolumeControl,
            @NonNull LabelView lvWaterChoice, @NonNull LabelView productInformation,
            @NonNull AppCompatSeekBar seekBar, @NonNull SlideSwitch slideSwitch,
            @NonNull SlideSwitch slideSwitchSensingCleaning, @NonNull TitleView titleview,
            @NonNull TextView tvBaseStationDesc, @NonNull TextView tvCarpetBoosterDesc,
            @NonNull TextView tvCarpetCleaningDesc, @NonNull TextView tvCarpetCleaningStatus,
            @NonNull TextView tvCopy, @NonNull TextView tvMac, @NonNull TextView tvModel,
            @NonNull TextView tvNickname, @NonNull TextView tvNoDisturbDesc,
            @NonNull TextView tvNoDisturbStatus, @NonNull TextView tvRemoveDev,
            @NonNull TextView tvRemoveDevDesc, @NonNull TextView tvResetDev,
            @NonNull TextView tvSerialNumber, @NonNull TextView tvVoiceDesc) {
        // The parent must be set up first with the component, root and observed-field count; Java
        // requires this call to come before the assignments.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is final, so the view it holds stays fixed for the life of the binding.
        this.carpetSwitch = carpetSwitch;
        this.carpetSwitchCheck = carpetSwitchCheck;
        this.ivAdd = ivAdd;
        this.ivEdit = ivEdit;
        this.ivFlag = ivFlag;
        this.ivMinus = ivMinus;
        this.llBaseStation = llBaseStation;
        this.llBaseStationFunc = llBaseStationFunc;
        this.llCarpetBooster = llCarpetBooster;
        this.llCarpetBoosterCheck = llCarpetBoosterCheck;
        this.llCarpetCleaning = llCarpetCleaning;
        this.llCarpetCleaningFunc = llCarpetCleaningFunc;
        this.llContainer = llContainer;
        this.llContinueCleaning = llContinueCleaning;
        this.llFunc1 = llFunc1;
        this.llFunc2 = llFunc2;
        this.llFunc3 = llFunc3;
        this.llFunc4 = llFunc4;
        this.llFunc5 = llFunc5;
        this.llIntelligentSensingCleaning = llIntelligentSensingCleaning;
        this.llNoDisturb = llNoDisturb;
        this.llNoDisturbFunc = llNoDisturbFunc;
        this.llRemoveDevice = llRemoveDevice;
        this.llResetDevice = llResetDevice;
        this.llRobotInfo = llRobotInfo;
        this.llVoiceDesc = llVoiceDesc;
        this.loading = loading;
        this.lvBackWashing = lvBackWashing;
        this.lvConsumablesComponent = lvConsumablesComponent;
        this.lvDeviceUpgrade = lvDeviceUpgrade;
        this.lvFixedPointCleaning = lvFixedPointCleaning;
        this.lvMapManagement = lvMapManagement;
        this.lvMapReset = lvMapReset;
        this.lvProblemReport = lvProblemReport;
        this.lvRemoteControlRobot = lvRemoteControlRobot;
        this.lvRemoveDevice = lvRemoveDevice;
        this.lvResetDevice = lvResetDevice;
        this.lvRunHistory = lvRunHistory;
        this.lvSeekDevice = lvSeekDevice;
        this.lvSensitivity = lvSensitivity;
        this.lvSensitivityDesc = lvSensitivityDesc;
        this.lvTimesTask = lvTimesTask;
        this.lvVoiceGuide = lvVoiceGuide;
        this.lvVolumeControl = lvVolumeControl;
        this.lvWaterChoice = lvWaterChoice;
        this.productInformation = productInformation;
        this.seekBar = seekBar;
        this.slideSwitch = slideSwitch;
        this.slideSwitchSensingCleaning = slideSwitchSensingCleaning;
        this.titleview = titleview;
        this.tvBaseStationDesc = tvBaseStationDesc;
        this.tvCarpetBoosterDesc = tvCarpetBoosterDesc;
        this.tvCarpetCleaningDesc = tvCarpetCleaningDesc;
        this.tvCarpetCleaningStatus = tvCarpetCleaningStatus;
        this.tvCopy = tvCopy;
        this.tvMac = tvMac;
        this.tvModel = tvModel;
        this.tvNickname = tvNickname;
        this.tvNoDisturbDesc = tvNoDisturbDesc;
        this.tvNoDisturbStatus = tvNoDisturbStatus;
        this.tvRemoveDev = tvRemoveDev;
        this.tvRemoveDevDesc = tvRemoveDevDesc;
        this.tvResetDev = tvResetDev;
        this.tvSerialNumber = tvSerialNumber;
        this.tvVoiceDesc = tvVoiceDesc;
    }

    /**
     * Goes through the two-argument overload, so the layout is inflated with no parent, attached
     * nowhere, and bound with the default component.
     */
    @NonNull
    public static ActivityRobotSettingNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For inflating into a parent: when attachToRoot is true the layout is added to root, and a
     * non-null root lets the parent supply layout params for the layout's root view.
     */
    @NonNull
    public static ActivityRobotSettingNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated because the component is typed as Object; the overload above reaches it
     * with the default component.
     */
    @NonNull
    @Deprecated
    public static ActivityRobotSettingNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by id and builds its binding, typed here through the
        // explicit type argument.
        return ViewDataBinding.<ActivityRobotSettingNewBinding>inflateInternal(inflater, R.layout.activity_robot_setting_new, root, attachToRoot, component);
    }

    /**
     * Behaves like the four-argument form with root null and attachToRoot false.
     */
    @SuppressWarnings({"unchecked", "deprecation"})
    @NonNull
    @Deprecated
    public static ActivityRobotSettingNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityRobotSettingNewBinding>inflateInternal(inflater, R.layout.activity_robot_setting_new, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout, such as an activity's content view, using
     * the default component.
     */
    public static ActivityRobotSettingNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("deprecation")
    @Deprecated
    public static ActivityRobotSettingNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The runtime picks the binding class from the layout id, and this cast assumes the
        // binding it creates for that id is of this type.
        return (ActivityRobotSettingNewBinding)bind(component, view, R.layout.activity_robot_setting_new);
    }
}
