/*
 * Exposes the views of the view_title_sub layout: a back icon, a centred frame holding the title
 * and subtitle, a notify text, and the right text and icon buttons. Static factories either
 * inflate R.layout.view_title_sub or bind a view already inflated from it. The non-deprecated
 * overloads supply DataBindingUtil's default component and delegate to the deprecated ones. Those
 * call ViewDataBinding's inflateInternal or bind and cast the result.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumTextView;

/**
 * The subclass supplies the view lookup; the nine fields are final and annotated non-null once
 * construction has finished.
 */
public abstract class ViewTitleSubBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout centerTitleFrame;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRightBtn;

  @NonNull
  public final ImageView ivSecRightBtn;

  @NonNull
  public final MediumTextView subTitle;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvRightBtn;

  @NonNull
  public final MediumTextView tvTitle;

  /**
   * Stores the resolved views; _localFieldCount becomes ViewDataBinding's observed-field count.
   */
  public ViewTitleSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout centerTitleFrame, ConstraintLayout clHead, ImageView ivBack,
      ImageView ivRightBtn, ImageView ivSecRightBtn, MediumTextView subTitle, TextView tvNotify,
      TextView tvRightBtn, MediumTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerTitleFrame = centerTitleFrame;
    this.clHead = clHead;
    this.ivBack = ivBack;
    this.ivRightBtn = ivRightBtn;
    this.ivSecRightBtn = ivSecRightBtn;
    this.subTitle = subTitle;
    this.tvNotify = tvNotify;
    this.tvRightBtn = tvRightBtn;
    this.tvTitle = tvTitle;
  }

  /**
   * Binds a view inflated from view_title_sub, using the current default component.
   */
  public static ViewTitleSubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTitleSubBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind chooses the binding from the layout id; the cast narrows it to this
    // type.
    return (ViewTitleSubBinding)bind(component, view, R.layout.view_title_sub);
  }

  @NonNull
  public static ViewTitleSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root acts as the parent only when attachToRoot is true, and otherwise supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTitleSubBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a parent and is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTitleSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The shared end point of the inflate overloads; it inflates R.layout.view_title_sub and binds
    // the inflated view.
    return (ViewTitleSubBinding)inflateInternal(inflater, R.layout.view_title_sub, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewTitleSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The four-argument form with a null parent and attachToRoot false.
    return (ViewTitleSubBinding)inflateInternal(inflater, R.layout.view_title_sub, null, false, component);
  }
}
