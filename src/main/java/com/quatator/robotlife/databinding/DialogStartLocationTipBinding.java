/*
 * Holds typed references to the seven views of the dialog_start_location_tip layout, among them a
 * button, a close image, an animation image, and title and content text. It also offers static
 * factories to inflate or bind that layout. The factories without a component argument use
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass
 * R.layout.dialog_start_location_tip to ViewDataBinding. The fields are final and are set only by
 * the constructor.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumButton;

public abstract class DialogStartLocationTipBinding extends ViewDataBinding {
  @NonNull
  public final MediumButton btnOk;

  /**
   * This is a TextView rather than a button widget, so only TextView methods apply to it.
   */
  @NonNull
  public final TextView btnStartAnyway;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivStartAnim;

  @NonNull
  public final LinearLayout llDialogBg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow field-name order. Since btnStartAnyway, tvContent and tvTitle are all
   * TextView, a swap still compiles.
   */
  public DialogStartLocationTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MediumButton btnOk, TextView btnStartAnyway, ImageView ivClose,
      ImageView ivStartAnim, LinearLayout llDialogBg, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.btnStartAnyway = btnStartAnyway;
    this.ivClose = ivClose;
    this.ivStartAnim = ivStartAnim;
    this.llDialogBg = llDialogBg;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogStartLocationTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller attaches getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogStartLocationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot true adds the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStartLocationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks what inflateInternal inflates and which binding it returns.
    return ViewDataBinding.<DialogStartLocationTipBinding>inflateInternal(inflater, R.layout.dialog_start_location_tip, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogStartLocationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and false.
    return ViewDataBinding.<DialogStartLocationTipBinding>inflateInternal(inflater, R.layout.dialog_start_location_tip, null, false, component);
  }

  public static DialogStartLocationTipBinding bind(@NonNull View view) {
    // Binds to an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStartLocationTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_start_location_tip.
    return (DialogStartLocationTipBinding)bind(component, view, R.layout.dialog_start_location_tip);
  }
}
