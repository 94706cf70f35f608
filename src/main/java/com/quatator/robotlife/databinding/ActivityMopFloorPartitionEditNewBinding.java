/*
 * Holds typed references to the eight child views of the activity_mop_floor_partition_edit_new
 * layout, whose map view is a MapEditSettingSurface, next to a TouchDragLineView, buttons and
 * status views. The static inflate and bind methods build the concrete binding through
 * ViewDataBinding and DataBindingUtil; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the ones that take it. Each field is assigned once in
 * the constructor and is final afterwards.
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
import com.quatator.robotlife.widget.MapEditSettingSurface;
import com.quatator.robotlife.widget.TitleView;
import com.quatator.robotlife.widget.drag.TouchDragLineView;

/**
 * Abstract so that the library's inflate and bind paths can return the subclass that locates the
 * views and hands them to the constructor.
 */
public abstract class ActivityMopFloorPartitionEditNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final LinearLayout changeLayout;

  @NonNull
  public final TouchDragLineView dividerView;

  /**
   * Typed as MapEditSettingSurface, so a layout whose rm_view is another class fails at the cast
   * in the subclass.
   */
  @NonNull
  public final MapEditSettingSurface rmView;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TitleView titleView;

  public ActivityMopFloorPartitionEditNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, TextView btnSave, LinearLayout changeLayout,
      TouchDragLineView dividerView, MapEditSettingSurface rmView, LinearLayout statusLayout,
      TextView textTip, TitleView titleView) {
    // The local field count sizes the base class's observer tracking; the subclass passes 0.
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
  public static ActivityMopFloorPartitionEditNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which may be null when the application never set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMopFloorPartitionEditNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the _new layout resource and returns the binding for its root; when attachToRoot is
    // false, root is used only for layout params.
    return ViewDataBinding.<ActivityMopFloorPartitionEditNewBinding>inflateInternal(inflater, R.layout.activity_mop_floor_partition_edit_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMopFloorPartitionEditNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMopFloorPartitionEditNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, so the caller has to add it
    // to a view hierarchy.
    return ViewDataBinding.<ActivityMopFloorPartitionEditNewBinding>inflateInternal(inflater, R.layout.activity_mop_floor_partition_edit_new, null, false, component);
  }

  public static ActivityMopFloorPartitionEditNewBinding bind(@NonNull View view) {
    // Builds a binding around a view that was inflated elsewhere instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMopFloorPartitionEditNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding class, so the view must be the root of the _new layout for
    // the cast to succeed.
    return (ActivityMopFloorPartitionEditNewBinding)bind(component, view, R.layout.activity_mop_floor_partition_edit_new);
  }
}
