/*
 * Gives typed access to the activity_cancel_account layout: a title view, an account name label,
 * several text views and a cancel-account button. Every bind and inflate overload ends in the base
 * bind or inflateInternal with this layout id, using the default component from DataBindingUtil
 * when none is given, and casts the result. A subclass supplies all seven view references through
 * the constructor.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityCancelAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountName;

  @NonNull
  public final MediumButton bntCancelAccount;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  /**
   * The views come in name order; the subclass must cast each bindings slot to the matching
   * parameter, since a mix-up would not surface until a ClassCastException at run time.
   */
  public ActivityCancelAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountName, MediumButton bntCancelAccount, TextView textView, TitleView titleview,
      TextView tv3, TextView tv5, TextView tv6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountName = accountName;
    this.bntCancelAccount = bntCancelAccount;
    this.textView = textView;
    this.titleview = titleview;
    this.tv3 = tv3;
    this.tv5 = tv5;
    this.tv6 = tv6;
  }

  public static ActivityCancelAccountBinding bind(@NonNull View view) {
    // The default component is null unless one was set on DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCancelAccountBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Fails the base class tag check when the view was not inflated from activity_cancel_account.
    return (ActivityCancelAccountBinding)bind(bindingComponent, view, R.layout.activity_cancel_account);
  }

  @Deprecated
  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityCancelAccountBinding)inflateInternal(inflater, R.layout.activity_cancel_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root gets no parent layout params and the caller must add it
    // to a hierarchy.
    return (ActivityCancelAccountBinding)inflateInternal(inflater, R.layout.activity_cancel_account, null, false, component);
  }
}
