/*
 * Holds typed references to the views of the activity_device_no_disturb layout: five ImageViews,
 * eight LinearLayouts, one SlideSwitch and seven TextViews. The static inflate overloads pass that
 * layout id to ViewDataBinding.inflateInternal, and the bind overloads pass it to
 * ViewDataBinding.bind for a view that is already inflated. When no component is supplied,
 * DataBindingUtil's default component fills in. A subclass finds the 21 views and hands them to
 * the constructor in field order.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.SlideSwitch;

public abstract class ActivityDeviceNoDisturbBinding extends ViewDataBinding {
  /**
   * This and the other four cb fields are ImageViews, which have no checked state of their own;
   * what they show is set by the code that uses the binding.
   */
  @NonNull
  public final ImageView cbBreakCleanClose;

  @NonNull
  public final ImageView cbLightClose;

  @NonNull
  public final ImageView cbTimesClose;

  @NonNull
  public final ImageView cbVoiceClose;

  @NonNull
  public final ImageView cbWashingClose;

  @NonNull
  public final LinearLayout llBreakCleanClose;

  @NonNull
  public final LinearLayout llFuncClose;

  @NonNull
  public final LinearLayout llLightClose;

  @NonNull
  public final LinearLayout llNoDisturbCloseDesc;

  @NonNull
  public final LinearLayout llNoDisturbTime;

  @NonNull
  public final LinearLayout llTimesClose;

  @NonNull
  public final LinearLayout llVoiceClose;

  @NonNull
  public final LinearLayout llWashingClose;

  /**
   * The only field whose type is a widget from this app rather than the Android framework.
   */
  @NonNull
  public final SlideSwitch slideSwitch;

  @NonNull
  public final TextView tvFuncDesc;

  @NonNull
  public final TextView tvNoDisturbCloseDesc1;

  @NonNull
  public final TextView tvNoDisturbCloseDesc2;

  @NonNull
  public final TextView tvNoDisturbDesc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWashing;

  @NonNull
  public final TextView tvWashingCloseTitle;

  /**
   * Takes the 21 views after the local field count, in the same order as the fields above, and
   * stores each one unchanged; passing them in another order would put views into the wrong
   * fields, or fail to compile where the types differ.
   */
  public ActivityDeviceNoDisturbBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cbBreakCleanClose, ImageView cbLightClose,
      ImageView cbTimesClose, ImageView cbVoiceClose, ImageView cbWashingClose,
      LinearLayout llBreakCleanClose, LinearLayout llFuncClose, LinearLayout llLightClose,
      LinearLayout llNoDisturbCloseDesc, LinearLayout llNoDisturbTime, LinearLayout llTimesClose,
      LinearLayout llVoiceClose, LinearLayout llWashingClose, SlideSwitch slideSwitch,
      TextView tvFuncDesc, TextView tvNoDisturbCloseDesc1, TextView tvNoDisturbCloseDesc2,
      TextView tvNoDisturbDesc, TextView tvTime, TextView tvWashing, TextView tvWashingCloseTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbBreakCleanClose = cbBreakCleanClose;
    this.cbLightClose = cbLightClose;
    this.cbTimesClose = cbTimesClose;
    this.cbVoiceClose = cbVoiceClose;
    this.cbWashingClose = cbWashingClose;
    this.llBreakCleanClose = llBreakCleanClose;
    this.llFuncClose = llFuncClose;
    this.llLightClose = llLightClose;
    this.llNoDisturbCloseDesc = llNoDisturbCloseDesc;
    this.llNoDisturbTime = llNoDisturbTime;
    this.llTimesClose = llTimesClose;
    this.llVoiceClose = llVoiceClose;
    this.llWashingClose = llWashingClose;
    this.slideSwitch = slideSwitch;
    this.tvFuncDesc = tvFuncDesc;
    this.tvNoDisturbCloseDesc1 = tvNoDisturbCloseDesc1;
    this.tvNoDisturbCloseDesc2 = tvNoDisturbCloseDesc2;
    this.tvNoDisturbDesc = tvNoDisturbDesc;
    this.tvTime = tvTime;
    this.tvWashing = tvWashing;
    this.tvWashingCloseTitle = tvWashingCloseTitle;
  }

  @NonNull
  public static ActivityDeviceNoDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Calls the four-argument overload with the default component, which may be null if none was
    // ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceNoDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceNoDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class inflateInternal builds for the inflated tree.
    return ViewDataBinding.<ActivityDeviceNoDisturbBinding>inflateInternal(inflater, R.layout.activity_device_no_disturb, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceNoDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceNoDisturbBinding>inflateInternal(inflater, R.layout.activity_device_no_disturb, null, false, component);
  }

  public static ActivityDeviceNoDisturbBinding bind(@NonNull View view) {
    // For a view already inflated from activity_device_no_disturb; the default component fills the
    // missing argument.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceNoDisturbBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the layout id yields a binding of this type for the given view.
    return (ActivityDeviceNoDisturbBinding)bind(component, view, R.layout.activity_device_no_disturb);
  }
}
