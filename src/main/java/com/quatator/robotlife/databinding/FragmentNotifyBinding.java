/*
 * Holds references to the four views of the fragment_notify layout: the title TextView, ivSetting,
 * a TabLayout and a ViewPager; it declares no bound variables. The inflate and bind overloads
 * follow the same path as the other bindings: the short forms pass
 * DataBindingUtil.getDefaultComponent() to deprecated forms, which call inflateInternal or bind
 * with R.layout.fragment_notify.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quatator.robotlife.R;

public abstract class FragmentNotifyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Stores each view unchanged; the parameter order must match the order of the casts in
   * FragmentNotifyBindingImpl.
   */
  public FragmentNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSetting, TabLayout tablayout, TextView title, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSetting = ivSetting;
    this.tablayout = tablayout;
    this.title = title;
    this.viewpager = viewpager;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root.
   */
  @NonNull
  public static FragmentNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotifyBinding>inflateInternal(inflater, R.layout.fragment_notify, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNotifyBinding>inflateInternal(inflater, R.layout.fragment_notify, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_notify layout.
   */
  public static FragmentNotifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotifyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNotifyBinding)bind(component, view, R.layout.fragment_notify);
  }
}
