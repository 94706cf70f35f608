package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.device.bind_success.DeviceBindSuccessViewModel;
import com.quatator.robotlife.widget.TitleView;

/**
 * Binding for activity_device_bind_success: the device picture and the name field with its clear
 * icon and next button, bound to a DeviceBindSuccessViewModel.
 */
public abstract class ActivityDeviceBindSuccessBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TitleView titleview;

  /**
   * Written only through setViewmodel in a subclass. It stays null until that is called.
   */
  @Bindable
  protected DeviceBindSuccessViewModel mViewmodel;

  /**
   * Parameters follow the field order, alphabetical by name. An implementation must pass its slots
   * in the same order.
   */
  public ActivityDeviceBindSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, ImageView ivPic, TitleView titleview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.ivPic = ivPic;
    this.titleview = titleview;
  }

  /**
   * Returns null until setViewmodel has been called.
   */
  @Nullable
  public DeviceBindSuccessViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * The subclass decides whether setting it marks bindings dirty and schedules a rebind.
   */
  public abstract void setViewmodel(@Nullable DeviceBindSuccessViewModel viewmodel);

  @NonNull
  public static ActivityDeviceBindSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceBindSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceBindSuccessBinding>inflateInternal(inflater, R.layout.activity_device_bind_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceBindSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceBindSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceBindSuccessBinding>inflateInternal(inflater, R.layout.activity_device_bind_success, null, false, component);
  }

  public static ActivityDeviceBindSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceBindSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_device_bind_success, or the cast fails.
    return (ActivityDeviceBindSuccessBinding)bind(component, view, R.layout.activity_device_bind_success);
  }
}
