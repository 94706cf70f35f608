/*
 * Declares the typed view holder for the operation-guideline layout. It keeps one final reference
 * per identified view, plus one nullable bindable flag, mIsStation. Static factories inflate or
 * bind R.layout.activity_operation_guideline, and all of them go through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. ActivityOperationGuidelineBindingImpl
 * maps each view out of the inflated tree and passes it to this constructor. Callers read views
 * through the public fields and drive the single binding expression with setIsStation, whose
 * subclass implementation schedules a rebind.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.SlideSwitch;
import com.quatator.robotlife.widget.TitleView;

/**
 * Abstract so that the rebinding logic, such as how mIsStation changes the tip views, lives in the
 * subclass, while callers depend only on this type and its fields.
 */
public abstract class ActivityOperationGuidelineBinding extends ViewDataBinding {
  /**
   * Each view field is final and set only by the constructor. The subclass passes each one as an
   * entry of its mapped bindings array, cast to the declared type, so a layout view of a different
   * type fails with a ClassCastException at construction.
   */
  @NonNull
  public final SlideSwitch breakCleanSwitch;

  @NonNull
  public final MediumButton btnNext;

  @NonNull
  public final SlideSwitch carpetBoosterSwitch;

  @NonNull
  public final SlideSwitch carpetCheckSwitch;

  @NonNull
  public final TextView doNotDisturbTimeDesc;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivCleanCustomTips;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivNoDisturb;

  @NonNull
  public final ImageView ivRobotMapUseTips;

  @NonNull
  public final ImageView ivRobotUseTips;

  @NonNull
  public final LinearLayout llBaseStation;

  @NonNull
  public final LinearLayout llBaseStationFunc;

  @NonNull
  public final LinearLayout llBreakCleanFunc;

  @NonNull
  public final LinearLayout llCarpetBoosterFunc;

  @NonNull
  public final LinearLayout llCarpetCheckFunc;

  @NonNull
  public final LinearLayout llCarpetCleaning;

  @NonNull
  public final LinearLayout llCarpetCleaningFunc;

  @NonNull
  public final LinearLayout llCleanCustomTips;

  @NonNull
  public final LinearLayout llFunc4;

  @NonNull
  public final LinearLayout llFuncSetting;

  @NonNull
  public final LinearLayout llImgIndexPoint;

  @NonNull
  public final LinearLayout llNoDisturbDesc;

  @NonNull
  public final LinearLayout llNoDisturbDescM3;

  @NonNull
  public final LinearLayout llNoDisturbUseTips;

  @NonNull
  public final LinearLayout llRobotMapUseTips;

  @NonNull
  public final LinearLayout llRobotUseTips;

  @NonNull
  public final LinearLayout llVoiceDesc;

  @NonNull
  public final LinearLayout llVoiceSetting;

  @NonNull
  public final LinearLayout llWaterFunc;

  @NonNull
  public final SlideSwitch mapSlideSwitch;

  @NonNull
  public final SlideSwitch noDisturbSwitch;

  @NonNull
  public final RelativeLayout rlVoiceProgress;

  @NonNull
  public final AppCompatSeekBar seekBar;

  /**
   * The step fields are SuperTextView instances cast from the bindings array like the others. No
   * binding expression in the subclass writes to them.
   */
  @NonNull
  public final SuperTextView stvStep1;

  @NonNull
  public final SuperTextView stvStep1Index3;

  @NonNull
  public final SuperTextView stvStep1Index4;

  @NonNull
  public final SuperTextView stvStep2;

  @NonNull
  public final SuperTextView stvStep2Index3;

  @NonNull
  public final SuperTextView stvStep2Index4;

  @NonNull
  public final SuperTextView stvStep3;

  @NonNull
  public final SuperTextView stvStep3Index2;

  @NonNull
  public final SuperTextView stvStep3Index4;

  @NonNull
  public final SuperTextView stvStep4;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvBaseStationDesc;

  @NonNull
  public final TextView tvBreakCleanDesc;

  @NonNull
  public final TextView tvCarpetBoosterDesc;

  @NonNull
  public final TextView tvCarpetCheckDesc;

  @NonNull
  public final TextView tvCarpetCleaningDesc;

  @NonNull
  public final TextView tvCarpetCleaningStatus;

  @NonNull
  public final TextView tvDefaultTimeTips;

