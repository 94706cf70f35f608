package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.TitleView;

/**
 * Binding for activity_device_bind_process: the title bar above the bind steps. It declares no
 * variables.
 */
public abstract class ActivityDeviceBindProcessBinding extends ViewDataBinding {
  @NonNull
  public final TitleView titleview;

  /**
   * Parameters follow the field order, alphabetical by name. An implementation must pass its slots
   * in the same order.
   */
  public ActivityDeviceBindProcessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleView titleview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleview = titleview;
  }

  @NonNull
  public static ActivityDeviceBindProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceBindProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceBindProcessBinding>inflateInternal(inflater, R.layout.activity_device_bind_process, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceBindProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceBindProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceBindProcessBinding>inflateInternal(inflater, R.layout.activity_device_bind_process, null, false, component);
  }

  public static ActivityDeviceBindProcessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceBindProcessBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_device_bind_process, or the cast fails.
    return (ActivityDeviceBindProcessBinding)bind(component, view, R.layout.activity_device_bind_process);
  }
}
