/*
 * Exposes the four views of the view_timing_task_wheel layout, two buttons, a title text and a
 * WheelView, as typed fields, with static factories that inflate that layout or bind an existing
 * view of it. The non-deprecated overloads supply DataBindingUtil's default component and
 * delegate. The deprecated overloads call ViewDataBinding's inflateInternal or bind with the
 * layout id and cast the result.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.contrarywind.view.WheelView;
import com.quatator.robotlife.R;

/**
 * A subclass does the view lookup; the four fields are final and annotated non-null once
 * construction has finished.
 */
public abstract class ViewTimingTaskWheelBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wvList;

  /**
   * Stores the resolved views; _localFieldCount is forwarded as the number of observed fields.
   */
  public ViewTimingTaskWheelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnConfirm, TextView tvTitle, WheelView wvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvTitle = tvTitle;
    this.wvList = wvList;
  }

  /**
   * Binds a view inflated from view_timing_task_wheel, using the current default component.
   */
  public static ViewTimingTaskWheelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTimingTaskWheelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding.bind choose the binding to create; the cast narrows it to
    // this type.
    return (ViewTimingTaskWheelBinding)bind(component, view, R.layout.view_timing_task_wheel);
  }

  @NonNull
  public static ViewTimingTaskWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether root becomes the parent or only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTimingTaskWheelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTimingTaskWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads reach this call, which inflates R.layout.view_timing_task_wheel and
    // binds the inflated view.
    return (ViewTimingTaskWheelBinding)inflateInternal(inflater, R.layout.view_timing_task_wheel, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewTimingTaskWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return (ViewTimingTaskWheelBinding)inflateInternal(inflater, R.layout.view_timing_task_wheel, null, false, component);
  }
}
