package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.register.RegisterViewModel;
import com.quatator.robotlife.widget.CountdownButton;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.TitleView;

/**
 * Base binding for activity_register and its language variants: the e-mail, code and password
 * fields, the agreement row and the register buttons, bound to a RegisterViewModel.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final MediumButton btnAutoRegister;

  @NonNull
  public final CountdownButton btnCountdown;

  @NonNull
  public final MediumButton btnMobileRegister;

  @NonNull
  public final MediumButton btnRegister;

  @NonNull
  public final LinearLayoutCompat emailCodeLayout;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etEmailCode;

  @NonNull
  public final EditText etPsdFirst;

  @NonNull
  public final EditText etPsdSecond;

  @NonNull
  public final ImageView ivAccountClear;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivPsdClearFirst;

  @NonNull
  public final ImageView ivPsdClearSecond;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ImageView ivSmsClear;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final View llAgreement;

  @NonNull
  public final LinearLayout llRegArea;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final TextView tvAccountAgreement;

  @NonNull
  public final CheckBox tvAgreement;

  @NonNull
  public final TextView tvAgreementPolicy;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final MediumTextView tvEmailRegister;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvPsdTips;

  /**
   * Written only through setViewModel in a subclass. It stays null until that is called.
   */
  @Bindable
  protected RegisterViewModel mViewModel;

  /**
   * Parameters follow the field order, alphabetical by name. An implementation must pass its slots
   * in the same order.
   */
  public ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediumButton btnAutoRegister, CountdownButton btnCountdown, MediumButton btnMobileRegister,
      MediumButton btnRegister, LinearLayoutCompat emailCodeLayout, EditText etEmail, EditText
      etEmailCode, EditText etPsdFirst, EditText etPsdSecond, ImageView ivAccountClear, ImageView
      ivFirst, ImageView ivPsdClearFirst, ImageView ivPsdClearSecond, ImageView ivSecond, ImageView
      ivSmsClear, LinearLayout llAccount, View llAgreement, LinearLayout llRegArea, TitleView
      titleview, TextView tvAccountAgreement, CheckBox tvAgreement, TextView tvAgreementPolicy,
      TextView tvCountry, MediumTextView tvEmailRegister, TextView tvPrivacyPolicy, TextView
      tvPsdTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAutoRegister = btnAutoRegister;
    this.btnCountdown = btnCountdown;
    this.btnMobileRegister = btnMobileRegister;
    this.btnRegister = btnRegister;
    this.emailCodeLayout = emailCodeLayout;
    this.etEmail = etEmail;
    this.etEmailCode = etEmailCode;
    this.etPsdFirst = etPsdFirst;
    this.etPsdSecond = etPsdSecond;
    this.ivAccountClear = ivAccountClear;
    this.ivFirst = ivFirst;
    this.ivPsdClearFirst = ivPsdClearFirst;
    this.ivPsdClearSecond = ivPsdClearSecond;
    this.ivSecond = ivSecond;
    this.ivSmsClear = ivSmsClear;
    this.llAccount = llAccount;
    this.llAgreement = llAgreement;
    this.llRegArea = llRegArea;
    this.titleview = titleview;
    this.tvAccountAgreement = tvAccountAgreement;
    this.tvAgreement = tvAgreement;
    this.tvAgreementPolicy = tvAgreementPolicy;
    this.tvCountry = tvCountry;
    this.tvEmailRegister = tvEmailRegister;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvPsdTips = tvPsdTips;
  }

  /**
   * Returns null until setViewModel has been called.
   */
  @Nullable
  public RegisterViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass decides whether setting it marks bindings dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable RegisterViewModel viewModel);

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_register, or the cast fails.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
