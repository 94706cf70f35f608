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

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.SlideSwitch;

/**
 * Binding for activity_push_status: the notification switch and, below it, the fault and home
 * switches. It declares no variables.
 */
public abstract class ActivityPushStatusBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llPushDetail;

  @NonNull
  public final SlideSwitch slideSwitchPush;

  @NonNull
  public final SlideSwitch slideSwitchPushFault;

  @NonNull
  public final SlideSwitch slideSwitchPushHome;

  @NonNull
  public final TextView tvSystemNotiDesc;

  /**
   * Parameters follow the field order, alphabetical by name. An implementation must pass its slots
   * in the same order.
   */
  public ActivityPushStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llPushDetail, SlideSwitch slideSwitchPush, SlideSwitch slideSwitchPushFault,
      SlideSwitch slideSwitchPushHome, TextView tvSystemNotiDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPushDetail = llPushDetail;
    this.slideSwitchPush = slideSwitchPush;
    this.slideSwitchPushFault = slideSwitchPushFault;
    this.slideSwitchPushHome = slideSwitchPushHome;
    this.tvSystemNotiDesc = tvSystemNotiDesc;
  }

  @NonNull
  public static ActivityPushStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPushStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPushStatusBinding>inflateInternal(inflater, R.layout.activity_push_status, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPushStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPushStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPushStatusBinding>inflateInternal(inflater, R.layout.activity_push_status, null, false, component);
  }

  public static ActivityPushStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPushStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_push_status, or the cast fails.
    return (ActivityPushStatusBinding)bind(component, view, R.layout.activity_push_status);
  }
}
