package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

/**
 * Base binding for dialog_loading: the loading and failure panes. It declares no variables.
 */
public abstract class DialogLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFail;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvFailCountdown;

  @NonNull
  public final TextView tvLoading;

  /**
   * Parameters follow the field order, alphabetical by name. An implementation must pass its slots
   * in the same order.
   */
  public DialogLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFail, ConstraintLayout clLoading, ImageView ivFail, ProgressBar pbProgress,
      TextView tvFailCountdown, TextView tvLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFail = clFail;
    this.clLoading = clLoading;
    this.ivFail = ivFail;
    this.pbProgress = pbProgress;
    this.tvFailCountdown = tvFailCountdown;
    this.tvLoading = tvLoading;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLoadingBinding>inflateInternal(inflater, R.layout.dialog_loading, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLoadingBinding>inflateInternal(inflater, R.layout.dialog_loading, null, false, component);
  }

  public static DialogLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_loading, or the cast fails.
    return (DialogLoadingBinding)bind(component, view, R.layout.dialog_loading);
  }
}
