/*
 * Holds typed references to the four views of the home list layout, with no data variables, and
 * offers static ways to obtain an instance. Overloads without a component use DataBindingUtil's
 * default component and forward to the deprecated ones, which inflate or bind
 * R.layout.activity_home_list through ViewDataBinding.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.base.LoadingLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityHomeListBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleView titleview;

  /**
   * Stores the view arguments as given; the subclass passes them in after mapping the layout's
   * ids.
   */
  public ActivityHomeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnAdd, LoadingLayout loading, RecyclerView rvList, TitleView titleview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.loading = loading;
    this.rvList = rvList;
    this.titleview = titleview;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root, and the returned binding still
   * refers to the layout's own views.
   */
  @NonNull
  public static ActivityHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeListBinding>inflateInternal(inflater, R.layout.activity_home_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeListBinding>inflateInternal(inflater, R.layout.activity_home_list, root, attachToRoot, component);
  }

  /**
   * Expects a view inflated from activity_home_list; the result of ViewDataBinding.bind is cast to
   * this type.
   */
  public static ActivityHomeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeListBinding)bind(component, view, R.layout.activity_home_list);
  }
}
