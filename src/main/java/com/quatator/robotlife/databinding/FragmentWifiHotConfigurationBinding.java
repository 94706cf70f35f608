/*
 * Exposes the sixteen views of the fragment_wifi_hot_configuration layout and a
 * DeviceBindProcessViewModel slot, together with the static factories for that layout. Inflate
 * overloads funnel into inflateInternal with R.layout.fragment_wifi_hot_configuration, and bind
 * overloads funnel into ViewDataBinding.bind with the same id;
 * DataBindingUtil.getDefaultComponent() is substituted when no component is given. The subclass
 * passes each view from its bindings array into the constructor in the parameter order declared
 * here, so that order and the field list must change together.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.device.bind_process.DeviceBindProcessViewModel;
import com.quatator.robotlife.widget.HorizontalProgressBarWithNumber;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.SampleVideo;
import com.quatator.robotlife.widget.TitleView;

public abstract class FragmentWifiHotConfigurationBinding extends ViewDataBinding {
  @NonNull
  public final MediumButton btnConnect;

  @NonNull
  public final MediumButton btnNext;

  @NonNull
  public final MediumButton btnProblem;

  @NonNull
  public final ImageView ivDeviceLoading;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivSorf1;

  @NonNull
  public final ImageView ivSorf2;

  @NonNull
  public final SampleVideo spVideo;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final TextView tvDeviceInitTime;

  @NonNull
  public final TextView tvDeviceInitTips;

  @NonNull
  public final MediumTextView tvStep;

  @NonNull
  public final TextView tvStep1Desc;

  @NonNull
  public final TextView tvStep2DescStart;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final HorizontalProgressBarWithNumber vProgress;

  /**
   * Protected so the subclass's setViewmodel can write it; getViewmodel returns whatever was last
   * stored, or null before any call.
   */
  @Bindable
  protected DeviceBindProcessViewModel mViewmodel;

  /**
   * The argument order must match the casts in the subclass. Swapping two views of the same type,
   * such as ivSorf1 and ivSorf2, would still compile but would bind the wrong widgets.
   */
  public FragmentWifiHotConfigurationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MediumButton btnConnect, MediumButton btnNext, MediumButton btnProblem,
      ImageView ivDeviceLoading, ImageView ivPic, ImageView ivSorf1, ImageView ivSorf2,
      SampleVideo spVideo, TitleView titleview, TextView tvDeviceInitTime,
      TextView tvDeviceInitTips, MediumTextView tvStep, TextView tvStep1Desc,
      TextView tvStep2DescStart, TextView tvTips, HorizontalProgressBarWithNumber vProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConnect = btnConnect;
    this.btnNext = btnNext;
    this.btnProblem = btnProblem;
    this.ivDeviceLoading = ivDeviceLoading;
    this.ivPic = ivPic;
    this.ivSorf1 = ivSorf1;
    this.ivSorf2 = ivSorf2;
    this.spVideo = spVideo;
    this.titleview = titleview;
    this.tvDeviceInitTime = tvDeviceInitTime;
    this.tvDeviceInitTips = tvDeviceInitTips;
    this.tvStep = tvStep;
    this.tvStep1Desc = tvStep1Desc;
    this.tvStep2DescStart = tvStep2DescStart;
    this.tvTips = tvTips;
    this.vProgress = vProgress;
  }

  /**
   * The implementation decides whether storing a model also schedules a rebind.
   */
  public abstract void setViewmodel(@Nullable DeviceBindProcessViewModel viewmodel);

  @Nullable
  public DeviceBindProcessViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only lends its
   * layout parameters.
   */
  @NonNull
  public static FragmentWifiHotConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as passing a null parent with attachToRoot false.
   */
  @NonNull
  public static FragmentWifiHotConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWifiHotConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWifiHotConfigurationBinding>inflateInternal(inflater, R.layout.fragment_wifi_hot_configuration, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentWifiHotConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWifiHotConfigurationBinding>inflateInternal(inflater, R.layout.fragment_wifi_hot_configuration, null, false, component);
  }

  /**
   * For a view already inflated from this layout; uses the default component.
   */
  public static FragmentWifiHotConfigurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWifiHotConfigurationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding.
    return (FragmentWifiHotConfigurationBinding)bind(component, view, R.layout.fragment_wifi_hot_configuration);
  }
}
