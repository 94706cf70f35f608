/*
 * Gives typed access to the activity_cancel_account_verify layout and holds its two data
 * variables: an activity reference and a view model. The views are a confirm button, nine reason
 * check boxes, a code field, a free-text field, a title view and three text views. The variables
 * are set through abstract setters that a subclass implements, and read back through plain
 * getters. The bind and inflate overloads all resolve to the base bind or inflateInternal with
 * this layout id, using the default component from DataBindingUtil when none is given.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.mine.cancel_account.CancelAccountVerifyActivity;
import com.quatator.robotlife.ui.mine.cancel_account.CancelAccountVerifyViewModel;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityCancelAccountVerifyBinding extends ViewDataBinding {
  @Bindable
  protected CancelAccountVerifyActivity mCancelAccountVerify;

  /**
   * Stays null until setViewModel stores a value; getViewModel returns that last stored value.
   */
  @Bindable
  protected CancelAccountVerifyViewModel mViewModel;

  @NonNull
  public final MediumButton btnConfirm;

  /**
   * Eight numbered reason boxes, cbReason1 to cbReason8, and one more box, cbReasonOther, make
   * nine check boxes in all.
   */
  @NonNull
  public final CheckBox cbReason1;

  @NonNull
  public final CheckBox cbReason2;

  @NonNull
  public final CheckBox cbReason3;

  @NonNull
  public final CheckBox cbReason4;

  @NonNull
  public final CheckBox cbReason5;

  @NonNull
  public final CheckBox cbReason6;

  @NonNull
  public final CheckBox cbReason7;

  @NonNull
  public final CheckBox cbReason8;

  @NonNull
  public final CheckBox cbReasonOther;

  /**
   * etCode is a plain EditText, while etContent is an AppCompatEditText, so code that reads them
   * must keep the two types apart.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final TextView tvHintTips;

  @NonNull
  public final TextView tvReSendVerify;

  @NonNull
  public final TextView tvTip;

  /**
   * The sixteen views come in name order; the subclass must cast each bindings slot to the
   * matching parameter, from btnConfirm through tvTip.
   */
  public ActivityCancelAccountVerifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MediumButton btnConfirm, CheckBox cbReason1, CheckBox cbReason2,
      CheckBox cbReason3, CheckBox cbReason4, CheckBox cbReason5, CheckBox cbReason6,
      CheckBox cbReason7, CheckBox cbReason8, CheckBox cbReasonOther, EditText etCode,
      AppCompatEditText etContent, TitleView titleview, TextView tvHintTips,
      TextView tvReSendVerify, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.cbReason1 = cbReason1;
    this.cbReason2 = cbReason2;
    this.cbReason3 = cbReason3;
    this.cbReason4 = cbReason4;
    this.cbReason5 = cbReason5;
    this.cbReason6 = cbReason6;
    this.cbReason7 = cbReason7;
    this.cbReason8 = cbReason8;
    this.cbReasonOther = cbReasonOther;
    this.etCode = etCode;
    this.etContent = etContent;
    this.titleview = titleview;
    this.tvHintTips = tvHintTips;
    this.tvReSendVerify = tvReSendVerify;
    this.tvTip = tvTip;
  }

  /**
   * Abstract, so the subclass decides how storing the activity also schedules a rebind; a null
   * value is allowed.
   */
  public abstract void setCancelAccountVerify(@Nullable CancelAccountVerifyActivity cancelAccountVerify);

  @Nullable
  public CancelAccountVerifyActivity getCancelAccountVerify() {
    // Returns null until the setter has stored an activity.
    return mCancelAccountVerify;
  }

  /**
   * Abstract like the activity setter; null clears the view model.
   */
  public abstract void setViewModel(@Nullable CancelAccountVerifyViewModel viewModel);

  @Nullable
  public CancelAccountVerifyViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityCancelAccountVerifyBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless one was set on DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCancelAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCancelAccountVerifyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id is checked against the view's tag before the cast, so a view from another
    // layout is rejected.
    return (ActivityCancelAccountVerifyBinding)bind(bindingComponent, view, R.layout.activity_cancel_account_verify);
  }

  @Deprecated
  @NonNull
  public static ActivityCancelAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityCancelAccountVerifyBinding)inflateInternal(inflater, R.layout.activity_cancel_account_verify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCancelAccountVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument overload, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCancelAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // hierarchy.
    return (ActivityCancelAccountVerifyBinding)inflateInternal(inflater, R.layout.activity_cancel_account_verify, null, false, component);
  }
}
