/*
 * Exposes the typed, non-null views of the activity_login layout together with one bindable
 * LoginViewModel variable. The views include account, mobile, password and SMS-code inputs with
 * their clear and visibility icons, several login, register and countdown buttons, three
 * ConstraintLayout sections named auto, password and SMS, and agreement, country-code and feedback
 * controls. The constructor stores each view in a final field once. Reads of the model go through
 * getViewModel, and writes go through the abstract setViewModel that a concrete subclass
 * implements. Instances come from the static inflate overloads, which inflate
 * R.layout.activity_login, or from bind on a view that already exists; the short overloads add
 * DataBindingUtil's default component.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.login.LoginViewModel;
import com.quatator.robotlife.widget.CountdownButton;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.TitleView;
import com.quatator.robotlife.widget.round_widgts.RoundedLinearLayout;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final MediumButton btnAutoLogin;

  /**
   * btnCountdown and btnCountdownNew are separate CountdownButton instances, and each keeps its
   * own state.
   */
  @NonNull
  public final CountdownButton btnCountdown;

  @NonNull
  public final CountdownButton btnCountdownNew;

  @NonNull
  public final Button btnLoginAuto;

  @NonNull
  public final MediumButton btnLoginPsd;

  @NonNull
  public final MediumButton btnLoginPsdNew;

  @NonNull
  public final MediumButton btnLoginSms;

  @NonNull
  public final MediumButton btnOtherSmsLogin;

  @NonNull
  public final MediumButton btnRegister;

  @NonNull
  public final MediumButton btnSmsAutoLogin;

  @NonNull
  public final MediumButton btnSmsPsdLogin;

  @NonNull
  public final ConstraintLayout clAuto;

  @NonNull
  public final ConstraintLayout clPsd;

  @NonNull
  public final ConstraintLayout clSms;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etAccountNew;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etCodeNew;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPsd;

  @NonNull
  public final ConstraintLayout feedback;

  @NonNull
  public final RoundedLinearLayout feedbackRedDot;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final ImageView ivAccountClear;

  @NonNull
  public final ImageView ivGoogleLogin;

  @NonNull
  public final ImageView ivImageIcon;

  @NonNull
  public final ImageView ivPsdClear;

  @NonNull
  public final ImageView ivPsdStatus;

  @NonNull
  public final ImageView ivPsdStatusNew;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llFeedBack;

  @NonNull
  public final LinearLayout llLoginPage;

  @NonNull
  public final LinearLayout llSmsCode;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final TextView tvAccountAgreement;

  /**
   * Typed as CheckBox despite its tv prefix, so callers read its checked state rather than only
   * its text.
   */
  @NonNull
  public final CheckBox tvAgreement;

  @NonNull
  public final TextView tvAutoMobile;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final MediumTextView tvCountryCode;

  @NonNull
  public final MediumButton tvForgetPsd;

  @NonNull
  public final TextView tvForgetPsdNew;

  @NonNull
  public final MediumTextView tvLoginType;

  @NonNull
  public final TextView tvLoginTypeNew;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvSmsLoginTips;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * A concrete subclass passes each view in exactly this parameter order. _localFieldCount tells
   * the base class how many observable fields it tracks.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediumButton btnAutoLogin, CountdownButton btnCountdown, CountdownButton btnCountdownNew,
      Button btnLoginAuto, MediumButton btnLoginPsd, MediumButton btnLoginPsdNew,
      MediumButton btnLoginSms, MediumButton btnOtherSmsLogin, MediumButton btnRegister,
      MediumButton btnSmsAutoLogin, MediumButton btnSmsPsdLogin, ConstraintLayout clAuto,
      ConstraintLayout clPsd, ConstraintLayout clSms, EditText etAccount, EditText etAccountNew,
      EditText etCode, EditText etCodeNew, EditText etMobile, EditText etPsd,
      ConstraintLayout feedback, RoundedLinearLayout feedbackRedDot, TextView feedbackText,
      ImageView ivAccountClear, ImageView ivGoogleLogin, ImageView ivImageIcon,
      ImageView ivPsdClear, ImageView ivPsdStatus, ImageView ivPsdStatusNew, LinearLayout llAccount,
      LinearLayout llAgreement, LinearLayout llFeedBack, LinearLayout llLoginPage,
      LinearLayout llSmsCode, RelativeLayout rlTop, RecyclerView rvList, TitleView titleview,
      TextView tvAccountAgreement, CheckBox tvAgreement, TextView tvAutoMobile, TextView tvCountry,
      MediumTextView tvCountryCode, MediumButton tvForgetPsd, TextView tvForgetPsdNew,
      MediumTextView tvLoginType, TextView tvLoginTypeNew, TextView tvPrivacyPolicy,
      TextView tvSmsLoginTips) {
    // The base constructor must run first, as Java requires. It takes the root and the field count
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAutoLogin = btnAutoLogin;
    this.btnCountdown = btnCountdown;
    this.btnCountdownNew = btnCountdownNew;
    this.btnLoginAuto = btnLoginAuto;
    this.btnLoginPsd = btnLoginPsd;
    this.btnLoginPsdNew = btnLoginPsdNew;
    this.btnLoginSms = btnLoginSms;
    this.btnOtherSmsLogin = btnOtherSmsLogin;
    this.btnRegister = btnRegister;
    this.btnSmsAutoLogin = btnSmsAutoLogin;
    this.btnSmsPsdLogin = btnSmsPsdLogin;
    this.clAuto = clAuto;
    this.clPsd = clPsd;
    this.clSms = clSms;
    this.etAccount = etAccount;
    this.etAccountNew = etAccountNew;
    this.etCode = etCode;
    this.etCodeNew = etCodeNew;
    this.etMobile = etMobile;
    this.etPsd = etPsd;
    this.feedback = feedback;
    this.feedbackRedDot = feedbackRedDot;
    this.feedbackText = feedbackText;
    this.ivAccountClear = ivAccountClear;
    this.ivGoogleLogin = ivGoogleLogin;
    this.ivImageIcon = ivImageIcon;
    this.ivPsdClear = ivPsdClear;
    this.ivPsdStatus = ivPsdStatus;
    this.ivPsdStatusNew = ivPsdStatusNew;
    this.llAccount = llAccount;
    this.llAgreement = llAgreement;
    this.llFeedBack = llFeedBack;
    this.llLoginPage = llLoginPage;
    this.llSmsCode = llSmsCode;
    this.rlTop = rlTop;
    this.rvList = rvList;
    this.titleview = titleview;
    this.tvAccountAgreement = tvAccountAgreement;
    this.tvAgreement = tvAgreement;
    this.tvAutoMobile = tvAutoMobile;
    this.tvCountry = tvCountry;
    this.tvCountryCode = tvCountryCode;
    this.tvForgetPsd = tvForgetPsd;
    this.tvForgetPsdNew = tvForgetPsdNew;
    this.tvLoginType = tvLoginType;
    this.tvLoginTypeNew = tvLoginTypeNew;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSmsLoginTips = tvSmsLoginTips;
  }

  /**
   * Abstract so that the subclass decides how a new model is stored in mViewModel and applied to
   * the views. The annotation allows null.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    // Returns whatever mViewModel holds. The constructor never sets it, so this is null until
    // setViewModel runs.
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with DataBindingUtil's default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false for attachToRoot leaves the root unattached, so the caller
    // must place it, for example with setContentView.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is non-null, the inflated layout is added to root as part
    // of this call.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Wraps an already inflated view with the default component instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
