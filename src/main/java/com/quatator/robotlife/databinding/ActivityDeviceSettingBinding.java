/*
 * Holds a typed, final reference to each id-bearing view of the activity_device_setting layout, so
 * callers reach the screen's switches, labels, text views and containers without findViewById. The
 * static inflate overloads inflate that layout, and the bind overloads wrap a view that is already
 * inflated. Each overload falls back to DataBindingUtil's default component when none is given,
 * and each ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_device_setting.
 * The abstract constructor only stores the views it is handed; ActivityDeviceSettingBindingImpl
 * finds them and passes them in a fixed parameter order.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.quatator.library.base.LoadingLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.LabelView;
import com.quatator.robotlife.widget.SlideSwitch;
import com.quatator.robotlife.widget.TitleView;
import com.quatator.robotlife.widget.round_widgts.RoundedLinearLayout;
import com.quatator.robotlife.widget.round_widgts.RoundedSeekbar;

/**
 * Abstract because ActivityDeviceSettingBindingImpl finds the views and implements the rebinding
 * hooks, while this type exposes the view fields, so callers can depend on this type alone.
 */
public abstract class ActivityDeviceSettingBinding extends ViewDataBinding {
  /**
   * Each field below is final and marked non-null. It is assigned once in the constructor from the
   * view looked up for its id and is never reassigned, so the reference holds for the binding's
   * lifetime.
   */
  @NonNull
  public final SlideSwitch carpetBoosterSwitch;

  @NonNull
  public final SlideSwitch carpetSwitchCheck;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivEdit;

  /**
   * Typed as ShapeableImageView, so the Material shape and stroke APIs are available on it, unlike
   * on the plain ImageView fields.
   */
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

  /**
   * A RoundedLinearLayout rather than a plain LinearLayout, unlike the neighbouring ll fields.
   */
  @NonNull
  public final RoundedLinearLayout llCarpetCleaning;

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

  /**
   * LoadingLayout from the shared base library; the Impl finds it at binding slot 2, directly
   * after the title view.
   */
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
   * Despite the lv prefix this is a LinearLayout, not a LabelView, so LabelView calls will not
   * compile against it. The same holds for lvResetDevice, lvSensitivity and lvVolumeControl, and
   * lvSensitivityDesc is a TextView.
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

  @NonNull
  public final TextView lvSensitivityDesc;

  @NonNull
  public final LabelView lvSoundSettingUi;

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
  public final RoundedSeekbar seekBar;

  /**
   * A SlideSwitch, and a different type from the SwitchView field of the same name in the
   * map-management binding, so calls on one do not carry over to the other.
   */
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

  /**
   * The last constructor parameter; the Impl passes bindings[58] here, which is the slot its id
   * table gives R.id.unbind_frame.
   */
  @NonNull
  public final LinearLayout unbindFrame;

  /**
   * Stores each view argument into the field of the same name. Arguments are matched by position
   * only, so the parameter order is a contract with the Impl's super call. For example, swapping
   * llFunc1 and llFunc2 would still compile and would silently bind each field to the other view.
   */
  public ActivityDeviceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlideSwitch carpetBoosterSwitch, SlideSwitch carpetSwitchCheck, ImageView ivAdd,
      ImageView ivEdit, ShapeableImageView ivFlag, ImageView ivMinus, LinearLayout llBaseStation,
      LinearLayout llBaseStationFunc, LinearLayoutCompat llCarpetBooster,
      LinearLayoutCompat llCarpetBoosterCheck, RoundedLinearLayout llCarpetCleaning,
      LinearLayout llCarpetCleaningFunc, LinearLayout llContainer,
      LinearLayoutCompat llContinueCleaning, LinearLayout llFunc1, LinearLayout llFunc2,
      LinearLayout llFunc3, LinearLayoutCompat llIntelligentSensingCleaning,
      LinearLayout llNoDisturb, LinearLayout llNoDisturbFunc, LinearLayout llRemoveDevice,
      LinearLayout llResetDevice, LinearLayout llRobotInfo, LinearLayout llVoiceDesc,
      LoadingLayout loading, LabelView lvBackWashing, LabelView lvConsumablesComponent,
      LabelView lvDeviceUpgrade, LabelView lvFixedPointCleaning, LabelView lvMapManagement,
      LabelView lvMapReset, LabelView lvProblemReport, LabelView lvRemoteControlRobot,
      LinearLayout lvRemoveDevice, LinearLayout lvResetDevice, LabelView lvRunHistory,
      LabelView lvSeekDevice, LinearLayout lvSensitivity, TextView lvSensitivityDesc,
      LabelView lvSoundSettingUi, LabelView lvTimesTask, LabelView lvVoiceGuide,
      LinearLayout lvVolumeControl, LabelView lvWaterChoice, LabelView productInformation,
      RoundedSeekbar seekBar, SlideSwitch slideSwitch, SlideSwitch slideSwitchSensingCleaning,
      TitleView titleview, TextView tvBaseStationDesc, TextView tvCarpetBoosterDesc,
      TextView tvCarpetCleaningDesc, TextView tvCarpetCleaningStatus, TextView tvCopy,
      TextView tvMac, TextView tvModel, TextView tvNickname, TextView tvNoDisturbDesc,
      TextView tvNoDisturbStatus, TextView tvRemoveDev, TextView tvRemoveDevDesc,
      TextView tvResetDev, TextView tvSerialNumber, TextView tvVoiceDesc,
      LinearLayout unbindFrame) {
    // Hands the component, root and count of observed local fields to ViewDataBinding before any
    // field is set; the Impl passes 0, so no observable object is watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.carpetBoosterSwitch = carpetBoosterSwitch;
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
    this.lvSoundSettingUi = lvSoundSettingUi;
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
    this.unbindFrame = unbindFrame;
  }

  /**
   * Inflates with no parent and without attaching, through the deprecated two-argument overload
   * and the default component. The caller must then place getRoot() itself, for example with
   * setContentView.
   */
  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root and attachToRoot through unchanged. With a non-null root and attachToRoot false,
   * LayoutInflater uses the root only to build layout parameters and does not add the view to it.
   */
  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Each path with a parent ends here: inflateInternal inflates R.layout.activity_device_setting
   * and returns its binding typed to this class. Marked deprecated, so new callers use the
   * overloads without a component argument.
   */
  @NonNull
  @Deprecated
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceSettingBinding>inflateInternal(inflater, R.layout.activity_device_setting, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with root null and attachToRoot false, so the inflated view has
   * no parent layout parameters until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceSettingBinding>inflateInternal(inflater, R.layout.activity_device_setting, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_device_setting, using the default component,
   * instead of inflating a new one.
   */
  public static ActivityDeviceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with this layout's id and casts the result; the view must
   * come from this layout for the cast to match.
   */
  @Deprecated
  public static ActivityDeviceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDeviceSettingBinding)bind(component, view, R.layout.activity_device_setting);
  }
}
