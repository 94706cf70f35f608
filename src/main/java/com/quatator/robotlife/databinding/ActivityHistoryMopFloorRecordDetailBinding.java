/*
 * Gives typed access to the thirty views of the activity_history_mop_floor_record_detail layout.
 * Among them are a mop map surface, text for cleaning date, time and area, status and level icons,
 * a low-battery block, a loading block and a device fault list. All inflate and bind overloads
 * follow one pattern: those without a component argument add DataBindingUtil's default component.
 * The component overloads then call ViewDataBinding.inflateInternal or bind with this layout's
 * resource id and cast the result to this type. Views reach the final fields only through the
 * constructor, which the concrete subclass calls once per binding.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.quatator.library.base.LoadingLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.RobotMopMapSurfaceView;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityHistoryMopFloorRecordDetailBinding extends ViewDataBinding {
  /**
   * Every view field is assigned once in the constructor and is final, so it keeps pointing at the
   * same view for the binding's lifetime.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final LinearLayout deviceFaultFrame;

  @NonNull
  public final ImageView ivCleanStatus;

  @NonNull
  public final ImageView ivSuctionLevel;

  @NonNull
  public final ImageView ivWaterLevel;

  @NonNull
  public final LinearLayout llCleanStatus;

  /**
   * Typed as CardView, unlike the LinearLayout fields beside it.
   */
  @NonNull
  public final CardView llDataDesc;

  @NonNull
  public final LinearLayout llLoadingContainer;

  @NonNull
  public final LinearLayout llLowBatteryEnd;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RecyclerView rvDeviceFault;

  /**
   * Typed as RobotMopMapSurfaceView; the RecyclerView of this layout is rvDeviceFault.
   */
  @NonNull
  public final RobotMopMapSurfaceView rvMap;

  @NonNull
  public final SuperTextView stvStep1;

  @NonNull
  public final TitleView titleview;

  /**
   * tvCleanArea, tvCleanTime, tvClearArea and tvClearTime are MediumTextView; the other tv fields
   * are plain TextView.
   */
  @NonNull
  public final MediumTextView tvCleanArea;

  @NonNull
  public final TextView tvCleanModel;

  @NonNull
  public final TextView tvCleanNum;

  @NonNull
  public final TextView tvCleanStatus;

  @NonNull
  public final MediumTextView tvCleanTime;

  @NonNull
  public final TextView tvCleanTimeDesc;

  @NonNull
  public final TextView tvCleanWay;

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
  public final TextView tvDivider;

  @NonNull
  public final TextView tvLoading;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vLine;

  /**
   * Takes the thirty views in alphabetical field order and stores each unchanged, passing
   * _localFieldCount straight to ViewDataBinding. Many parameters share the TextView type, so type
   * checks do not catch two of them being swapped by a caller.
   */
  public ActivityHistoryMopFloorRecordDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBottom, LinearLayout deviceFaultFrame,
      ImageView ivCleanStatus, ImageView ivSuctionLevel, ImageView ivWaterLevel,
      LinearLayout llCleanStatus, CardView llDataDesc, LinearLayout llLoadingContainer,
      LinearLayout llLowBatteryEnd, LoadingLayout loadingLayout, ProgressBar pbLoad,
      RecyclerView rvDeviceFault, RobotMopMapSurfaceView rvMap, SuperTextView stvStep1,
      TitleView titleview, MediumTextView tvCleanArea, TextView tvCleanModel, TextView tvCleanNum,
      TextView tvCleanStatus, MediumTextView tvCleanTime, TextView tvCleanTimeDesc,
      TextView tvCleanWay, MediumTextView tvClearArea, TextView tvClearAreaDesc,
      TextView tvClearDate, MediumTextView tvClearTime, TextView tvClearTimeDesc,
      TextView tvDivider, TextView tvLoading, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.deviceFaultFrame = deviceFaultFrame;
    this.ivCleanStatus = ivCleanStatus;
    this.ivSuctionLevel = ivSuctionLevel;
    this.ivWaterLevel = ivWaterLevel;
    this.llCleanStatus = llCleanStatus;
    this.llDataDesc = llDataDesc;
    this.llLoadingContainer = llLoadingContainer;
    this.llLowBatteryEnd = llLowBatteryEnd;
    this.loadingLayout = loadingLayout;
    this.pbLoad = pbLoad;
    this.rvDeviceFault = rvDeviceFault;
    this.rvMap = rvMap;
    this.stvStep1 = stvStep1;
    this.titleview = titleview;
    this.tvCleanArea = tvCleanArea;
    this.tvCleanModel = tvCleanModel;
    this.tvCleanNum = tvCleanNum;
    this.tvCleanStatus = tvCleanStatus;
    this.tvCleanTime = tvCleanTime;
    this.tvCleanTimeDesc = tvCleanTimeDesc;
    this.tvCleanWay = tvCleanWay;
    this.tvClearArea = tvClearArea;
    this.tvClearAreaDesc = tvClearAreaDesc;
    this.tvClearDate = tvClearDate;
    this.tvClearTime = tvClearTime;
    this.tvClearTimeDesc = tvClearTimeDesc;
    this.tvDivider = tvDivider;
    this.tvLoading = tvLoading;
    this.vLine = vLine;
  }

  /**
   * Inflates detached, because the delegate passes a null root and attachToRoot as false.
   */
  @NonNull
  public static ActivityHistoryMopFloorRecordDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHistoryMopFloorRecordDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryMopFloorRecordDetailBinding>inflateInternal(inflater, R.layout.activity_history_mop_floor_record_detail, null, false, component);
  }

  /**
   * Forwards root and attachToRoot unchanged, adding only the default component.
   */
  @NonNull
  public static ActivityHistoryMopFloorRecordDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes R.layout.activity_history_mop_floor_record_detail so that inflateInternal builds this
   * layout's binding; the generic type argument only fixes the return type.
   */
  @Deprecated
  @NonNull
  public static ActivityHistoryMopFloorRecordDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryMopFloorRecordDetailBinding>inflateInternal(inflater, R.layout.activity_history_mop_floor_record_detail, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout; the deprecated overload casts the result of
   * ViewDataBinding.bind to this type.
   */
  public static ActivityHistoryMopFloorRecordDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryMopFloorRecordDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityHistoryMopFloorRecordDetailBinding)bind(component, view, R.layout.activity_history_mop_floor_record_detail);
  }
}
