/*
 * Exposes the title bar views of the view_title layout: a back icon, a title, a right text button,
 * two right icon buttons, and the guidelines and barriers that position them. Static factories
 * either inflate R.layout.view_title or bind a view already inflated from it. The non-deprecated
 * overloads supply DataBindingUtil's default component and delegate to the deprecated ones, which
 * call ViewDataBinding's inflateInternal or bind and cast the result. The layout's root view is
 * itself the clHead field.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumTextView;

/**
 * Subclasses resolve the views; all ten fields are final and annotated non-null once construction
 * has finished.
 */
public abstract class ViewTitleBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierLeft;

  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final Guideline glLeftMin;

  @NonNull
  public final Guideline glRightMin;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRightBtn;

  @NonNull
  public final ImageView ivSecRightBtn;

  @NonNull
  public final TextView tvRightBtn;

  @NonNull
  public final MediumTextView tvTitle;

  /**
   * Just assigns each resolved view; _localFieldCount passes to ViewDataBinding as the
   * observed-field count.
   */
  public ViewTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierLeft, Barrier barrierRight, ConstraintLayout clHead, Guideline glLeftMin,
      Guideline glRightMin, ImageView ivBack, ImageView ivRightBtn, ImageView ivSecRightBtn,
      TextView tvRightBtn, MediumTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierLeft = barrierLeft;
    this.barrierRight = barrierRight;
    this.clHead = clHead;
    this.glLeftMin = glLeftMin;
    this.glRightMin = glRightMin;
    this.ivBack = ivBack;
    this.ivRightBtn = ivRightBtn;
    this.ivSecRightBtn = ivSecRightBtn;
    this.tvRightBtn = tvRightBtn;
    this.tvTitle = tvTitle;
  }

  /**
   * Binds an existing view_title view, using the current default component.
   */
  public static ViewTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to produce for the view.
    return (ViewTitleBinding)bind(component, view, R.layout.view_title);
  }

  @NonNull
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is the parent when attachToRoot is true; otherwise it only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and the caller must add it to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload arrives here; inflateInternal inflates R.layout.view_title and binds
    // the result.
    return (ViewTitleBinding)inflateInternal(inflater, R.layout.view_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The four-argument form with a null parent and attachToRoot false.
    return (ViewTitleBinding)inflateInternal(inflater, R.layout.view_title, null, false, component);
  }
}
