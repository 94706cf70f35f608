/*
 * Declares typed references to thirty-nine views of the activity_timing_task layout, plus static
 * factories that create a binding for it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload ends in
 * ViewDataBinding.bind with the same id. Both return a subclass instance whose constructor fills
 * the fields. The class holds no variables or binding logic of its own, so callers reach the views
 * only through the public final fields.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.contrarywind.view.WheelView;
import com.quatator.library.base.LoadingLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui2.map.MapSurfaceView;
import com.quatator.robotlife.ui2.map.TimingTaskMapView;
import com.quatator.robotlife.ui2.time_task.TimeTaskV_4_set_task;
import com.quatator.robotlife.widget.LabelView;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityTimingTaskBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCleaningFuncM3;

  @NonNull
  public final ConstraintLayout clTimesTuya;

  @NonNull
  public final AppCompatTextView ivCleaningCountM260;

  @NonNull
  public final ImageView ivMapImg;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSuctionLevel;

  @NonNull
  public final ImageView ivSuctionLevelM260;

  @NonNull
  public final ImageView ivWaterLevel;

  @NonNull
  public final ImageView ivWaterLevelM260;

  @NonNull
  public final LinearLayout llCleaningSetting;

  @NonNull
  public final LinearLayout llCleaningSettingM260;

  @NonNull
  public final LinearLayout llMapFuncSetting;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final LinearLayout llTimesCoolkit;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final LabelView lvCleaningFunc;

  @NonNull
  public final LabelView lvCleaningMode;

  @NonNull
  public final LabelView lvCleaningModeNew;

  @NonNull
  public final LabelView lvCleaningZone;

  @NonNull
  public final LabelView lvLevel;

  @NonNull
  public final LabelView lvLoop;

  @NonNull
  public final LabelView lvLoopNew;

  @NonNull
  public final LabelView lvMode;

  @NonNull
  public final LabelView lvSelectMap;

  @NonNull
  public final LabelView lvStartTime;

  @NonNull
  public final LabelView lvWay;

  @NonNull
  public final MapSurfaceView rmView;

  @NonNull
  public final TimingTaskMapView timingTaskMapView;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final TimeTaskV_4_set_task tvCleaningFuncM3;

  @NonNull
  public final MediumTextView tvDesc;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vTopLine;

  @NonNull
  public final WheelView wvConfig;

  @NonNull
  public final WheelView wvDate;

  @NonNull
  public final WheelView wvMin;

  /**
   * Parameters arrive in alphabetical field order, not layout order, and are stored unchanged.
   * _localFieldCount tells the superclass how many observable fields to track, and the subclass
   * shown passes 0.
   */
  public ActivityTimingTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCleaningFuncM3, ConstraintLayout clTimesTuya,
      AppCompatTextView ivCleaningCountM260, ImageView ivMapImg, ImageView ivRight,
      ImageView ivSuctionLevel, ImageView ivSuctionLevelM260, ImageView ivWaterLevel,
      ImageView ivWaterLevelM260, LinearLayout llCleaningSetting,
      LinearLayout llCleaningSettingM260, LinearLayout llMapFuncSetting, LinearLayout llSave,
      LinearLayout llStartTime, LinearLayout llTimesCoolkit, LoadingLayout loadingLayout,
      LabelView lvCleaningFunc, LabelView lvCleaningMode, LabelView lvCleaningModeNew,
      LabelView lvCleaningZone, LabelView lvLevel, LabelView lvLoop, LabelView lvLoopNew,
      LabelView lvMode, LabelView lvSelectMap, LabelView lvStartTime, LabelView lvWay,
      MapSurfaceView rmView, TimingTaskMapView timingTaskMapView, TitleView titleview,
      TimeTaskV_4_set_task tvCleaningFuncM3, MediumTextView tvDesc, TextView tvLabel,
      TextView tvSave, View vBottomLine, View vTopLine, WheelView wvConfig, WheelView wvDate,
      WheelView wvMin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCleaningFuncM3 = clCleaningFuncM3;
    this.clTimesTuya = clTimesTuya;
    this.ivCleaningCountM260 = ivCleaningCountM260;
    this.ivMapImg = ivMapImg;
    this.ivRight = ivRight;
    this.ivSuctionLevel = ivSuctionLevel;
    this.ivSuctionLevelM260 = ivSuctionLevelM260;
    this.ivWaterLevel = ivWaterLevel;
    this.ivWaterLevelM260 = ivWaterLevelM260;
    this.llCleaningSetting = llCleaningSetting;
    this.llCleaningSettingM260 = llCleaningSettingM260;
    this.llMapFuncSetting = llMapFuncSetting;
    this.llSave = llSave;
    this.llStartTime = llStartTime;
    this.llTimesCoolkit = llTimesCoolkit;
    this.loadingLayout = loadingLayout;
    this.lvCleaningFunc = lvCleaningFunc;
    this.lvCleaningMode = lvCleaningMode;
    this.lvCleaningModeNew = lvCleaningModeNew;
    this.lvCleaningZone = lvCleaningZone;
    this.lvLevel = lvLevel;
    this.lvLoop = lvLoop;
    this.lvLoopNew = lvLoopNew;
    this.lvMode = lvMode;
    this.lvSelectMap = lvSelectMap;
    this.lvStartTime = lvStartTime;
    this.lvWay = lvWay;
    this.rmView = rmView;
    this.timingTaskMapView = timingTaskMapView;
    this.titleview = titleview;
    this.tvCleaningFuncM3 = tvCleaningFuncM3;
    this.tvDesc = tvDesc;
    this.tvLabel = tvLabel;
    this.tvSave = tvSave;
    this.vBottomLine = vBottomLine;
    this.vTopLine = vTopLine;
    this.wvConfig = wvConfig;
    this.wvDate = wvDate;
    this.wvMin = wvMin;
  }

  @NonNull
  public static ActivityTimingTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root and attachToRoot through unchanged. With attachToRoot true the inflated tree is
   * added to root, and with false root only supplies layout parameters. The default component is
   * used.
   */
  @NonNull
  public static ActivityTimingTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimingTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here. The layout id fixes which layout is inflated, and the type
    // argument fixes the cast of the result.
    return ViewDataBinding.<ActivityTimingTaskBinding>inflateInternal(inflater, R.layout.activity_timing_task, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTimingTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityTimingTaskBinding>inflateInternal(inflater, R.layout.activity_timing_task, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new tree, using the default
   * component.
   */
  public static ActivityTimingTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTimingTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The framework's bind looks up the binding for R.layout.activity_timing_task on that view.
    // The cast assumes the view came from that layout.
    return (ActivityTimingTaskBinding)bind(component, view, R.layout.activity_timing_task);
  }
}
