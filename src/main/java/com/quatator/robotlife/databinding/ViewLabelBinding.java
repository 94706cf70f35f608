package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

/**
 * Binding for view_label: a label row with its description, notify dots and right icon. It
 * declares no variables.
 */
public abstract class ViewLabelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvNotifyCenter;

  @NonNull
  public final View vFlag;

  @NonNull
  public final View vLine;

  /**
   * Parameters follow the field order, alphabetical by name. An implementation must pass its slots
   * in the same order.
   */
  public ViewLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRight, TextView tvDesc, TextView tvLabel, TextView tvNotify, TextView
      tvNotifyCenter, View vFlag, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRight = ivRight;
    this.tvDesc = tvDesc;
    this.tvLabel = tvLabel;
    this.tvNotify = tvNotify;
    this.tvNotifyCenter = tvNotifyCenter;
    this.vFlag = vFlag;
    this.vLine = vLine;
  }

  @NonNull
  public static ViewLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLabelBinding>inflateInternal(inflater, R.layout.view_label, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewLabelBinding>inflateInternal(inflater, R.layout.view_label, null, false, component);
  }

  public static ViewLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from view_label, or the cast fails.
    return (ViewLabelBinding)bind(component, view, R.layout.view_label);
  }
}
