/*
 * Gives typed access to the views of the activity_bind_sweep_robot layout: a loading layout, a
 * recycler list and a title view. Every static bind and inflate overload ends in either the base
 * class bind or inflateInternal with that layout id and casts the result to this type. When the
 * caller gives no component, the default one from DataBindingUtil is used. A concrete subclass
 * looks up the views and passes them in through the constructor.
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

import com.quatator.library.base.LoadingLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityBindSweepRobotBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleView titleview;

  /**
   * Takes views the subclass has already found; the local field count goes unchanged to the base
   * class, which sizes its observer slots from it.
   */
  public ActivityBindSweepRobotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loadingLayout, RecyclerView rvList, TitleView titleview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.rvList = rvList;
    this.titleview = titleview;
  }

  public static ActivityBindSweepRobotBinding bind(@NonNull View view) {
    // The default component is whatever was last set on DataBindingUtil, which is null if none was
    // set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindSweepRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindSweepRobotBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id lets the base bind check that the view really comes from this layout before
    // the cast.
    return (ActivityBindSweepRobotBinding)bind(bindingComponent, view, R.layout.activity_bind_sweep_robot);
  }

  @Deprecated
  @NonNull
  public static ActivityBindSweepRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityBindSweepRobotBinding)inflateInternal(inflater, R.layout.activity_bind_sweep_robot, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindSweepRobotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindSweepRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and the
    // caller must add it to a hierarchy.
    return (ActivityBindSweepRobotBinding)inflateInternal(inflater, R.layout.activity_bind_sweep_robot, null, false, component);
  }
}
