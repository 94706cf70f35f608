/*
 * Holds typed references to the eight child views of the activity_mop_floor_partition_edit layout,
 * including a MapEditSurfaceView and a TouchDragLineView, alongside the base ViewDataBinding
 * state. The static inflate and bind methods create or attach the binding through ViewDataBinding
 * and DataBindingUtil, and the overloads without a component forward to the ones that pass
 * DataBindingUtil.getDefaultComponent(). The fields are filled once through the constructor and
 * are final afterwards.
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
import com.quatator.robotlife.widget.MapEditSurfaceView;
import com.quatator.robotlife.widget.TitleView;
import com.quatator.robotlife.widget.drag.TouchDragLineView;

/**
 * Abstract so that inflateInternal and bind can return the concrete subclass, which resolves the
 * views and passes them to the constructor.
 */
public abstract class ActivityMopFloorPartitionEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final LinearLayout changeLayout;

  @NonNull
  public final TouchDragLineView dividerView;

  @NonNull
  public final MapEditSurfaceView rmView;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TitleView titleView;

  public ActivityMopFloorPartitionEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, TextView btnSave, LinearLayout changeLayout,
      TouchDragLineView dividerView, MapEditSurfaceView rmView, LinearLayout statusLayout,
      TextView textTip, TitleView titleView) {
    // The base class gets the root view and the number of observable local fields to track; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.changeLayout = changeLayout;
    this.dividerView = dividerView;
    this.rmView = rmView;
    this.statusLayout = statusLayout;
    this.textTip = textTip;
    this.titleView = titleView;
  }

  @NonNull
  public static ActivityMopFloorPartitionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMopFloorPartitionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding built for its root;
    // with attachToRoot false, root only supplies layout params and the caller must add the view
    // itself.
    return ViewDataBinding.<ActivityMopFloorPartitionEditBinding>inflateInternal(inflater, R.layout.activity_mop_floor_partition_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMopFloorPartitionEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMopFloorPartitionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns a root view with no layout params from a parent, not
    // attached anywhere.
    return ViewDataBinding.<ActivityMopFloorPartitionEditBinding>inflateInternal(inflater, R.layout.activity_mop_floor_partition_edit, null, false, component);
  }

  public static ActivityMopFloorPartitionEditBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMopFloorPartitionEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding class to build, so the view passed in must
    // be the root of this same layout or the cast can fail.
    return (ActivityMopFloorPartitionEditBinding)bind(component, view, R.layout.activity_mop_floor_partition_edit);
  }
}
