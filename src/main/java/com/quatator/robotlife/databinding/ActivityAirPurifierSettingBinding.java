/*
 * Declares typed handles for the air purifier settings layout and the static entry points that
 * inflate or bind it. Each final field holds one view from activity_air_purifier_setting. A
 * concrete subclass fills the fields once through the constructor; this class never looks views up
 * itself. The title view model sits in a bindable field whose setter is left to the subclass. The
 * short inflate and bind overloads supply DataBindingUtil's default component and forward to the
 * deprecated overloads, which pass the layout resource id to ViewDataBinding.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.CircleImageView;
import com.quatator.robotlife.widget.LabelView;
import com.quatator.robotlife.widget.SlideSwitch;
import com.quatator.robotlife.widget.TitleView;

/**
 * The class is abstract, so callers get an instance through inflate or bind, which hand back the
 * concrete binding for this layout.
 */
public abstract class ActivityAirPurifierSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFilterLife;

  @NonNull
  public final CircleImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivEditName;

  @NonNull
  public final ImageView ivFilterArrow;

  @NonNull
  public final ImageView ivFilterIcon;

  @NonNull
  public final LinearLayout llDeviceInfo;

  @NonNull
  public final LinearLayout llMoreSettings;

  @NonNull
  public final LinearLayout llSettingsGroup;

  @NonNull
  public final LinearLayout llUnbind;

  @NonNull
  public final LabelView lvFirmware;

  @NonNull
  public final LabelView lvManual;

  @NonNull
  public final ProgressBar pbFilter;

  @NonNull
  public final LinearLayout rowChildLock;

  @NonNull
  public final LinearLayout rowCycleAir;

  @NonNull
  public final LinearLayout rowPhotocatalyst;

  @NonNull
  public final LinearLayout rowRuntime;

  @NonNull
  public final LinearLayout rowShutdownTimer;

  @NonNull
  public final LinearLayout rowUv;

  @NonNull
  public final SlideSwitch switchChildLock;

  @NonNull
  public final SlideSwitch switchCycleAir;

  @NonNull
  public final SlideSwitch switchPhotocatalyst;

  @NonNull
  public final SlideSwitch switchUv;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final TextView tvCopyInfo;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvDeviceMac;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceWifi;

  @NonNull
  public final TextView tvFilterDesc;

  @NonNull
  public final TextView tvFilterPercent;

  @NonNull
  public final TextView tvFilterTitle;

  @NonNull
  public final TextView tvRuntimeValue;

  @NonNull
  public final TextView tvShutdownValue;

  @NonNull
  public final TextView tvUnbind;

  @NonNull
  public final TextView tvUvDesc;

  @Bindable
  protected Object mTitleViewModel;

  /**
   * Parameters arrive in alphabetical field order, and the subclass casts each one from its
   * bindings slot. Adding a view therefore means changing this signature and the subclass's super
   * call together.
   */
  public ActivityAirPurifierSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clFilterLife, CircleImageView ivDeviceIcon,
      ImageView ivEditName, ImageView ivFilterArrow, ImageView ivFilterIcon,
      LinearLayout llDeviceInfo, LinearLayout llMoreSettings, LinearLayout llSettingsGroup,
      LinearLayout llUnbind, LabelView lvFirmware, LabelView lvManual, ProgressBar pbFilter,
      LinearLayout rowChildLock, LinearLayout rowCycleAir, LinearLayout rowPhotocatalyst,
      LinearLayout rowRuntime, LinearLayout rowShutdownTimer, LinearLayout rowUv,
      SlideSwitch switchChildLock, SlideSwitch switchCycleAir, SlideSwitch switchPhotocatalyst,
      SlideSwitch switchUv, TitleView titleview, TextView tvCopyInfo, TextView tvDeviceId,
      TextView tvDeviceMac, TextView tvDeviceModel, TextView tvDeviceName, TextView tvDeviceWifi,
      TextView tvFilterDesc, TextView tvFilterPercent, TextView tvFilterTitle,
      TextView tvRuntimeValue, TextView tvShutdownValue, TextView tvUnbind, TextView tvUvDesc) {
    // _localFieldCount tells the base class how many observable slots to track; the subclass in
    // this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clFilterLife = clFilterLife;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivEditName = ivEditName;
    this.ivFilterArrow = ivFilterArrow;
    this.ivFilterIcon = ivFilterIcon;
    this.llDeviceInfo = llDeviceInfo;
    this.llMoreSettings = llMoreSettings;
    this.llSettingsGroup = llSettingsGroup;
    this.llUnbind = llUnbind;
    this.lvFirmware = lvFirmware;
    this.lvManual = lvManual;
    this.pbFilter = pbFilter;
    this.rowChildLock = rowChildLock;
    this.rowCycleAir = rowCycleAir;
    this.rowPhotocatalyst = rowPhotocatalyst;
    this.rowRuntime = rowRuntime;
    this.rowShutdownTimer = rowShutdownTimer;
    this.rowUv = rowUv;
    this.switchChildLock = switchChildLock;
    this.switchCycleAir = switchCycleAir;
    this.switchPhotocatalyst = switchPhotocatalyst;
    this.switchUv = switchUv;
    this.titleview = titleview;
    this.tvCopyInfo = tvCopyInfo;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceModel = tvDeviceModel;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceWifi = tvDeviceWifi;
    this.tvFilterDesc = tvFilterDesc;
    this.tvFilterPercent = tvFilterPercent;
    this.tvFilterTitle = tvFilterTitle;
    this.tvRuntimeValue = tvRuntimeValue;
    this.tvShutdownValue = tvShutdownValue;
    this.tvUnbind = tvUnbind;
    this.tvUvDesc = tvUvDesc;
  }

  /**
   * Implemented by the subclass, which decides whether storing the model also schedules a rebind.
   */
  public abstract void setTitleViewModel(@Nullable Object titleViewModel);

  @Nullable
  public Object getTitleViewModel() {
    return mTitleViewModel;
  }

  @NonNull
  public static ActivityAirPurifierSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAirPurifierSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAirPurifierSettingBinding bind(@NonNull View view) {
    // Binds a view tree that is already inflated, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAirPurifierSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type for this layout id, and root and attachToRoot are
    // passed straight to inflation.
    return ViewDataBinding.<ActivityAirPurifierSettingBinding>inflateInternal(inflater, R.layout.activity_air_purifier_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAirPurifierSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityAirPurifierSettingBinding>inflateInternal(inflater, R.layout.activity_air_purifier_setting, null, false, component);
  }

  @Deprecated
  public static ActivityAirPurifierSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout id, then narrows the result to this
    // type.
    return (ActivityAirPurifierSettingBinding)bind(component, view, R.layout.activity_air_purifier_setting);
  }
}
