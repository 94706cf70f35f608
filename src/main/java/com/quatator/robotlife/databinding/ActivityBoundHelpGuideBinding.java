/*
 * Gives typed access to the activity_bound_help_guide layout: a recycler for content, an included
 * title bar and an extra text view. Every bind and inflate overload resolves to the base bind or
 * inflateInternal with this layout id and casts the result. The overloads without a component use
 * the default one from DataBindingUtil. A subclass supplies the three references through the
 * constructor.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;

public abstract class ActivityBoundHelpGuideBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContent;

  /**
   * Holds the binding of the included title_bar layout, not a view; the title bar's own views are
   * reached through this nested binding.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final AppCompatTextView tvOther;

  /**
   * Parameters arrive in name order, not layout order, so the subclass must cast each slot to the
   * matching parameter.
   */
  public ActivityBoundHelpGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvContent, TitleBarBinding titleBar, AppCompatTextView tvOther) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContent = rvContent;
    this.titleBar = titleBar;
    this.tvOther = tvOther;
  }

  public static ActivityBoundHelpGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBoundHelpGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBoundHelpGuideBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id is checked against the view's tag, so a view inflated from another layout will
    // not bind as this type.
    return (ActivityBoundHelpGuideBinding)bind(bindingComponent, view, R.layout.activity_bound_help_guide);
  }

  @Deprecated
  @NonNull
  public static ActivityBoundHelpGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityBoundHelpGuideBinding)inflateInternal(inflater, R.layout.activity_bound_help_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBoundHelpGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBoundHelpGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller adds the returned root to a hierarchy itself.
    return (ActivityBoundHelpGuideBinding)inflateInternal(inflater, R.layout.activity_bound_help_guide, null, false, component);
  }
}
