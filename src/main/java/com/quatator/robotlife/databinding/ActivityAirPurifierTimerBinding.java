/*
 * Declares typed handles for the air purifier timer layout. titleBar is the nested binding of an
 * included title bar rather than a plain view. A concrete subclass fills the final fields once
 * through the constructor. The static inflate and bind overloads supply DataBindingUtil's default
 * component and forward to ViewDataBinding with R.layout.activity_air_purifier_timer. The title
 * view model lives in a bindable field whose setter the subclass implements.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.SlideSwitch;

public abstract class ActivityAirPurifierTimerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardTimer;

  @NonNull
  public final LinearLayout rowShutdownTime;

  @NonNull
  public final LinearLayout rowShutdownTimer;

  @NonNull
  public final SlideSwitch switchShutdownTimer;

  /**
   * Holds the included layout's own binding, so its views are reached through titleBar rather than
   * through fields here. The subclass forwards invalidation, the lifecycle owner and rebinds to
   * it.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvShutdownTime;

  @NonNull
  public final TextView tvShutdownTimeTitle;

  @NonNull
  public final TextView tvShutdownTitle;

  /**
   * Read through getTitleViewModel and written by the subclass's setter.
   */
  @Bindable
  protected Object mTitleViewModel;

  /**
   * Parameters follow alphabetical field order. The subclass passes a local field count of 1 so
   * the title bar can be observed.
   */
  public ActivityAirPurifierTimerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cardTimer, LinearLayout rowShutdownTime,
      LinearLayout rowShutdownTimer, SlideSwitch switchShutdownTimer, TitleBarBinding titleBar,
      TextView tvShutdownTime, TextView tvShutdownTimeTitle, TextView tvShutdownTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardTimer = cardTimer;
    this.rowShutdownTime = rowShutdownTime;
    this.rowShutdownTimer = rowShutdownTimer;
    this.switchShutdownTimer = switchShutdownTimer;
    this.titleBar = titleBar;
    this.tvShutdownTime = tvShutdownTime;
    this.tvShutdownTimeTitle = tvShutdownTimeTitle;
    this.tvShutdownTitle = tvShutdownTitle;
  }

  /**
   * The subclass implementation marks the binding dirty and requests a rebind.
   */
  public abstract void setTitleViewModel(@Nullable Object titleViewModel);

  @Nullable
  public Object getTitleViewModel() {
    return mTitleViewModel;
  }

  @NonNull
  public static ActivityAirPurifierTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAirPurifierTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with no parent; the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAirPurifierTimerBinding bind(@NonNull View view) {
    // Binds an already inflated view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAirPurifierTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the timer layout and returns its binding, typed through the generic argument.
    return ViewDataBinding.<ActivityAirPurifierTimerBinding>inflateInternal(inflater, R.layout.activity_air_purifier_timer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAirPurifierTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAirPurifierTimerBinding>inflateInternal(inflater, R.layout.activity_air_purifier_timer, null, false, component);
  }

  @Deprecated
  public static ActivityAirPurifierTimerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses ViewDataBinding's static bind with this layout id, then narrows the result to this
    // type.
    return (ActivityAirPurifierTimerBinding)bind(component, view, R.layout.activity_air_purifier_timer);
  }
}
