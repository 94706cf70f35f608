/*
 * Typed references to the views with ids in activity_setting_carpet_clean, plus one bindable
 * variable of type TuyaDeviceHandleUtils. The views include a check box, image views, constraint,
 * relative and linear layouts, a LoadingLayout, a SlideSwitch, a TitleView and text views. Static
 * inflate and bind overloads fetch the default component when none is given, then hand this
 * layout's id to ViewDataBinding. Every view field is final and supplied once through the
 * constructor. The variable is written only through the abstract setter, which a subclass
 * implements, and read back with getTyDevice.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.library.base.LoadingLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.widget.SlideSwitch;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivitySettingCarpetCleanBinding extends ViewDataBinding {
  /**
   * Of all the fields, only this one is a CheckBox, so only it exposes a checked state directly.
   */
  @NonNull
  public final CheckBox adjustSuctionCheck;

  /**
   * This is an ImageView, not a CheckBox, so it has no checked state of its own, and any on or off
   * look has to be set through its image or selection state.
   */
  @NonNull
  public final ImageView carpetSwitchCheck;

  /**
   * This is also an ImageView, so the same applies as for carpetSwitchCheck.
   */
  @NonNull
  public final ImageView cbBreakCleanClose;

  @NonNull
  public final ConstraintLayout clAvoidCarpets;

  @NonNull
  public final ConstraintLayout clCarpetAutoRise;

  @NonNull
  public final ImageView ivAvoidCarpets;

  @NonNull
  public final ImageView ivCarpetAutoRise;

  /**
   * This is a RelativeLayout despite its prefix, so code that casts it or its layout params to the
   * LinearLayout types would fail.
   */
  @NonNull
  public final RelativeLayout llAdjustSuction;

  @NonNull
  public final LinearLayout llAvoidCarpets;

  @NonNull
  public final LinearLayout llBreakCleanClose;

  @NonNull
  public final LinearLayout llCarpetCheck;

  @NonNull
  public final LinearLayout llCarpetDetectionFunc;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llFuncClose;

  /**
   * This is a LoadingLayout from the shared library package, not a platform view.
   */
  @NonNull
  public final LoadingLayout loading;

  /**
   * SlideSwitch and TitleView below are project widgets, so their behaviour comes from those
   * classes rather than from the platform.
   */
  @NonNull
  public final SlideSwitch slideSwitch;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final TextView tvAvoidCarpetsDesc;

  @NonNull
  public final TextView tvAvoidCarpetsTitle;

  @NonNull
  public final TextView tvCarpetBooster;

  @NonNull
  public final TextView tvCarpetBoosterDesc;

  @NonNull
  public final TextView tvCarpetCleanModeDesc;

  @NonNull
  public final TextView tvCarpetCleanModeTitle;

  @Bindable
  protected TuyaDeviceHandleUtils mTyDevice;

  public ActivitySettingCarpetCleanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox adjustSuctionCheck, ImageView carpetSwitchCheck,
      ImageView cbBreakCleanClose, ConstraintLayout clAvoidCarpets,
      ConstraintLayout clCarpetAutoRise, ImageView ivAvoidCarpets, ImageView ivCarpetAutoRise,
      RelativeLayout llAdjustSuction, LinearLayout llAvoidCarpets, LinearLayout llBreakCleanClose,
      LinearLayout llCarpetCheck, LinearLayout llCarpetDetectionFunc, LinearLayout llContainer,
      LinearLayout llFuncClose, LoadingLayout loading, SlideSwitch slideSwitch, TitleView titleview,
      TextView tvAvoidCarpetsDesc, TextView tvAvoidCarpetsTitle, TextView tvCarpetBooster,
      TextView tvCarpetBoosterDesc, TextView tvCarpetCleanModeDesc,
      TextView tvCarpetCleanModeTitle) {
    // The superclass stores the component, the root and the number of observed local fields given
    // by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.adjustSuctionCheck = adjustSuctionCheck;
    this.carpetSwitchCheck = carpetSwitchCheck;
    this.cbBreakCleanClose = cbBreakCleanClose;
    this.clAvoidCarpets = clAvoidCarpets;
    this.clCarpetAutoRise = clCarpetAutoRise;
    this.ivAvoidCarpets = ivAvoidCarpets;
    this.ivCarpetAutoRise = ivCarpetAutoRise;
    this.llAdjustSuction = llAdjustSuction;
    this.llAvoidCarpets = llAvoidCarpets;
    this.llBreakCleanClose = llBreakCleanClose;
    this.llCarpetCheck = llCarpetCheck;
    this.llCarpetDetectionFunc = llCarpetDetectionFunc;
    this.llContainer = llContainer;
    this.llFuncClose = llFuncClose;
    this.loading = loading;
    this.slideSwitch = slideSwitch;
    this.titleview = titleview;
    this.tvAvoidCarpetsDesc = tvAvoidCarpetsDesc;
    this.tvAvoidCarpetsTitle = tvAvoidCarpetsTitle;
    this.tvCarpetBooster = tvCarpetBooster;
    this.tvCarpetBoosterDesc = tvCarpetBoosterDesc;
    this.tvCarpetCleanModeDesc = tvCarpetCleanModeDesc;
    this.tvCarpetCleanModeTitle = tvCarpetCleanModeTitle;
  }

  /**
   * The only public way to change mTyDevice, because the field is protected and this class has no
   * setter body.
   */
  public abstract void setTyDevice(@Nullable TuyaDeviceHandleUtils tyDevice);

  @Nullable
  public TuyaDeviceHandleUtils getTyDevice() {
    // Returns the stored reference as is, which is null before any set.
    return mTyDevice;
  }

  @NonNull
  public static ActivitySettingCarpetCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // Fetches the default component and delegates, so inflation has one path.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingCarpetCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the caller must place the returned root into its own
    // container.
    return ViewDataBinding.<ActivitySettingCarpetCleanBinding>inflateInternal(inflater, R.layout.activity_setting_carpet_clean, null, false, component);
  }

  @NonNull
  public static ActivitySettingCarpetCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is resolved here for the three-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingCarpetCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root is attached to the given parent only when attachToRoot is true.
    return ViewDataBinding.<ActivitySettingCarpetCleanBinding>inflateInternal(inflater, R.layout.activity_setting_carpet_clean, root, attachToRoot, component);
  }

  public static ActivitySettingCarpetCleanBinding bind(@NonNull View view) {
    // Attaches to a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingCarpetCleanBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_setting_carpet_clean, since that
    // layout id decides the binding class returned.
    return (ActivitySettingCarpetCleanBinding)bind(component, view, R.layout.activity_setting_carpet_clean);
  }
}
