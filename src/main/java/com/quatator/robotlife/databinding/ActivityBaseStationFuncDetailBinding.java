/*
 * Holds typed references to the views of the base station function detail layout and offers static
 * ways to inflate that layout or to attach to a view tree that already exists. Each inflate or
 * bind path ends in ViewDataBinding, which builds the concrete subclass and passes the found views
 * into the constructor, where each is stored in a final field. The class declares no bindable
 * variable, so callers only read these views and push nothing into them through this binding.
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
import com.quatator.robotlife.widget.SlideSwitch;

public abstract class ActivityBaseStationFuncDetailBinding extends ViewDataBinding {
  @NonNull
  public final SlideSwitch cleaningLiquid;

  @NonNull
  public final LinearLayout cleaningLiquidFrame;

  @NonNull
  public final LinearLayout llCleanInterval;

  @NonNull
  public final LinearLayout llDryTime;

  @NonNull
  public final LinearLayout llDustCollection;

  @NonNull
  public final LinearLayout llMopTemp;

  @NonNull
  public final LinearLayout sterilizationFrame;

  @NonNull
  public final SlideSwitch sterilizationSwitch;

  @NonNull
  public final TextView tvCleanIntervalDesc;

  @NonNull
  public final TextView tvCleaningLiquidDesc;

  @NonNull
  public final TextView tvDryTimeDesc;

  @NonNull
  public final TextView tvDustCollectionDesc;

  @NonNull
  public final TextView tvDustCollectionTypeDesc;

  @NonNull
  public final TextView tvMopTempDesc;

  @NonNull
  public final TextView tvWashMopDesc;

  @NonNull
  public final TextView tvWashMopFrequencyDesc;

  /**
   * Each view is assigned to the field of the same name, in the order the fields are declared. A
   * subclass must pass them in exactly this order. Several parameters share a type (two
   * SlideSwitch, six LinearLayout, eight TextView), so a swapped pair would still compile but
   * would point a field at the wrong view.
   */
  public ActivityBaseStationFuncDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SlideSwitch cleaningLiquid, LinearLayout cleaningLiquidFrame,
      LinearLayout llCleanInterval, LinearLayout llDryTime, LinearLayout llDustCollection,
      LinearLayout llMopTemp, LinearLayout sterilizationFrame, SlideSwitch sterilizationSwitch,
      TextView tvCleanIntervalDesc, TextView tvCleaningLiquidDesc, TextView tvDryTimeDesc,
      TextView tvDustCollectionDesc, TextView tvDustCollectionTypeDesc, TextView tvMopTempDesc,
      TextView tvWashMopDesc, TextView tvWashMopFrequencyDesc) {
    // _localFieldCount tells the base class how many observed fields to track. The subclass in
    // this document passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cleaningLiquid = cleaningLiquid;
    this.cleaningLiquidFrame = cleaningLiquidFrame;
    this.llCleanInterval = llCleanInterval;
    this.llDryTime = llDryTime;
    this.llDustCollection = llDustCollection;
    this.llMopTemp = llMopTemp;
    this.sterilizationFrame = sterilizationFrame;
    this.sterilizationSwitch = sterilizationSwitch;
    this.tvCleanIntervalDesc = tvCleanIntervalDesc;
    this.tvCleaningLiquidDesc = tvCleaningLiquidDesc;
    this.tvDryTimeDesc = tvDryTimeDesc;
    this.tvDustCollectionDesc = tvDustCollectionDesc;
    this.tvDustCollectionTypeDesc = tvDustCollectionTypeDesc;
    this.tvMopTempDesc = tvMopTempDesc;
    this.tvWashMopDesc = tvWashMopDesc;
    this.tvWashMopFrequencyDesc = tvWashMopFrequencyDesc;
  }

  @NonNull
  public static ActivityBaseStationFuncDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Picks up the process-wide default component and goes through the overload below. The result
    // has no parent and is not attached to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaseStationFuncDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated tree stands alone. The caller must add
    // getRoot() to the screen itself, for example with setContentView.
    return ViewDataBinding.<ActivityBaseStationFuncDetailBinding>inflateInternal(inflater, R.layout.activity_base_station_func_detail, null, false, component);
  }

  @NonNull
  public static ActivityBaseStationFuncDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same default-component delegation, keeping the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaseStationFuncDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root. Otherwise root only supplies layout
    // params for the top view.
    return ViewDataBinding.<ActivityBaseStationFuncDetailBinding>inflateInternal(inflater, R.layout.activity_base_station_func_detail, root, attachToRoot, component);
  }

  public static ActivityBaseStationFuncDetailBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout, this wraps it without inflating
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseStationFuncDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from activity_base_station_func_detail, because the
    // lookup is keyed on that layout id.
    return (ActivityBaseStationFuncDetailBinding)bind(component, view, R.layout.activity_base_station_func_detail);
  }
}
