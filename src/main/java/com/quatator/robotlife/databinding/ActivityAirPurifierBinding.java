/*
 * Declares the view references and factory methods for the activity_air_purifier layout. Each
 * public field holds one view from that layout and is assigned once in the constructor, which a
 * concrete subclass calls after locating the views. The only bindable value is a Device kept in
 * mDevice; storing it is left abstract, while getDevice returns what is held. Every static inflate
 * and bind method ends in ViewDataBinding.inflateInternal or bind with the same layout resource.
 * They differ only in the parent view, whether to attach, and which binding component is used.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;
import com.quatator.robotlife.device.Device;
import com.quatator.robotlife.widget.SlideSwitch;
import com.quatator.robotlife.widget.SubTitleView;
import com.quatator.robotlife.widget.TextImageView;

public abstract class ActivityAirPurifierBinding extends ViewDataBinding {
  /**
   * The view fields are final and annotated non-null. They reference views of the inflated layout
   * and are assigned only by the constructor.
   */
  @NonNull
  public final View autoIconHolder;

  @NonNull
  public final LinearLayout btnPower;

  @NonNull
  public final ConstraintLayout btnSleep;

  @NonNull
  public final ConstraintLayout btnTurbo;

  @NonNull
  public final ConstraintLayout clMode;

  @NonNull
  public final LinearLayout clSwitch;

  @NonNull
  public final SlideSwitch cycleAirSwitch;

  @NonNull
  public final LinearLayout deviceFaultFrame;

  @NonNull
  public final ImageView ivAutoIcon;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final LinearLayout ivFilterArrow;

  @NonNull
  public final ImageView ivIconSpin360;

  @NonNull
  public final ImageView ivLightIcon;

  @NonNull
  public final ImageView ivSleepIcon;

  @NonNull
  public final ConstraintLayout layoutAirQuality;

  @NonNull
  public final LinearLayout layoutFilterSummary;

  @NonNull
  public final ConstraintLayout layoutHeaderInfo;

  @NonNull
  public final LinearLayout layoutPmValue;

  @NonNull
  public final LinearLayout layoutTvocValue;

  @NonNull
  public final ConstraintLayout layoutWindHeader;

  @NonNull
  public final ConstraintLayout layoutWindSteps;

  @NonNull
  public final ConstraintLayout llLight;

  @NonNull
  public final ConstraintLayout llMode;

  @NonNull
  public final ConstraintLayout llSpin360;

  @NonNull
  public final RecyclerView rvDeviceFault;

  @NonNull
  public final View sleepIconHolder;

  @NonNull
  public final SlideSwitch switchLight;

  @NonNull
  public final SubTitleView title;

  @NonNull
  public final TextView tvAutoText;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvFilterPercent;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLightLabel;

  @NonNull
  public final TextImageView tvSecondItem;

  @NonNull
  public final TextView tvSleepText;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextImageView tvWaterClear;

  @NonNull
  public final TextView tvWindTitle;

  @NonNull
  public final TextView tvWindValue;

  @NonNull
  public final View viewValueDivider;

  /**
   * windStep1 through windStep6 are six separate TextView fields rather than an array, so code
   * that touches all of them must name each one.
   */
  @NonNull
  public final TextView windStep1;

  @NonNull
  public final TextView windStep2;

  @NonNull
  public final TextView windStep3;

  @NonNull
  public final TextView windStep4;

  @NonNull
  public final TextView windStep5;

  @NonNull
  public final TextView windStep6;

  @Bindable
  protected Device mDevice;

  /**
   * _localFieldCount is passed straight to ViewDataBinding as the number of observed local fields.
   * Every other argument is a view stored in the field of the same name, so callers must supply
   * them in exactly this parameter order.
   */
  public ActivityAirPurifierBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View autoIconHolder, LinearLayout btnPower, ConstraintLayout btnSleep,
      ConstraintLayout btnTurbo, ConstraintLayout clMode, LinearLayout clSwitch,
      SlideSwitch cycleAirSwitch, LinearLayout deviceFaultFrame, ImageView ivAutoIcon,
      ImageView ivDeviceImage, LinearLayout ivFilterArrow, ImageView ivIconSpin360,
      ImageView ivLightIcon, ImageView ivSleepIcon, ConstraintLayout layoutAirQuality,
      LinearLayout layoutFilterSummary, ConstraintLayout layoutHeaderInfo,
      LinearLayout layoutPmValue, LinearLayout layoutTvocValue, ConstraintLayout layoutWindHeader,
      ConstraintLayout layoutWindSteps, ConstraintLayout llLight, ConstraintLayout llMode,
      ConstraintLayout llSpin360, RecyclerView rvDeviceFault, View sleepIconHolder,
      SlideSwitch switchLight, SubTitleView title, TextView tvAutoText, TextView tvDeviceStatus,
      TextView tvFilterPercent, TextView tvLevel, TextView tvLightLabel,
      TextImageView tvSecondItem, TextView tvSleepText, TextView tvValue, TextImageView tvWaterClear,
      TextView tvWindTitle, TextView tvWindValue, View viewValueDivider, TextView windStep1,
      TextView windStep2, TextView windStep3, TextView windStep4, TextView windStep5,
      TextView windStep6) {
    // The superclass constructor has to run first. The assignments after it only copy the given
    // references.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoIconHolder = autoIconHolder;
    this.btnPower = btnPower;
    this.btnSleep = btnSleep;
    this.btnTurbo = btnTurbo;
    this.clMode = clMode;
    this.clSwitch = clSwitch;
    this.cycleAirSwitch = cycleAirSwitch;
    this.deviceFaultFrame = deviceFaultFrame;
    this.ivAutoIcon = ivAutoIcon;
    this.ivDeviceImage = ivDeviceImage;
    this.ivFilterArrow = ivFilterArrow;
    this.ivIconSpin360 = ivIconSpin360;
    this.ivLightIcon = ivLightIcon;
    this.ivSleepIcon = ivSleepIcon;
    this.layoutAirQuality = layoutAirQuality;
    this.layoutFilterSummary = layoutFilterSummary;
    this.layoutHeaderInfo = layoutHeaderInfo;
    this.layoutPmValue = layoutPmValue;
    this.layoutTvocValue = layoutTvocValue;
    this.layoutWindHeader = layoutWindHeader;
    this.layoutWindSteps = layoutWindSteps;
    this.llLight = llLight;
    this.llMode = llMode;
    this.llSpin360 = llSpin360;
    this.rvDeviceFault = rvDeviceFault;
    this.sleepIconHolder = sleepIconHolder;
    this.switchLight = switchLight;
    this.title = title;
    this.tvAutoText = tvAutoText;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvFilterPercent = tvFilterPercent;
    this.tvLevel = tvLevel;
    this.tvLightLabel = tvLightLabel;
    this.tvSecondItem = tvSecondItem;
    this.tvSleepText = tvSleepText;
    this.tvValue = tvValue;
    this.tvWaterClear = tvWaterClear;
    this.tvWindTitle = tvWindTitle;
    this.tvWindValue = tvWindValue;
    this.viewValueDivider = viewValueDivider;
    this.windStep1 = windStep1;
    this.windStep2 = windStep2;
    this.windStep3 = windStep3;
    this.windStep4 = windStep4;
    this.windStep5 = windStep5;
    this.windStep6 = windStep6;
  }

  /**
   * Each implementation decides whether storing a device also marks the binding dirty or schedules
   * a rebind.
   */
  public abstract void setDevice(@Nullable Device device);

  @Nullable
  public Device getDevice() {
    // Returns null until a device has been stored, and afterwards whatever setDevice last stored.
    return mDevice;
  }

  @NonNull
  public static ActivityAirPurifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, which is null unless one has
    // been set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAirPurifierBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the new root view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAirPurifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityAirPurifierBinding>inflateInternal(inflater, R.layout.activity_air_purifier, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAirPurifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false means no container's layout parameters are applied.
    return ViewDataBinding.<ActivityAirPurifierBinding>inflateInternal(inflater, R.layout.activity_air_purifier, null, false, component);
  }

  public static ActivityAirPurifierBinding bind(@NonNull View view) {
    // Binds to a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAirPurifierBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from activity_air_purifier. Passing the layout id lets bind
    // pick the binding type for it.
    return (ActivityAirPurifierBinding)bind(component, view, R.layout.activity_air_purifier);
  }
}
