/*
 * Declares typed view fields for the base-station quick-settings dialog layout, together with the
 * static entry points that create a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.dialog_base_station_function_pager_quick, and the
 * overloads without a component parameter pass DataBindingUtil's default component. The bind
 * overloads wrap a view that has already been inflated instead of inflating a new one. The
 * constructor only stores the views it receives, so the subclass that builds the view array
 * decides which view ends up in which field.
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
import com.quatator.robotlife.widget.TextImageView;

public abstract class DialogBaseStationFunctionPagerQuickBinding extends ViewDataBinding {
  @NonNull
  public final TextImageView icMopAirDrying;

  @NonNull
  public final LinearLayout llBaseStationSetting;

  @NonNull
  public final LinearLayout llCleanInterval;

  @NonNull
  public final LinearLayout llDryTime;

  @NonNull
  public final LinearLayout llDustCollection;

  @NonNull
  public final LinearLayout llMopTemp;

  @NonNull
  public final TextView tvCleanIntervalDesc;

  @NonNull
  public final TextView tvDryTimeDesc;

  @NonNull
  public final TextView tvDustCollectionDesc;

  @NonNull
  public final TextView tvMopTempDesc;

  /**
   * The view arguments arrive already cast to their field types. _localFieldCount is the number of
   * observable fields the base class tracks.
   */
  public DialogBaseStationFunctionPagerQuickBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextImageView icMopAirDrying, LinearLayout llBaseStationSetting,
      LinearLayout llCleanInterval, LinearLayout llDryTime, LinearLayout llDustCollection,
      LinearLayout llMopTemp, TextView tvCleanIntervalDesc, TextView tvDryTimeDesc,
      TextView tvDustCollectionDesc, TextView tvMopTempDesc) {
    // The base class must be set up first, because Java requires the super call before any field
    // assignment.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field is assigned exactly once here and is never reassigned, so callers can keep
    // references to these views for the binding's lifetime.
    this.icMopAirDrying = icMopAirDrying;
    this.llBaseStationSetting = llBaseStationSetting;
    this.llCleanInterval = llCleanInterval;
    this.llDryTime = llDryTime;
    this.llDustCollection = llDustCollection;
    this.llMopTemp = llMopTemp;
    this.tvCleanIntervalDesc = tvCleanIntervalDesc;
    this.tvDryTimeDesc = tvDryTimeDesc;
    this.tvDustCollectionDesc = tvDustCollectionDesc;
    this.tvMopTempDesc = tvMopTempDesc;
  }

  @NonNull
  public static DialogBaseStationFunctionPagerQuickBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The default component is whatever was set through DataBindingUtil.setDefaultComponent, and
    // it may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBaseStationFunctionPagerQuickBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters to the inflated view; attachToRoot decides
    // whether the view is also added to that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBaseStationFunctionPagerQuickBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout resource and returns the binding that DataBindingUtil creates for it.
    return ViewDataBinding.<DialogBaseStationFunctionPagerQuickBinding>inflateInternal(inflater, R.layout.dialog_base_station_function_pager_quick, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogBaseStationFunctionPagerQuickBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot set to false, the new view has no parent and receives no
    // parent layout parameters.
    return ViewDataBinding.<DialogBaseStationFunctionPagerQuickBinding>inflateInternal(inflater, R.layout.dialog_base_station_function_pager_quick, null, false, component);
  }

  public static DialogBaseStationFunctionPagerQuickBinding bind(@NonNull View view) {
    // The view must be the root of a view tree inflated from this layout, since the lookup is
    // keyed on that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBaseStationFunctionPagerQuickBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind method returns the general ViewDataBinding type.
    return (DialogBaseStationFunctionPagerQuickBinding)bind(component, view, R.layout.dialog_base_station_function_pager_quick);
  }
}