  @NonNull
  public final TextView tvDefaultTimeTipsM3;

  @NonNull
  public final TextView tvNoDisturbSet;

  @NonNull
  public final TextView tvStep2Desc1;

  @NonNull
  public final TextView tvStep2Desc2;

  @NonNull
  public final TextView tvVoiceDesc;

  @NonNull
  public final TextView tvWaterLevelDesc;

  @NonNull
  public final TextView txtFuncSettingDesc;

  /**
   * Holds the last value passed to setIsStation and starts as null. The subclass treats null as
   * false when it rebinds, so an unset flag selects text_device_use_tips_1 and keeps the four tip
   * views visible.
   */
  @Bindable
  protected Boolean mIsStation;

  /**
   * Takes the binding component, the inflated root and the count of observable local fields (the
   * subclass passes zero), then every view. The subclass call must list arguments in exactly this
   * order, because adjacent parameters of the same type would be swapped silently if reordered.
   */
  public ActivityOperationGuidelineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SlideSwitch breakCleanSwitch, MediumButton btnNext,
      SlideSwitch carpetBoosterSwitch, SlideSwitch carpetCheckSwitch,
      TextView doNotDisturbTimeDesc, ImageView ivAdd, ImageView ivCleanCustomTips, ImageView ivMinus,
      ImageView ivNoDisturb, ImageView ivRobotMapUseTips, ImageView ivRobotUseTips,
      LinearLayout llBaseStation, LinearLayout llBaseStationFunc, LinearLayout llBreakCleanFunc,
      LinearLayout llCarpetBoosterFunc, LinearLayout llCarpetCheckFunc,
      LinearLayout llCarpetCleaning, LinearLayout llCarpetCleaningFunc,
      LinearLayout llCleanCustomTips, LinearLayout llFunc4, LinearLayout llFuncSetting,
      LinearLayout llImgIndexPoint, LinearLayout llNoDisturbDesc, LinearLayout llNoDisturbDescM3,
      LinearLayout llNoDisturbUseTips, LinearLayout llRobotMapUseTips, LinearLayout llRobotUseTips,
      LinearLayout llVoiceDesc, LinearLayout llVoiceSetting, LinearLayout llWaterFunc,
      SlideSwitch mapSlideSwitch, SlideSwitch noDisturbSwitch, RelativeLayout rlVoiceProgress,
      AppCompatSeekBar seekBar, SuperTextView stvStep1, SuperTextView stvStep1Index3,
      SuperTextView stvStep1Index4, SuperTextView stvStep2, SuperTextView stvStep2Index3,
      SuperTextView stvStep2Index4, SuperTextView stvStep3, SuperTextView stvStep3Index2,
      SuperTextView stvStep3Index4, SuperTextView stvStep4, TitleView title,
      TextView tvBaseStationDesc, TextView tvBreakCleanDesc, TextView tvCarpetBoosterDesc,
      TextView tvCarpetCheckDesc, TextView tvCarpetCleaningDesc, TextView tvCarpetCleaningStatus,
      TextView tvDefaultTimeTips, TextView tvDefaultTimeTipsM3, TextView tvNoDisturbSet,
      TextView tvStep2Desc1, TextView tvStep2Desc2, TextView tvVoiceDesc,
      TextView tvWaterLevelDesc, TextView txtFuncSettingDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.breakCleanSwitch = breakCleanSwitch;
    this.btnNext = btnNext;
    this.carpetBoosterSwitch = carpetBoosterSwitch;
    this.carpetCheckSwitch = carpetCheckSwitch;
    this.doNotDisturbTimeDesc = doNotDisturbTimeDesc;
    this.ivAdd = ivAdd;
    this.ivCleanCustomTips = ivCleanCustomTips;
    this.ivMinus = ivMinus;
    this.ivNoDisturb = ivNoDisturb;
    this.ivRobotMapUseTips = ivRobotMapUseTips;
    this.ivRobotUseTips = ivRobotUseTips;
    this.llBaseStation = llBaseStation;
    this.llBaseStationFunc = llBaseStationFunc;
    this.llBreakCleanFunc = llBreakCleanFunc;
    this.llCarpetBoosterFunc = llCarpetBoosterFunc;
    this.llCarpetCheckFunc = llCarpetCheckFunc;
    this.llCarpetCleaning = llCarpetCleaning;
    this.llCarpetCleaningFunc = llCarpetCleaningFunc;
    this.llCleanCustomTips = llCleanCustomTips;
    this.llFunc4 = llFunc4;
    this.llFuncSetting = llFuncSetting;
    this.llImgIndexPoint = llImgIndexPoint;
    this.llNoDisturbDesc = llNoDisturbDesc;
    this.llNoDisturbDescM3 = llNoDisturbDescM3;
    this.llNoDisturbUseTips = llNoDisturbUseTips;
    this.llRobotMapUseTips = llRobotMapUseTips;
    this.llRobotUseTips = llRobotUseTips;
    this.llVoiceDesc = llVoiceDesc;
    this.llVoiceSetting = llVoiceSetting;
    this.llWaterFunc = llWaterFunc;
    this.mapSlideSwitch = mapSlideSwitch;
    this.noDisturbSwitch = noDisturbSwitch;
    this.rlVoiceProgress = rlVoiceProgress;
    this.seekBar = seekBar;
    this.stvStep1 = stvStep1;
    this.stvStep1Index3 = stvStep1Index3;
    this.stvStep1Index4 = stvStep1Index4;
    this.stvStep2 = stvStep2;
    this.stvStep2Index3 = stvStep2Index3;
    this.stvStep2Index4 = stvStep2Index4;
    this.stvStep3 = stvStep3;
    this.stvStep3Index2 = stvStep3Index2;
    this.stvStep3Index4 = stvStep3Index4;
    this.stvStep4 = stvStep4;
    this.title = title;
    this.tvBaseStationDesc = tvBaseStationDesc;
    this.tvBreakCleanDesc = tvBreakCleanDesc;
    this.tvCarpetBoosterDesc = tvCarpetBoosterDesc;
    this.tvCarpetCheckDesc = tvCarpetCheckDesc;
    this.tvCarpetCleaningDesc = tvCarpetCleaningDesc;
    this.tvCarpetCleaningStatus = tvCarpetCleaningStatus;
    this.tvDefaultTimeTips = tvDefaultTimeTips;
    this.tvDefaultTimeTipsM3 = tvDefaultTimeTipsM3;
    this.tvNoDisturbSet = tvNoDisturbSet;
    this.tvStep2Desc1 = tvStep2Desc1;
    this.tvStep2Desc2 = tvStep2Desc2;
    this.tvVoiceDesc = tvVoiceDesc;
    this.tvWaterLevelDesc = tvWaterLevelDesc;
    this.txtFuncSettingDesc = txtFuncSettingDesc;
  }

  /**
   * The subclass implementation stores the value, marks it dirty and requests a rebind. Null is
   * accepted and is rendered as false.
   */
  public abstract void setIsStation(@Nullable Boolean isStation);

  /**
   * Returns the raw stored flag, which is null if setIsStation was never called or was given null.
   * It is not the unboxed value the layout rendered.
   */
  @Nullable
  public Boolean getIsStation() {
    return mIsStation;
  }

  /**
   * Inflates a fresh tree with no parent and the default component. With a null root the inflater
   * applies no parent layout params, and the caller must attach getRoot() to a container or pass
   * it to setContentView.
   */
  @NonNull
  public static ActivityOperationGuidelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For inflating into a container: root supplies layout params, and attachToRoot decides whether
   * the tree is added to it immediately.
   */
  @NonNull
  public static ActivityOperationGuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component. The other inflate overloads end here or in the sibling below,
   * both calling inflateInternal with this layout id.
   */
  @NonNull
  @Deprecated
  public static ActivityOperationGuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOperationGuidelineBinding>inflateInternal(inflater, R.layout.activity_operation_guideline, root, attachToRoot, component);
  }

  /**
   * Same as the three-argument form, with a null parent and attachToRoot false, matching the
   * single-argument inflate.
   */
  @NonNull
  @Deprecated
  public static ActivityOperationGuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOperationGuidelineBinding>inflateInternal(inflater, R.layout.activity_operation_guideline, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_operation_guideline with the default component,
   * instead of inflating a new tree.
   */
  public static ActivityOperationGuidelineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOperationGuidelineBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the same layout id the inflate overloads use and casts the resulting ViewDataBinding
    // to this type.
    return (ActivityOperationGuidelineBinding)bind(component, view, R.layout.activity_operation_guideline);
  }
}
