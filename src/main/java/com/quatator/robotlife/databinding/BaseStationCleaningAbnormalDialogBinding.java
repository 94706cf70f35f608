/*
 * Holds typed references to the views of the base_station_cleaning_abnormal_dialog layout and
 * provides static factories that produce them. The inflate overloads build the view tree from the
 * layout, and the bind overloads attach to a tree that is already inflated. Each overload without
 * a component argument fetches DataBindingUtil's default component and forwards to the deprecated
 * overload that takes one. That overload calls into ViewDataBinding with this layout's id and
 * casts the result. The concrete subclass supplies the views through the constructor, so callers
 * only read the public final fields.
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

import com.coorchice.library.SuperTextView;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumButton;

public abstract class BaseStationCleaningAbnormalDialogBinding extends ViewDataBinding {
  @NonNull
  public final MediumButton btnConfirm;

  @NonNull
  public final TextView keepCleaning;

  /**
   * The subclass passes the layout root (bindings[0]) for llCleaningFault, so this is the outer
   * LinearLayout that encloses every other view field.
   */
  @NonNull
  public final LinearLayout llCleaningFault;

  @NonNull
  public final LinearLayout llDustBagFault;

  @NonNull
  public final LinearLayout llFoulWaterFault;

  @NonNull
  public final LinearLayout llMopTrayFault;

  @NonNull
  public final LinearLayout llOtherFault;

  @NonNull
  public final LinearLayout llWaterBoxFault;

  @NonNull
  public final SuperTextView stvDustBagStatus;

  @NonNull
  public final SuperTextView stvDustBagStatusDesc;

  @NonNull
  public final SuperTextView stvFoulWaterStatus;

  @NonNull
  public final TextView stvFoulWaterStatusDesc;

  @NonNull
  public final SuperTextView stvMopTrayStatus;

  @NonNull
  public final TextView stvMopTrayStatusDesc;

  @NonNull
  public final SuperTextView stvWaterBoxStatus;

  @NonNull
  public final TextView stvWaterBoxStatusDesc;

  @NonNull
  public final LinearLayout tipFaultTipFrame;

  @NonNull
  public final TextView tvTipFaultTip;

  /**
   * _localFieldCount is the number of observable fields the binding watches, and the subclass
   * passes 0. Each view argument is stored unchanged in the field of the same name. The argument
   * order must match the subclass's super call exactly, because neighbouring parameters share a
   * type and a swapped pair would still compile.
   */
  public BaseStationCleaningAbnormalDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MediumButton btnConfirm, TextView keepCleaning,
      LinearLayout llCleaningFault, LinearLayout llDustBagFault, LinearLayout llFoulWaterFault,
      LinearLayout llMopTrayFault, LinearLayout llOtherFault, LinearLayout llWaterBoxFault,
      SuperTextView stvDustBagStatus, SuperTextView stvDustBagStatusDesc,
      SuperTextView stvFoulWaterStatus, TextView stvFoulWaterStatusDesc,
      SuperTextView stvMopTrayStatus, TextView stvMopTrayStatusDesc,
      SuperTextView stvWaterBoxStatus, TextView stvWaterBoxStatusDesc,
      LinearLayout tipFaultTipFrame, TextView tvTipFaultTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.keepCleaning = keepCleaning;
    this.llCleaningFault = llCleaningFault;
    this.llDustBagFault = llDustBagFault;
    this.llFoulWaterFault = llFoulWaterFault;
    this.llMopTrayFault = llMopTrayFault;
    this.llOtherFault = llOtherFault;
    this.llWaterBoxFault = llWaterBoxFault;
    this.stvDustBagStatus = stvDustBagStatus;
    this.stvDustBagStatusDesc = stvDustBagStatusDesc;
    this.stvFoulWaterStatus = stvFoulWaterStatus;
    this.stvFoulWaterStatusDesc = stvFoulWaterStatusDesc;
    this.stvMopTrayStatus = stvMopTrayStatus;
    this.stvMopTrayStatusDesc = stvMopTrayStatusDesc;
    this.stvWaterBoxStatus = stvWaterBoxStatus;
    this.stvWaterBoxStatusDesc = stvWaterBoxStatusDesc;
    this.tipFaultTipFrame = tipFaultTipFrame;
    this.tvTipFaultTip = tvTipFaultTip;
  }

  /**
   * Equivalent to bind(view, DataBindingUtil.getDefaultComponent()); the view should be the root
   * of a tree inflated from base_station_cleaning_abnormal_dialog.
   */
  public static BaseStationCleaningAbnormalDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseStationCleaningAbnormalDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the data binding mapper resolving this layout id to a subclass of this
    // type; component may be null.
    return (BaseStationCleaningAbnormalDialogBinding)bind(component, view, R.layout.base_station_cleaning_abnormal_dialog);
  }

  @NonNull
  public static BaseStationCleaningAbnormalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when it is true and root is non-null, the new tree is
    // added to root; when it is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseStationCleaningAbnormalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal with a null parent and attachToRoot false through the overload
    // below, so the returned root is detached and gets no layout parameters from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseStationCleaningAbnormalDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (BaseStationCleaningAbnormalDialogBinding)inflateInternal(inflater, R.layout.base_station_cleaning_abnormal_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BaseStationCleaningAbnormalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BaseStationCleaningAbnormalDialogBinding)inflateInternal(inflater, R.layout.base_station_cleaning_abnormal_dialog, null, false, component);
  }
}
