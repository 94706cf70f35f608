/*
 * Declares typed fields for the bind-google dialog layout: a root View and four
 * AppCompatTextViews, along with static methods that create or look up the binding. The inflate
 * overloads inflate R.layout.dialog_bind_google through inflateInternal, and the overloads without
 * a component parameter pass DataBindingUtil's default component. The bind overloads attach to an
 * existing view from that layout. The constructor only stores the views it is given.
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

import com.quatator.robotlife.R;

public abstract class DialogBindGoogleBinding extends ViewDataBinding {
  @NonNull
  public final View rootBindGoogle;

  @NonNull
  public final AppCompatTextView tvBindNow;

  @NonNull
  public final AppCompatTextView tvToMain;

  @NonNull
  public final AppCompatTextView tvWarmDesc;

  @NonNull
  public final AppCompatTextView tvWarmTips;

  /**
   * Each view parameter is stored in the field of the same name, so subclasses must pass the views
   * in exactly this order.
   */
  public DialogBindGoogleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rootBindGoogle, AppCompatTextView tvBindNow, AppCompatTextView tvToMain,
      AppCompatTextView tvWarmDesc, AppCompatTextView tvWarmTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootBindGoogle = rootBindGoogle;
    this.tvBindNow = tvBindNow;
    this.tvToMain = tvToMain;
    this.tvWarmDesc = tvWarmDesc;
    this.tvWarmTips = tvWarmTips;
  }

  @NonNull
  public static DialogBindGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component may be null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBindGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout parameters, and it also receives the view when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBindGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBindGoogleBinding>inflateInternal(inflater, R.layout.dialog_bind_google, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogBindGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Gives a detached view, since the parent is null and attachToRoot is false.
    return ViewDataBinding.<DialogBindGoogleBinding>inflateInternal(inflater, R.layout.dialog_bind_google, null, false, component);
  }

  public static DialogBindGoogleBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from dialog_bind_google.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBindGoogleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding result to this type.
    return (DialogBindGoogleBinding)bind(component, view, R.layout.dialog_bind_google);
  }
}
