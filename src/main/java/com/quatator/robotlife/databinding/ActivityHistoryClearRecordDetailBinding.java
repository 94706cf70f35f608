/*
 * Holds typed view references for the clear-record detail layout and the static ways to obtain a
 * binding for it. The twelve final fields cover a title view, a loading layout, a map surface
 * view, a bottom panel with date, time and area text, a divider view and a loading container. The
 * constructor stores them exactly as given. Inflation goes through inflateInternal with
 * R.layout.activity_history_clear_record_detail, and bind returns the binding for a view already
 * inflated from that layout. Overloads without a component argument use DataBindingUtil's default
 * component.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.library.base.LoadingLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.RobotMapSurfaceView;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityHistoryClearRecordDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final LinearLayout llLoadingContainer;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RobotMapSurfaceView rvMap;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final MediumTextView tvClearArea;

  @NonNull
  public final TextView tvClearAreaDesc;

  @NonNull
  public final TextView tvClearDate;

  @NonNull
  public final MediumTextView tvClearTime;

  @NonNull
  public final TextView tvClearTimeDesc;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final View vLine;

  /**
   * Parameters come in alphabetical field order, not layout order; the Impl supplies each from its
   * own bindings slot, for example clBottom from slot 4.
   */
  public ActivityHistoryClearRecordDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBottom, LinearLayout llLoadingContainer,
      LoadingLayout loadingLayout, RobotMapSurfaceView rvMap, TitleView titleview,
      MediumTextView tvClearArea, TextView tvClearAreaDesc, TextView tvClearDate,
      MediumTextView tvClearTime, TextView tvClearTimeDesc, TextView tvLoading, View vLine) {
    // The parent receives the field count; the Impl passes 0 because nothing in this layout is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.llLoadingContainer = llLoadingContainer;
    this.loadingLayout = loadingLayout;
    this.rvMap = rvMap;
    this.titleview = titleview;
    this.tvClearArea = tvClearArea;
    this.tvClearAreaDesc = tvClearAreaDesc;
    this.tvClearDate = tvClearDate;
    this.tvClearTime = tvClearTime;
    this.tvClearTimeDesc = tvClearTimeDesc;
    this.tvLoading = tvLoading;
    this.vLine = vLine;
  }

  @NonNull
  public static ActivityHistoryClearRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHistoryClearRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHistoryClearRecordDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // As with LayoutInflater.inflate, root supplies layout parameters and attachToRoot decides
    // whether the inflated view is added to it.
    return ViewDataBinding.<ActivityHistoryClearRecordDetailBinding>inflateInternal(inflater, R.layout.activity_history_clear_record_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHistoryClearRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated root detached.
    return ViewDataBinding.<ActivityHistoryClearRecordDetailBinding>inflateInternal(inflater, R.layout.activity_history_clear_record_detail, null, false, component);
  }

  public static ActivityHistoryClearRecordDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryClearRecordDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout; a binding of another type fails the cast.
    return (ActivityHistoryClearRecordDetailBinding)bind(component, view, R.layout.activity_history_clear_record_detail);
  }
}
