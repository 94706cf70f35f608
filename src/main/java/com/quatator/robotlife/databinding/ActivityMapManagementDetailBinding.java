/*
 * Exposes the three id-carrying views of the activity_map_management_detail layout as final
 * fields. It also offers static factories that either inflate that layout or wrap a view of it
 * that is already inflated. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_map_management_detail, and every bind overload ends in the library bind call
 * with the same layout id. The concrete object therefore comes from the data binding library, and
 * ActivityMapManagementDetailBindingImpl is the subclass here that fills the fields.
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

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.RobotMopMapSurfaceView;

public abstract class ActivityMapManagementDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llLoadingContainer;

  @NonNull
  public final RobotMopMapSurfaceView rvMap;

  @NonNull
  public final TextView tvLoading;

  /**
   * Only stores the views a subclass hands in; _localFieldCount goes straight to ViewDataBinding,
   * and the Impl passes 0 because it observes nothing.
   */
  public ActivityMapManagementDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llLoadingContainer, RobotMopMapSurfaceView rvMap, TextView tvLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLoadingContainer = llLoadingContainer;
    this.rvMap = rvMap;
    this.tvLoading = tvLoading;
  }

  @NonNull
  public static ActivityMapManagementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent() so that callers without a component still
    // reach the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMapManagementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMapManagementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapManagementDetailBinding>inflateInternal(inflater, R.layout.activity_map_management_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMapManagementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root's layout params are not
    // resolved against any parent.
    return ViewDataBinding.<ActivityMapManagementDetailBinding>inflateInternal(inflater, R.layout.activity_map_management_detail, null, false, component);
  }

  public static ActivityMapManagementDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapManagementDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_map_management_detail, because the library resolves
    // the binding by that layout id before the result is cast to this type.
    return (ActivityMapManagementDetailBinding)bind(component, view, R.layout.activity_map_management_detail);
  }
}
