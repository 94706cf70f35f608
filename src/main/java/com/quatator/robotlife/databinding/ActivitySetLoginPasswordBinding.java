/*
 * Typed references to the views of activity_set_login_password: a button, two AppCompatEditText
 * fields, two image views, four text views and the binding of an included title bar. Static
 * inflate and bind overloads fetch the default component when none is given and end in
 * ViewDataBinding with this layout's id. The concrete subclass supplies all fields through the
 * constructor and passes a local field count of 1, so it can observe the nested title bar binding.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public abstract class ActivitySetLoginPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etPasswordConfirm;

  @NonNull
  public final ImageView ivPassword;

  @NonNull
  public final ImageView ivPasswordConfirm;

  /**
   * This is a nested binding, not a view, so its views are reached through its own fields, and the
   * subclass rebinds it together with this binding.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvPwdTip;

  @NonNull
  public final TextView tvSetPsdDesc;

  @NonNull
  public final TextView tvSkip;

  public ActivitySetLoginPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConfirm, AppCompatEditText etPassword,
      AppCompatEditText etPasswordConfirm, ImageView ivPassword, ImageView ivPasswordConfirm,
      TitleBarBinding titleBar, TextView tvAccount, TextView tvPwdTip, TextView tvSetPsdDesc,
      TextView tvSkip) {
    // The superclass stores the component, the root and the count of local fields that can be
    // observed, which here covers the nested title bar.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.ivPassword = ivPassword;
    this.ivPasswordConfirm = ivPasswordConfirm;
    this.titleBar = titleBar;
    this.tvAccount = tvAccount;
    this.tvPwdTip = tvPwdTip;
    this.tvSetPsdDesc = tvSetPsdDesc;
    this.tvSkip = tvSkip;
  }

  @NonNull
  public static ActivitySetLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Fetches the default component so that every inflate path ends in the same inflateInternal
    // call.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySetLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, and the caller is responsible
    // for attaching it.
    return ViewDataBinding.<ActivitySetLoginPasswordBinding>inflateInternal(inflater, R.layout.activity_set_login_password, null, false, component);
  }

  @NonNull
  public static ActivitySetLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is resolved here and then passed to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySetLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root before the binding is
    // returned.
    return ViewDataBinding.<ActivitySetLoginPasswordBinding>inflateInternal(inflater, R.layout.activity_set_login_password, root, attachToRoot, component);
  }

  public static ActivitySetLoginPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetLoginPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view came from activity_set_login_password, because the layout id
    // selects the binding class.
    return (ActivitySetLoginPasswordBinding)bind(component, view, R.layout.activity_set_login_password);
  }
}
