package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

/**
 * Binding for fragment_bluetooth_search: the search animation and the found-device area. It
 * declares no variables.
 */
public abstract class FragmentBluetoothSearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bluetoothDeviceLayout;

  @NonNull
  public final LinearLayout bluetoothSearchLayout;

  @NonNull
  public final ImageView mImgSnow;

  @NonNull
  public final ImageView mSearch;

  @NonNull
  public final TextView tvConnectTips;

  /**
   * Parameters follow the field order, alphabetical by name. An implementation must pass its slots
   * in the same order.
   */
  public FragmentBluetoothSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bluetoothDeviceLayout, LinearLayout bluetoothSearchLayout, ImageView mImgSnow,
      ImageView mSearch, TextView tvConnectTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bluetoothDeviceLayout = bluetoothDeviceLayout;
    this.bluetoothSearchLayout = bluetoothSearchLayout;
    this.mImgSnow = mImgSnow;
    this.mSearch = mSearch;
    this.tvConnectTips = tvConnectTips;
  }

  @NonNull
  public static FragmentBluetoothSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBluetoothSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBluetoothSearchBinding>inflateInternal(inflater, R.layout.fragment_bluetooth_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBluetoothSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBluetoothSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBluetoothSearchBinding>inflateInternal(inflater, R.layout.fragment_bluetooth_search, null, false, component);
  }

  public static FragmentBluetoothSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBluetoothSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_bluetooth_search, or the cast fails.
    return (FragmentBluetoothSearchBinding)bind(component, view, R.layout.fragment_bluetooth_search);
  }
}
