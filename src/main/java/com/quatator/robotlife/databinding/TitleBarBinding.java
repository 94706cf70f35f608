package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

/**
 * Binding for title_bar, the bar that screens include: a back icon and a title. Its viewModel
 * variable is only stored.
 */
public abstract class TitleBarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final ImageView titleBarIvLeft;

  @NonNull
  public final TextView titleBarTvTitle;

  /**
   * Written only through setViewModel in a subclass. It stays null until that is called.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * Parameters follow the field order, alphabetical by name. An implementation must pass its slots
   * in the same order.
   */
  public TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitleBar, ImageView titleBarIvLeft, TextView titleBarTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitleBar = clTitleBar;
    this.titleBarIvLeft = titleBarIvLeft;
    this.titleBarTvTitle = titleBarTvTitle;
  }

  /**
   * Returns null until setViewModel has been called.
   */
  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass decides whether setting it marks bindings dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TitleBarBinding>inflateInternal(inflater, R.layout.title_bar, root, attachToRoot, component);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TitleBarBinding>inflateInternal(inflater, R.layout.title_bar, null, false, component);
  }

  public static TitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from title_bar, or the cast fails.
    return (TitleBarBinding)bind(component, view, R.layout.title_bar);
  }
}
