package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui2.detail.adpter.ViewPagerWrapperAdaptHeight;

/**
 * Binding for dialog_time_task_select: a title or tabs over a pager of cleaning settings. It
 * declares no variables.
 */
public abstract class DialogTimeTaskSelectBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTimeTaskRoot;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPagerWrapperAdaptHeight viewPagerWrapper;

  /**
   * Parameters follow the field order, alphabetical by name. An implementation must pass its slots
   * in the same order.
   */
  public DialogTimeTaskSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTimeTaskRoot, TabLayout tabLayout, TextView tvTitle,
      ViewPagerWrapperAdaptHeight viewPagerWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTimeTaskRoot = clTimeTaskRoot;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPagerWrapper = viewPagerWrapper;
  }

  @NonNull
  public static DialogTimeTaskSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTimeTaskSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTimeTaskSelectBinding>inflateInternal(inflater, R.layout.dialog_time_task_select, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTimeTaskSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTimeTaskSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTimeTaskSelectBinding>inflateInternal(inflater, R.layout.dialog_time_task_select, null, false, component);
  }

  public static DialogTimeTaskSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTimeTaskSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_time_task_select, or the cast fails.
    return (DialogTimeTaskSelectBinding)bind(component, view, R.layout.dialog_time_task_select);
  }
}
