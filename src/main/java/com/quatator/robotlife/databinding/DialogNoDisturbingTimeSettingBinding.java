/*
 * Exposes fourteen view references from the dialog_no_disturbing_time_setting layout, among them
 * four wheel views for start and end hour and minute, label views, a recycler view, and cancel and
 * confirm text views. It also offers static methods that inflate or bind that layout. The
 * factories without a component argument read DataBindingUtil's default component and forward to
 * deprecated overloads. Those overloads pass R.layout.dialog_no_disturbing_time_setting to
 * ViewDataBinding. A subclass must hand all fourteen views to the constructor, because the fields
 * are final and cannot be replaced later.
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
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.LabelViewOPPO;

public abstract class DialogNoDisturbingTimeSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTimeEnd;

  @NonNull
  public final ConstraintLayout clTimeStart;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * This is a plain TextView, unlike lvoTimeStart and lvoTimeEnd, which are LabelViewOPPO, so
   * methods of that widget are not available on it.
   */
  @NonNull
  public final TextView lvoCycleTime;

  @NonNull
  public final LabelViewOPPO lvoTimeEnd;

  @NonNull
  public final LabelViewOPPO lvoTimeStart;

  @NonNull
  public final RecyclerView rvTimerTaskDate;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * It is typed as a plain View, so only base View methods are reachable without a cast.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final WheelView wvHourEnd;

  @NonNull
  public final WheelView wvHourStart;

  @NonNull
  public final WheelView wvMinEnd;

  @NonNull
  public final WheelView wvMinStart;

  /**
   * Parameters follow field-name order, not layout order. Several share a type, such as the four
   * WheelView parameters, so swapping two still compiles but wires the wrong view to a field.
   */
  public DialogNoDisturbingTimeSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clTimeEnd, ConstraintLayout clTimeStart,
      LinearLayout llContainer, TextView lvoCycleTime, LabelViewOPPO lvoTimeEnd,
      LabelViewOPPO lvoTimeStart, RecyclerView rvTimerTaskDate, TextView tvCancel,
      TextView tvConfirm, View vBg, WheelView wvHourEnd, WheelView wvHourStart, WheelView wvMinEnd,
      WheelView wvMinStart) {
    // Base state is set up before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTimeEnd = clTimeEnd;
    this.clTimeStart = clTimeStart;
    this.llContainer = llContainer;
    this.lvoCycleTime = lvoCycleTime;
    this.lvoTimeEnd = lvoTimeEnd;
    this.lvoTimeStart = lvoTimeStart;
    this.rvTimerTaskDate = rvTimerTaskDate;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.vBg = vBg;
    this.wvHourEnd = wvHourEnd;
    this.wvHourStart = wvHourStart;
    this.wvMinEnd = wvMinEnd;
    this.wvMinStart = wvMinStart;
  }

  @NonNull
  public static DialogNoDisturbingTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller places getRoot() itself, for example as
    // the dialog's content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNoDisturbingTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on each call and then passed to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNoDisturbingTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which layout inflateInternal inflates and which binding type it
    // creates for it.
    return ViewDataBinding.<DialogNoDisturbingTimeSettingBinding>inflateInternal(inflater, R.layout.dialog_no_disturbing_time_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogNoDisturbingTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<DialogNoDisturbingTimeSettingBinding>inflateInternal(inflater, R.layout.dialog_no_disturbing_time_setting, null, false, component);
  }

  public static DialogNoDisturbingTimeSettingBinding bind(@NonNull View view) {
    // Binds to an already inflated view by way of the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNoDisturbingTimeSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_no_disturbing_time_setting.
    return (DialogNoDisturbingTimeSettingBinding)bind(component, view, R.layout.dialog_no_disturbing_time_setting);
  }
}
