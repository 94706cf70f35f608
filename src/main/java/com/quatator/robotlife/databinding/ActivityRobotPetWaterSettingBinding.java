/*
 * Declares typed references to the views of the water device settings screen, plus static entry
 * points that create a binding for its layout or attach one to it. Every inflate and bind overload
 * ends in the library's inflateInternal or bind with the same layout resource and casts the result
 * to this type. The overloads without a component argument fill in the library's default
 * component. The fields are final and set once by the constructor, which a concrete subclass calls
 * with views already taken from the inflated tree.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.library.base.LoadingLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.LabelView;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.SlideSwitch;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityRobotPetWaterSettingBinding extends ViewDataBinding {
  /**
   * Each field holds a view found in the layout by its id. Being final, a binding always refers to
   * the views of the single tree it was built from.
   */
  @NonNull
  public final MediumButton btnRemoveDevice;

  @NonNull
  public final LinearLayout llIndicatorLight;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final LabelView lvCurrentVersion;

  @NonNull
  public final LabelView lvDefaultGear;

  @NonNull
  public final LabelView lvDeviceZone;

  @NonNull
  public final LabelView lvIp;

  @NonNull
  public final LabelView lvMac;

  @NonNull
  public final LabelView lvMaterialStatus;

  @NonNull
  public final LabelView lvModel;

  @NonNull
  public final LabelView lvNickname;

  @NonNull
  public final LabelView lvPrivateData;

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
  public final LabelView lvWaterChoice;

  @NonNull
  public final LabelView lvWifiManager;

  /**
   * This is the screen's only switch field. The many LabelView rows are told apart only by their
   * names.
   */
  @NonNull
  public final SlideSwitch slideSwitch;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final TextView tvDeviceSetting;

  /**
   * Parameters follow field order, and most of them share the type LabelView, so swapping two of
   * them still compiles but binds the wrong rows. _localFieldCount is the number of observable
   * fields to track; the subclass in this document passes 0.
   */
  public ActivityRobotPetWaterSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MediumButton btnRemoveDevice, LinearLayout llIndicatorLight,
      LoadingLayout loading, LabelView lvCurrentVersion, LabelView lvDefaultGear,
      LabelView lvDeviceZone, LabelView lvIp, LabelView lvMac, LabelView lvMaterialStatus,
      LabelView lvModel, LabelView lvNickname, LabelView lvPrivateData, LabelView lvRunHistory,
      LabelView lvSensitivity, LabelView lvSerialNumber, LabelView lvSpeech, LabelView lvUpgrade,
      LabelView lvWaterChoice, LabelView lvWifiManager, SlideSwitch slideSwitch,
      TitleView titleview, TextView tvDeviceSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemoveDevice = btnRemoveDevice;
    this.llIndicatorLight = llIndicatorLight;
    this.loading = loading;
    this.lvCurrentVersion = lvCurrentVersion;
    this.lvDefaultGear = lvDefaultGear;
    this.lvDeviceZone = lvDeviceZone;
    this.lvIp = lvIp;
    this.lvMac = lvMac;
    this.lvMaterialStatus = lvMaterialStatus;
    this.lvModel = lvModel;
    this.lvNickname = lvNickname;
    this.lvPrivateData = lvPrivateData;
    this.lvRunHistory = lvRunHistory;
    this.lvSensitivity = lvSensitivity;
    this.lvSerialNumber = lvSerialNumber;
    this.lvSpeech = lvSpeech;
    this.lvUpgrade = lvUpgrade;
    this.lvWaterChoice = lvWaterChoice;
    this.lvWifiManager = lvWifiManager;
    this.slideSwitch = slideSwitch;
    this.titleview = titleview;
    this.tvDeviceSetting = tvDeviceSetting;
  }

  /**
   * Attaches to a view that is already the root of this layout, rather than inflating a new one.
   */
  public static ActivityRobotPetWaterSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRobotPetWaterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root. With false, root, if given, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRobotPetWaterSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The component is how custom binding adapters are supplied. The cast relies on the library
    // returning a binding for this layout resource.
    return (ActivityRobotPetWaterSettingBinding)bind(component, view, R.layout.activity_robot_pet_water_setting);
  }

  @Deprecated
  @NonNull
  public static ActivityRobotPetWaterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityRobotPetWaterSettingBinding)inflateInternal(inflater, R.layout.activity_robot_pet_water_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRobotPetWaterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout detached, the same as the four-argument overload called with null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRobotPetWaterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters from the XML are not applied until the view is
    // added to a container.
    return (ActivityRobotPetWaterSettingBinding)inflateInternal(inflater, R.layout.activity_robot_pet_water_setting, null, false, component);
  }
}
