/*
 * Gives typed, non-null access to the views of the dialog_sweep_mop_func_setting layout. The
 * inflate overloads create the tree, and the bind overloads wrap an existing one. Both reach
 * ViewDataBinding, which constructs the concrete subclass and passes nineteen views to the
 * constructor. Overloads without a component argument add DataBindingUtil.getDefaultComponent()
 * and call the deprecated forms.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;

public abstract class DialogSweepMopFuncSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAddWaterSelect;

  @NonNull
  public final ImageView ivWashSmartSelect;

  @NonNull
  public final ImageView ivWashTimeSelect;

  @NonNull
  public final LinearLayout llAddWaterModel;

  /**
   * llSweepRoot is typed as LinearLayoutCompat rather than LinearLayout.
   * DialogSweepMopFuncSettingBindingImpl fills it from slot 0, the root of the layout, so changing
   * the root element's type means changing this field too.
   */
  @NonNull
  public final LinearLayoutCompat llSweepRoot;

  @NonNull
  public final LinearLayout llViewContainer;

  @NonNull
  public final LinearLayout llWashSmartModel;

  @NonNull
  public final LinearLayout llWashTimeModel;

  @NonNull
  public final NestedScrollView nsWashIntervalNew;

  /**
   * rb10min, rb20min and rb25min are stored separately from rgWashInterval, and the binding keeps
   * no link between them.
   */
  @NonNull
  public final RadioButton rb10min;

  @NonNull
  public final RadioButton rb20min;

  @NonNull
  public final RadioButton rb25min;

  @NonNull
  public final RadioGroup rgWashInterval;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvWashIntervalTips;

  /**
   * vBg is held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vBg;

  /**
   * Parameter order must match the call in DialogSweepMopFuncSettingBindingImpl, which casts each
   * array slot to the type expected at that position. A mismatch throws ClassCastException when
   * the types differ. When the types are the same, as for the three ImageView selects, it silently
   * swaps views.
   */
  public DialogSweepMopFuncSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAddWaterSelect, ImageView ivWashSmartSelect,
      ImageView ivWashTimeSelect, LinearLayout llAddWaterModel, LinearLayoutCompat llSweepRoot,
      LinearLayout llViewContainer, LinearLayout llWashSmartModel, LinearLayout llWashTimeModel,
      NestedScrollView nsWashIntervalNew, RadioButton rb10min, RadioButton rb20min,
      RadioButton rb25min, RadioGroup rgWashInterval, RecyclerView rvView, TextView title,
      TextView tvCancel, TextView tvConfirm, TextView tvWashIntervalTips, View vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddWaterSelect = ivAddWaterSelect;
    this.ivWashSmartSelect = ivWashSmartSelect;
    this.ivWashTimeSelect = ivWashTimeSelect;
    this.llAddWaterModel = llAddWaterModel;
    this.llSweepRoot = llSweepRoot;
    this.llViewContainer = llViewContainer;
    this.llWashSmartModel = llWashSmartModel;
    this.llWashTimeModel = llWashTimeModel;
    this.nsWashIntervalNew = nsWashIntervalNew;
    this.rb10min = rb10min;
    this.rb20min = rb20min;
    this.rb25min = rb25min;
    this.rgWashInterval = rgWashInterval;
    this.rvView = rvView;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvWashIntervalTips = tvWashIntervalTips;
    this.vBg = vBg;
  }

  @NonNull
  public static DialogSweepMopFuncSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSweepMopFuncSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true makes the returned root already a child of root, while false only uses
    // root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSweepMopFuncSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSweepMopFuncSettingBinding>inflateInternal(inflater, R.layout.dialog_sweep_mop_func_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogSweepMopFuncSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSweepMopFuncSettingBinding>inflateInternal(inflater, R.layout.dialog_sweep_mop_func_setting, null, false, component);
  }

  public static DialogSweepMopFuncSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSweepMopFuncSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogSweepMopFuncSettingBinding)bind(component, view, R.layout.dialog_sweep_mop_func_setting);
  }
}
