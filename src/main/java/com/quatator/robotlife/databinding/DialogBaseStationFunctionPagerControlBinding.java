/*
 * Gives typed access to the thirty-one views of the dialog_base_station_function_pager_control
 * layout, with the same factory set as the other bindings. The overloads without a component fetch
 * DataBindingUtil's default component and forward to deprecated overloads. Those call
 * ViewDataBinding with this layout's id and cast the result. A subclass constructs the binding
 * with every view already found, and callers work through the public final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.TextImageView;

public abstract class DialogBaseStationFunctionPagerControlBinding extends ViewDataBinding {
  /**
   * btnWashingMopM265 and icWashingMopM265 are both the app's TextImageView widget rather than a
   * platform view type.
   */
  @NonNull
  public final TextImageView btnWashingMopM265;

  @NonNull
  public final TextImageView icWashingMopM265;

  /**
   * The five loading fields are plain ImageView. Nothing in this class shows, hides or animates
   * them, so their state is set by whatever code holds the binding.
   */
  @NonNull
  public final ImageView ivDustCollectionLoading;

  @NonNull
  public final ImageView ivMopMidwayLoading;

  @NonNull
  public final ImageView ivRechargeLoading;

  @NonNull
  public final ImageView ivWashingMopLoading;

  @NonNull
  public final ImageView ivWashingMopLoadingM265;

  @NonNull
  public final LinearLayout llBaseStation;

  /**
   * Despite the ll prefix, llDevImg is an ImageView, not a LinearLayout.
   */
  @NonNull
  public final ImageView llDevImg;

  @NonNull
  public final LinearLayout llDustBagFault;

  @NonNull
  public final LinearLayout llMopCleaningTray;

  /**
   * notAtBaseStation, rlAtBaseStation and rlAtBaseStationM265 are all ConstraintLayout containers.
   */
  @NonNull
  public final ConstraintLayout notAtBaseStation;

  @NonNull
  public final SuperTextView recharge;

  @NonNull
  public final ConstraintLayout rlAtBaseStation;

  @NonNull
  public final ConstraintLayout rlAtBaseStationM265;

  @NonNull
  public final LinearLayout robotMonitoring;

  /**
   * Every status and description view here is a SuperTextView. In
   * BaseStationCleaningAbnormalDialogBinding, the foul water, mop tray and water box description
   * views are TextView. A helper that takes SuperTextView therefore accepts every status view in
   * this binding but not those three in the abnormal dialog.
   */
  @NonNull
  public final SuperTextView stvDustBagStatus;

  @NonNull
  public final SuperTextView stvDustBagStatusDesc;

  @NonNull
  public final SuperTextView stvDustCollection;

  @NonNull
  public final SuperTextView stvFoulWaterStatus;

  @NonNull
  public final SuperTextView stvFoulWaterStatusDesc;

  @NonNull
  public final SuperTextView stvMopTrayStatus;

  @NonNull
  public final SuperTextView stvMopTrayStatusDesc;

  @NonNull
  public final SuperTextView stvSewageTankStatus;

  @NonNull
  public final SuperTextView stvSewageTankStatusDesc;

  @NonNull
  public final SuperTextView stvWashingMop;

  @NonNull
  public final SuperTextView stvWaterBoxStatus;

  @NonNull
  public final SuperTextView stvWaterBoxStatusDesc;

  /**
   * tvFuncOperation and tvFuncOperationM265 are declared as plain TextView, so SuperTextView calls
   * need a different view.
   */
  @NonNull
  public final TextView tvFuncOperation;

  @NonNull
  public final TextView tvFuncOperationM265;

  @NonNull
  public final SuperTextView washMopMidway;

  /**
   * Assigns each argument to the field of the same name with no checks. Twelve SuperTextView
   * parameters run in a row from stvDustBagStatus to stvWaterBoxStatusDesc, so a misordered
   * subclass call would still compile and wire the wrong views. _localFieldCount goes straight to
   * ViewDataBinding.
   */
  public DialogBaseStationFunctionPagerControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextImageView btnWashingMopM265, TextImageView icWashingMopM265,
      ImageView ivDustCollectionLoading, ImageView ivMopMidwayLoading, ImageView ivRechargeLoading,
      ImageView ivWashingMopLoading, ImageView ivWashingMopLoadingM265,
      LinearLayout llBaseStation, ImageView llDevImg, LinearLayout llDustBagFault,
      LinearLayout llMopCleaningTray, ConstraintLayout notAtBaseStation, SuperTextView recharge,
      ConstraintLayout rlAtBaseStation, ConstraintLayout rlAtBaseStationM265,
      LinearLayout robotMonitoring, SuperTextView stvDustBagStatus,
      SuperTextView stvDustBagStatusDesc, SuperTextView stvDustCollection,
      SuperTextView stvFoulWaterStatus, SuperTextView stvFoulWaterStatusDesc,
      SuperTextView stvMopTrayStatus, SuperTextView stvMopTrayStatusDesc,
      SuperTextView stvSewageTankStatus, SuperTextView stvSewageTankStatusDesc,
      SuperTextView stvWashingMop, SuperTextView stvWaterBoxStatus,
      SuperTextView stvWaterBoxStatusDesc, TextView tvFuncOperation, TextView tvFuncOperationM265,
      SuperTextView washMopMidway) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWashingMopM265 = btnWashingMopM265;
    this.icWashingMopM265 = icWashingMopM265;
    this.ivDustCollectionLoading = ivDustCollectionLoading;
    this.ivMopMidwayLoading = ivMopMidwayLoading;
    this.ivRechargeLoading = ivRechargeLoading;
    this.ivWashingMopLoading = ivWashingMopLoading;
    this.ivWashingMopLoadingM265 = ivWashingMopLoadingM265;
    this.llBaseStation = llBaseStation;
    this.llDevImg = llDevImg;
    this.llDustBagFault = llDustBagFault;
    this.llMopCleaningTray = llMopCleaningTray;
    this.notAtBaseStation = notAtBaseStation;
    this.recharge = recharge;
    this.rlAtBaseStation = rlAtBaseStation;
    this.rlAtBaseStationM265 = rlAtBaseStationM265;
    this.robotMonitoring = robotMonitoring;
    this.stvDustBagStatus = stvDustBagStatus;
    this.stvDustBagStatusDesc = stvDustBagStatusDesc;
    this.stvDustCollection = stvDustCollection;
    this.stvFoulWaterStatus = stvFoulWaterStatus;
    this.stvFoulWaterStatusDesc = stvFoulWaterStatusDesc;
    this.stvMopTrayStatus = stvMopTrayStatus;
    this.stvMopTrayStatusDesc = stvMopTrayStatusDesc;
    this.stvSewageTankStatus = stvSewageTankStatus;
    this.stvSewageTankStatusDesc = stvSewageTankStatusDesc;
    this.stvWashingMop = stvWashingMop;
    this.stvWaterBoxStatus = stvWaterBoxStatus;
    this.stvWaterBoxStatusDesc = stvWaterBoxStatusDesc;
    this.tvFuncOperation = tvFuncOperation;
    this.tvFuncOperationM265 = tvFuncOperationM265;
    this.washMopMidway = washMopMidway;
  }

  /**
   * Binds to an existing tree inflated from this layout, using DataBindingUtil's default
   * component.
   */
  public static DialogBaseStationFunctionPagerControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBaseStationFunctionPagerControlBinding bind(@NonNull View view,
      @Nullable Object component) {
    // component may be null; the cast relies on this layout id resolving to a subclass of this
    // type.
    return (DialogBaseStationFunctionPagerControlBinding)bind(component, view, R.layout.dialog_base_station_function_pager_control);
  }

  @NonNull
  public static DialogBaseStationFunctionPagerControlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and it becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBaseStationFunctionPagerControlBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same result as inflate(inflater, null, false). Both paths fetch the default component and
    // end in inflateInternal with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBaseStationFunctionPagerControlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (DialogBaseStationFunctionPagerControlBinding)inflateInternal(inflater, R.layout.dialog_base_station_function_pager_control, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogBaseStationFunctionPagerControlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always inflates detached, with a null parent and attachToRoot false.
    return (DialogBaseStationFunctionPagerControlBinding)inflateInternal(inflater, R.layout.dialog_base_station_function_pager_control, null, false, component);
  }
}
