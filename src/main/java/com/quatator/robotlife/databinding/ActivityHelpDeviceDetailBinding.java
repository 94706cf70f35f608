/*
 * Declares typed references for the help device detail layout, a RecyclerView plus a nested
 * TitleBarBinding for the included title bar, along with static ways to obtain the binding. Every
 * inflate overload ends in inflateInternal with R.layout.activity_help_device_detail, and bind
 * looks up the binding by that same layout id. Overloads without a component argument fill in
 * DataBindingUtil's default component.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;

public abstract class ActivityHelpDeviceDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDetail;

  @NonNull
  public final TitleBarBinding titleBar;

  public ActivityHelpDeviceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDetail, TitleBarBinding titleBar) {
    // The parent receives the observed-field count; the Impl passes 1, for the title bar binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDetail = rvDetail;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityHelpDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHelpDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHelpDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpDeviceDetailBinding>inflateInternal(inflater, R.layout.activity_help_device_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHelpDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the returned root view has no parent
    // until the caller adds it.
    return ViewDataBinding.<ActivityHelpDeviceDetailBinding>inflateInternal(inflater, R.layout.activity_help_device_detail, null, false, component);
  }

  public static ActivityHelpDeviceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelpDeviceDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout; a view from another
    // layout fails the cast.
    return (ActivityHelpDeviceDetailBinding)bind(component, view, R.layout.activity_help_device_detail);
  }
}
