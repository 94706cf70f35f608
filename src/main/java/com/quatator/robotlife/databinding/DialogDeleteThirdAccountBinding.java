/*
 * Declares typed references to the views of the third-party account deletion dialog: a background
 * view, a scrolling tips area with numbered descriptions, a title, and delete and cancel texts.
 * Every static inflate and bind overload ends in ViewDataBinding with
 * R.layout.dialog_delete_third_account. The shorter overloads fill in DataBindingUtil's default
 * component before delegating. The constructor stores each view once and does nothing else.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public abstract class DialogDeleteThirdAccountBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View clBg;

  @NonNull
  public final ConstraintLayout clTips;

  /**
   * Declared as NestedScrollView, so the tips content placed inside it can scroll within the
   * dialog.
   */
  @NonNull
  public final NestedScrollView nsvTips;

  /**
   * A ConstraintLayout field that is kept apart from clTips, which has the same type.
   */
  @NonNull
  public final ConstraintLayout rootDeleteAccount;

  @NonNull
  public final AppCompatTextView tvCancelAccount;

  @NonNull
  public final AppCompatTextView tvDeleteAccount;

  @NonNull
  public final AppCompatTextView tvDeleteFixedDesc;

  @NonNull
  public final AppCompatTextView tvDeleteFourDesc;

  @NonNull
  public final AppCompatTextView tvDeleteOneDesc;

  @NonNull
  public final AppCompatTextView tvDeleteThreeDesc;

  @NonNull
  public final AppCompatTextView tvDeleteTips;

  @NonNull
  public final AppCompatTextView tvDeleteTitle;

  @NonNull
  public final AppCompatTextView tvDeleteTwoDesc;

  @NonNull
  public final AppCompatTextView tvFixed;

  @NonNull
  public final AppCompatTextView tvFour;

  @NonNull
  public final AppCompatTextView tvOne;

  @NonNull
  public final AppCompatTextView tvThree;

  @NonNull
  public final AppCompatTextView tvTwo;

  /**
   * Parameters follow the alphabetical order of the field names. Most of them are
   * AppCompatTextView, so passing two of them in swapped positions compiles and wires the wrong
   * text.
   */
  public DialogDeleteThirdAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View clBg, ConstraintLayout clTips, NestedScrollView nsvTips,
      ConstraintLayout rootDeleteAccount, AppCompatTextView tvCancelAccount,
      AppCompatTextView tvDeleteAccount, AppCompatTextView tvDeleteFixedDesc,
      AppCompatTextView tvDeleteFourDesc, AppCompatTextView tvDeleteOneDesc,
      AppCompatTextView tvDeleteThreeDesc, AppCompatTextView tvDeleteTips,
      AppCompatTextView tvDeleteTitle, AppCompatTextView tvDeleteTwoDesc,
      AppCompatTextView tvFixed, AppCompatTextView tvFour, AppCompatTextView tvOne,
      AppCompatTextView tvThree, AppCompatTextView tvTwo) {
    // The local field count is handed to the base class, which uses it to size its observed-field
    // table.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBg = clBg;
    this.clTips = clTips;
    this.nsvTips = nsvTips;
    this.rootDeleteAccount = rootDeleteAccount;
    this.tvCancelAccount = tvCancelAccount;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvDeleteFixedDesc = tvDeleteFixedDesc;
    this.tvDeleteFourDesc = tvDeleteFourDesc;
    this.tvDeleteOneDesc = tvDeleteOneDesc;
    this.tvDeleteThreeDesc = tvDeleteThreeDesc;
    this.tvDeleteTips = tvDeleteTips;
    this.tvDeleteTitle = tvDeleteTitle;
    this.tvDeleteTwoDesc = tvDeleteTwoDesc;
    this.tvFixed = tvFixed;
    this.tvFour = tvFour;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
  }

  @NonNull
  public static DialogDeleteThirdAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument overload, so the view is inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDeleteThirdAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeleteThirdAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only lends layout parameters, and the new view
    // is returned detached.
    return ViewDataBinding.<DialogDeleteThirdAccountBinding>inflateInternal(inflater, R.layout.dialog_delete_third_account, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogDeleteThirdAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent means the root element's layout_* attributes are not applied.
    return ViewDataBinding.<DialogDeleteThirdAccountBinding>inflateInternal(inflater, R.layout.dialog_delete_third_account, null, false, component);
  }

  public static DialogDeleteThirdAccountBinding bind(@NonNull View view) {
    // Wraps an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeleteThirdAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind matches the view's tag to this layout id, so the cast holds only for
    // views inflated from this layout.
    return (DialogDeleteThirdAccountBinding)bind(component, view, R.layout.dialog_delete_third_account);
  }
}
