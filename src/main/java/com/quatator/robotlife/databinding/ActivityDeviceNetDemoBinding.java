/*
 * Holds typed references to the views of the activity_device_net_demo layout and offers the static
 * ways to get an instance. Each inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id. Each bind overload ends in ViewDataBinding.bind on a view that is already inflated.
 * Where no component is given, DataBindingUtil's default component is used. A subclass finds the
 * views and passes them to the constructor, which keeps them in final fields.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public abstract class ActivityDeviceNetDemoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBlueConnect;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final EditText etHost;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvStatus;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
   * observable fields. Each view argument is stored as given.
   */
  public ActivityDeviceNetDemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBlueConnect, Button btnClear, Button btnConnect, EditText etHost, EditText etUrl,
      TextView tvResult, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBlueConnect = btnBlueConnect;
    this.btnClear = btnClear;
    this.btnConnect = btnConnect;
    this.etHost = etHost;
    this.etUrl = etUrl;
    this.tvResult = tvResult;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ActivityDeviceNetDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceNetDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceNetDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class inflateInternal builds, and the result is returned
    // as this abstract type.
    return ViewDataBinding.<ActivityDeviceNetDemoBinding>inflateInternal(inflater, R.layout.activity_device_net_demo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceNetDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceNetDemoBinding>inflateInternal(inflater, R.layout.activity_device_net_demo, null, false, component);
  }

  public static ActivityDeviceNetDemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceNetDemoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type; a view from another layout would give another binding class,
    // and the cast would fail.
    return (ActivityDeviceNetDemoBinding)bind(component, view, R.layout.activity_device_net_demo);
  }
}
