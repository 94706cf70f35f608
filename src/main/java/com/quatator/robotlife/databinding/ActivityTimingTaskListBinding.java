/*
 * Declares typed references to twelve views of the activity_timing_task_list layout, plus static
 * factories that inflate or wrap that layout. The inflate overloads funnel into
 * ViewDataBinding.inflateInternal and the bind overloads into ViewDataBinding.bind, both with
 * R.layout.activity_timing_task_list. The returned subclass's constructor fills the final fields,
 * and no variables or binding logic live here.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatator.library.base.LoadingLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityTimingTaskListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final MediumButton ivAdd;

  @NonNull
  public final LinearLayout llAddTimeTask;

  @NonNull
  public final FrameLayout llBottomBar;

  @NonNull
  public final LinearLayout llDeleteTask;

  @NonNull
  public final LinearLayout llTimeListEmpty;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final TextView tvDeleteTask;

  /**
   * Stores each view unchanged, in alphabetical field order. _localFieldCount goes to the
   * superclass, and the subclass shown passes 0.
   */
  public ActivityTimingTaskListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView emptyImage, TextView emptyText, MediumButton ivAdd,
      LinearLayout llAddTimeTask, FrameLayout llBottomBar, LinearLayout llDeleteTask,
      LinearLayout llTimeListEmpty, LoadingLayout loadingLayout, SmartRefreshLayout refresh,
      RecyclerView rvList, TitleView titleview, TextView tvDeleteTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.ivAdd = ivAdd;
    this.llAddTimeTask = llAddTimeTask;
    this.llBottomBar = llBottomBar;
    this.llDeleteTask = llDeleteTask;
    this.llTimeListEmpty = llTimeListEmpty;
    this.loadingLayout = loadingLayout;
    this.refresh = refresh;
    this.rvList = rvList;
    this.titleview = titleview;
    this.tvDeleteTask = tvDeleteTask;
  }

  @NonNull
  public static ActivityTimingTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTimingTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot as given, so the caller decides whether the tree is attached.
    // The default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimingTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. The layout id and the type argument decide what is inflated
    // and how the result is cast.
    return ViewDataBinding.<ActivityTimingTaskListBinding>inflateInternal(inflater, R.layout.activity_timing_task_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTimingTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTimingTaskListBinding>inflateInternal(inflater, R.layout.activity_timing_task_list, null, false, component);
  }

  /**
   * Wraps an existing view tree rather than inflating a new one, using the default component.
   */
  public static ActivityTimingTaskListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTimingTaskListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_timing_task_list.
    return (ActivityTimingTaskListBinding)bind(component, view, R.layout.activity_timing_task_list);
  }
}
