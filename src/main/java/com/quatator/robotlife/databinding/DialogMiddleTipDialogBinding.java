/*
 * Holds typed references to the views of the dialog_middle_tip_dialog layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * factory without a component argument reads DataBindingUtil's default component and forwards to a
 * deprecated overload. That overload passes R.layout.dialog_middle_tip_dialog to ViewDataBinding.
 * The view fields are final and set once in the constructor, so a subclass must supply every view
 * when it calls super.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumTextView;

public abstract class DialogMiddleTipDialogBinding extends ViewDataBinding {
  @NonNull
  public final MediumTextView centerMessage;

  @NonNull
  public final LinearLayout doubleButton;

  @NonNull
  public final LinearLayoutCompat mainLayout;

  @NonNull
  public final SuperTextView singleConfirm;

  @NonNull
  public final SuperTextView tvCancelPet;

  @NonNull
  public final SuperTextView tvConfirmPet;

  /**
   * The base constructor runs first, so the component, root and local field count are stored
   * before any view reference is assigned.
   */
  public DialogMiddleTipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediumTextView centerMessage, LinearLayout doubleButton, LinearLayoutCompat mainLayout,
      SuperTextView singleConfirm, SuperTextView tvCancelPet, SuperTextView tvConfirmPet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerMessage = centerMessage;
    this.doubleButton = doubleButton;
    this.mainLayout = mainLayout;
    this.singleConfirm = singleConfirm;
    this.tvCancelPet = tvCancelPet;
    this.tvConfirmPet = tvConfirmPet;
  }

  @NonNull
  public static DialogMiddleTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the inflated view is returned unattached, and the
    // caller must add getRoot() to a window or container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMiddleTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing true adds the inflated view to root; with a null root, layout params of the
    // top-level element are not applied by LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMiddleTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMiddleTipDialogBinding>inflateInternal(inflater, R.layout.dialog_middle_tip_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogMiddleTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMiddleTipDialogBinding>inflateInternal(inflater, R.layout.dialog_middle_tip_dialog, null, false, component);
  }

  public static DialogMiddleTipDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMiddleTipDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class build the binding for this layout around a view that
    // already exists, and the cast narrows the result to this type.
    return (DialogMiddleTipDialogBinding)bind(component, view, R.layout.dialog_middle_tip_dialog);
  }
}
