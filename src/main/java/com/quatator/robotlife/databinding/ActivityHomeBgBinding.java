/*
 * Gives typed access to the two views of the activity_home_bg layout: a RecyclerView in clList and
 * a TitleView in titleview. The inflate overloads without a component add DataBindingUtil's
 * default component. Through the component overloads they call ViewDataBinding.inflateInternal
 * with this layout's id, and bind wraps an already inflated view in the same way.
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
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityHomeBgBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView clList;

  @NonNull
  public final TitleView titleview;

  /**
   * Stores the two views exactly as passed; the subclass supplies clList first and titleview
   * second.
   */
  public ActivityHomeBgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView clList, TitleView titleview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clList = clList;
    this.titleview = titleview;
  }

  /**
   * Inflates with no parent and with attachToRoot as false.
   */
  @NonNull
  public static ActivityHomeBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBgBinding>inflateInternal(inflater, R.layout.activity_home_bg, null, false, component);
  }

  /**
   * Passes root and attachToRoot through unchanged.
   */
  @NonNull
  public static ActivityHomeBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBgBinding>inflateInternal(inflater, R.layout.activity_home_bg, root, attachToRoot, component);
  }

  public static ActivityHomeBgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result to this type, using the activity_home_bg layout id.
   */
  @Deprecated
  public static ActivityHomeBgBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeBgBinding)bind(component, view, R.layout.activity_home_bg);
  }
}
