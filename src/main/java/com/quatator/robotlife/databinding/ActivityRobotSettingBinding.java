/*
 * Holds typed references to every view with an id on the robot settings screen, and offers static
 * factories that inflate its layout or attach to it. The factories without a component argument
 * delegate to the ones that take one, passing the library's default component. Those in turn call
 * inflateInternal or bind with the same layout resource and cast the result. A concrete subclass
 * pulls the views out of the inflated tree and passes them to the constructor, which stores each
 * in a final field, so code using the binding reaches views without looking them up by id.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.library.base.LoadingLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.LabelView;
import com.quatator.robotlife.widget.LabelViewOPPO;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.SlideSwitch;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityRobotSettingBinding extends ViewDataBinding {
  /**
   * The two MediumButton fields are only stored here. Any click handling is attached by the code
   * that uses the binding.
   */
  @NonNull
  public final MediumButton btnExitShareDevice;

  @NonNull
  public final MediumButton btnRemoveDevice;

  /**
   * There are four SlideSwitch fields: the three carpet ones here and slideSwitch further down.
   * Nothing in this class ties a switch to its container or description, so callers must pair them
   * by name.
   */
  @NonNull
  public final SlideSwitch carpetCleanIgnoreSwitch;

  @NonNull
  public final SlideSwitch carpetSwitch;

  @NonNull
  public final SlideSwitch carpetSwitchCheck;

  /**
   * These containers are typed LinearLayoutCompat, while the rows below are LinearLayout. Each
   * type must match the element in the layout, since the subclass casts each slot to it.
   */
  @NonNull
  public final LinearLayoutCompat llCarpetBooster;

  @NonNull
  public final LinearLayoutCompat llCarpetBoosterCheck;

  @NonNull
  public final LinearLayoutCompat llCarpetCleanIgnore;

  @NonNull
  public final LinearLayout llContinueCleaning;

  /**
   * The no-disturb containers are separate from the three no-disturb text views declared further
   * down, so showing or filling a row means touching several fields.
   */
  @NonNull
  public final LinearLayout llNoDisturb;

  @NonNull
  public final LinearLayout llNoDisturbFunc;

  @NonNull
  public final LinearLayout llNoDisturbTime;

  @NonNull
  public final LoadingLayout loading;

  /**
   * LabelView rows make up most of the screen, with 29 fields of this one type, so the compiler
   * cannot catch a mix-up between two of them.
   */
  @NonNull
  public final LabelView lvBackWashing;

  @NonNull
  public final LabelView lvBaseStationSetting;

  @NonNull
  public final LabelView lvBindDevice;

  @NonNull
  public final LabelView lvBindSweepRobot;

  @NonNull
  public final LabelView lvCurrentVersion;

  @NonNull
  public final LabelView lvDefaultGear;

  @NonNull
  public final LabelView lvDeviceSeek;

  @NonNull
  public final LabelView lvDeviceZone;

  @NonNull
  public final LabelView lvIp;

  @NonNull
  public final LabelView lvMac;

  @NonNull
  public final LabelView lvMapManagement;

  @NonNull
  public final LabelView lvMapReset;

  @NonNull
  public final LabelView lvMaterialStatus;

  @NonNull
  public final LabelView lvModel;

  @NonNull
  public final LabelView lvNickname;

  @NonNull
  public final LabelView lvPrivateData;

  @NonNull
  public final LabelView lvProblemReport;

  /**
   * lvRemoveDevice is a row, separate from the btnRemoveDevice button above; both are kept as
   * distinct views.
   */
  @NonNull
  public final LabelView lvRemoveDevice;

  @NonNull
  public final LabelView lvResetDevice;

  @NonNull
  public final LabelView lvRobotShare;

  @NonNull
  public final LabelView lvRunHistory;

  @NonNull
  public final LabelView lvSensitivity;

  @NonNull
  public final LabelView lvSerialNumber;

  @NonNull
  public final LabelView lvSpeech;

  @NonNull
  public final LabelView lvUpgrade;

  @NonNull
  public final LabelView lvVoiceGuide;

  @NonNull
  public final LabelView lvVolumeControl;

  @NonNull
  public final LabelView lvWaterChoice;

  @NonNull
  public final LabelView lvWifiManager;

  /**
   * The two lvo fields use a different label widget class from the lv rows, so they cannot be
   * handled as LabelView.
   */
  @NonNull
  public final LabelViewOPPO lvoExecutionTime;

  @NonNull
  public final LabelViewOPPO lvoIgnoreModel;

  @NonNull
  public final SlideSwitch slideSwitch;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final TextView tvCarpetBoosterDesc;

  @NonNull
  public final TextView tvCarpetCleanIgnoreDesc;

  @NonNull
  public final TextView tvDeviceSetting;

  @NonNull
  public final TextView tvNoDisturbDesc;

  @NonNull
  public final TextView tvNoDisturbStatus;

  @NonNull
  public final TextView tvNoDisturbTime;

  /**
   * The divider lines are typed as plain View, so only generic View methods such as setVisibility
   * apply to them without a cast.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  /**
   * Takes 54 views after the three base arguments, in field order. Because neighbouring parameters
   * often share a type, the caller's argument order is the only thing linking each view to the
   * right field.
   */
  public ActivityRobotSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MediumButton btnExitShareDevice, MediumButton btnRemoveDevice,
      SlideSwitch carpetCleanIgnoreSwitch, SlideSwitch carpetSwitch,
      SlideSwitch carpetSwitchCheck, LinearLayoutCompat llCarpetBooster,
      LinearLayoutCompat llCarpetBoosterCheck, LinearLayoutCompat llCarpetCleanIgnore,
      LinearLayout llContinueCleaning, LinearLayout llNoDisturb, LinearLayout llNoDisturbFunc,
      LinearLayout llNoDisturbTime, LoadingLayout loading, LabelView lvBackWashing,
      LabelView lvBaseStationSetting, LabelView lvBindDevice, LabelView lvBindSweepRobot,
      LabelView lvCurrentVersion, LabelView lvDefaultGear, LabelView lvDeviceSeek,
      LabelView lvDeviceZone, LabelView lvIp, LabelView lvMac, LabelView lvMapManagement,
      LabelView lvMapReset, LabelView lvMaterialStatus, LabelView lvModel, LabelView lvNickname,
      LabelView lvPrivateData, LabelView lvProblemReport, LabelView lvRemoveDevice,
      LabelView lvResetDevice, LabelView lvRobotShare, LabelView lvRunHistory,
      LabelView lvSensitivity, LabelView lvSerialNumber, LabelView lvSpeech, LabelView lvUpgrade,
      LabelView lvVoiceGuide, LabelView lvVolumeControl, LabelView lvWaterChoice,
      LabelView lvWifiManager, LabelViewOPPO lvoExecutionTime, LabelViewOPPO lvoIgnoreModel,
      SlideSwitch slideSwitch, TitleView titleview, TextView tvCarpetBoosterDesc,
      TextView tvCarpetCleanIgnoreDesc, TextView tvDeviceSetting, TextView tvNoDisturbDesc,
      TextView tvNoDisturbStatus, TextView tvNoDisturbTime, View vLine1, View vLine2) {
    // The base class must be set up first. Fields are assigned only after super returns, and
    // _localFieldCount sizes its tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExitShareDevice = btnExitShareDevice;
    this.btnRemoveDevice = btnRemoveDevice;
    this.carpetCleanIgnoreSwitch = carpetCleanIgnoreSwitch;
    this.carpetSwitch = carpetSwitch;
    this.carpetSwitchCheck = carpetSwitchCheck;
    this.llCarpetBooster = llCarpetBooster;
    this.llCarpetBoosterCheck = llCarpetBoosterCheck;
    this.llCarpetCleanIgnore = llCarpetCleanIgnore;
    this.llContinueCleaning = llContinueCleaning;
    this.llNoDisturb = llNoDisturb;
    this.llNoDisturbFunc = llNoDisturbFunc;
    this.llNoDisturbTime = llNoDisturbTime;
    this.loading = loading;
    this.lvBackWashing = lvBackWashing;
    this.lvBaseStationSetting = lvBaseStationSetting;
    this.lvBindDevice = lvBindDevice;
    this.lvBindSweepRobot = lvBindSweepRobot;
    this.lvCurrentVersion = lvCurrentVersion;
    this.lvDefaultGear = lvDefaultGear;
    this.lvDeviceSeek = lvDeviceSeek;
    this.lvDeviceZone = lvDeviceZone;
    this.lvIp = lvIp;
    this.lvMac = lvMac;
    this.lvMapManagement = lvMapManagement;
    this.lvMapReset = lvMapReset;
    this.lvMaterialStatus = lvMaterialStatus;
    this.lvModel = lvModel;
    this.lvNickname = lvNickname;
    this.lvPrivateData = lvPrivateData;
    this.lvProblemReport = lvProblemReport;
    this.lvRemoveDevice = lvRemoveDevice;
    this.lvResetDevice = lvResetDevice;
    this.lvRobotShare = lvRobotShare;
    this.lvRunHistory = lvRunHistory;
    this.lvSensitivity = lvSensitivity;
    this.lvSerialNumber = lvSerialNumber;
    this.lvSpeech = lvSpeech;
    this.lvUpgrade = lvUpgrade;
    this.lvVoiceGuide = lvVoiceGuide;
    this.lvVolumeControl = lvVolumeControl;
    this.lvWaterChoice = lvWaterChoice;
    this.lvWifiManager = lvWifiManager;
    this.lvoExecutionTime = lvoExecutionTime;
    this.lvoIgnoreModel = lvoIgnoreModel;
    this.slideSwitch = slideSwitch;
    this.titleview = titleview;
    this.tvCarpetBoosterDesc = tvCarpetBoosterDesc;
    this.tvCarpetCleanIgnoreDesc = tvCarpetCleanIgnoreDesc;
    this.tvDeviceSetting = tvDeviceSetting;
    this.tvNoDisturbDesc = tvNoDisturbDesc;
    this.tvNoDisturbStatus = tvNoDisturbStatus;
    this.tvNoDisturbTime = tvNoDisturbTime;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  /**
   * Uses the library's default component, so any custom binding adapters registered there apply.
   */
  public static ActivityRobotSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRobotSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRobotSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an existing root of this layout. The cast relies on the library returning a
    // binding for this resource.
    return (ActivityRobotSettingBinding)bind(component, view, R.layout.activity_robot_setting);
  }

  @Deprecated
  @NonNull
  public static ActivityRobotSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root. Otherwise root, if given, only supplies
    // layout parameters.
    return (ActivityRobotSettingBinding)inflateInternal(inflater, R.layout.activity_robot_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRobotSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument overload with the default component: the tree is inflated without a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRobotSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root's XML layout parameters unapplied
    // until it is placed in a container.
    return (ActivityRobotSettingBinding)inflateInternal(inflater, R.layout.activity_robot_setting, null, false, component);
  }
}
