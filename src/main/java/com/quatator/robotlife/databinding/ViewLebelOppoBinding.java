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
import com.quatator.robotlife.widget.SlideSwitchNew;

/**
 * Binding for view_lebel_oppo: a label row with icons, a description and a switch. It declares no
 * variables.
 */
public abstract class ViewLebelOppoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIconLeft;

  @NonNull
  public final ImageView ivIconRight;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final LinearLayout llViewLabel;

  @NonNull
  public final SlideSwitchNew slideSwitch;

  @NonNull
  public final TextView tvTextDesc;

  @NonNull
  public final TextView tvTextLabel;

  /**
   * Parameters follow the field order, alphabetical by name. An implementation must pass its slots
   * in the same order.
   */
  public ViewLebelOppoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIconLeft, ImageView ivIconRight, ImageView ivLine, LinearLayout llViewLabel,
      SlideSwitchNew slideSwitch, TextView tvTextDesc, TextView tvTextLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIconLeft = ivIconLeft;
    this.ivIconRight = ivIconRight;
    this.ivLine = ivLine;
    this.llViewLabel = llViewLabel;
    this.slideSwitch = slideSwitch;
    this.tvTextDesc = tvTextDesc;
    this.tvTextLabel = tvTextLabel;
  }

  @NonNull
  public static ViewLebelOppoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLebelOppoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLebelOppoBinding>inflateInternal(inflater, R.layout.view_lebel_oppo, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLebelOppoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLebelOppoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewLebelOppoBinding>inflateInternal(inflater, R.layout.view_lebel_oppo, null, false, component);
  }

  public static ViewLebelOppoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLebelOppoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from view_lebel_oppo, or the cast fails.
    return (ViewLebelOppoBinding)bind(component, view, R.layout.view_lebel_oppo);
  }
}
