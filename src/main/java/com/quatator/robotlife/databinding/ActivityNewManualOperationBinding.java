/*
 * Holds typed references to the sixteen child views of the activity_new_manual_operation layout: a
 * RockerView, five direction and centre ImageViews, fixed point and recharge groups with their
 * icon and text, a tip layout with its own text view, and a TitleView. The static inflate and bind
 * methods create the concrete binding through ViewDataBinding and DataBindingUtil, and the
 * overloads without a component supply DataBindingUtil.getDefaultComponent(). Each field is set
 * once in the constructor, whose long argument list must match the order used by the subclass that
 * calls it.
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
import com.quatator.robotlife.widget.RockerView;
import com.quatator.robotlife.widget.TitleView;

/**
 * Abstract so that inflateInternal and bind can return the subclass that finds the views and
 * passes them in.
 */
public abstract class ActivityNewManualOperationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBtn;

  @NonNull
  public final ConstraintLayout clFixedPoint;

  @NonNull
  public final ConstraintLayout clRecharge;

  @NonNull
  public final ImageView ivControlBottom;

  @NonNull
  public final ImageView ivControlCenter;

  @NonNull
  public final ImageView ivControlLeft;

  @NonNull
  public final ImageView ivControlRight;

  @NonNull
  public final ImageView ivControlTop;

  @NonNull
  public final ImageView ivFixedPoint;

  @NonNull
  public final ImageView ivRecharge;

  @NonNull
  public final LinearLayout llInvitationControlTip;

  @NonNull
  public final RockerView rockerview;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final TextView tvFixedPointDesc;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvRechargeDesc;

  /**
   * The arguments come in alphabetical field order, and each view is stored as passed with no null
   * check, so swapping two views of the same type would compile and silently mix them up.
   */
  public ActivityNewManualOperationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBtn, ConstraintLayout clFixedPoint,
      ConstraintLayout clRecharge, ImageView ivControlBottom, ImageView ivControlCenter,
      ImageView ivControlLeft, ImageView ivControlRight, ImageView ivControlTop,
      ImageView ivFixedPoint, ImageView ivRecharge, LinearLayout llInvitationControlTip,
      RockerView rockerview, TitleView titleview, TextView tvFixedPointDesc, TextView tvIKnow,
      TextView tvRechargeDesc) {
    // The base class receives the root view and the count of observable local fields; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBtn = clBtn;
    this.clFixedPoint = clFixedPoint;
    this.clRecharge = clRecharge;
    this.ivControlBottom = ivControlBottom;
    this.ivControlCenter = ivControlCenter;
    this.ivControlLeft = ivControlLeft;
    this.ivControlRight = ivControlRight;
    this.ivControlTop = ivControlTop;
    this.ivFixedPoint = ivFixedPoint;
    this.ivRecharge = ivRecharge;
    this.llInvitationControlTip = llInvitationControlTip;
    this.rockerview = rockerview;
    this.titleview = titleview;
    this.tvFixedPointDesc = tvFixedPointDesc;
    this.tvIKnow = tvIKnow;
    this.tvRechargeDesc = tvRechargeDesc;
  }

  @NonNull
  public static ActivityNewManualOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the default component, which can be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewManualOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the manual operation layout and returns the binding for its root; with attachToRoot
    // false, root only provides layout params.
    return ViewDataBinding.<ActivityNewManualOperationBinding>inflateInternal(inflater, R.layout.activity_new_manual_operation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewManualOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewManualOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a root view the caller must attach itself.
    return ViewDataBinding.<ActivityNewManualOperationBinding>inflateInternal(inflater, R.layout.activity_new_manual_operation, null, false, component);
  }

  public static ActivityNewManualOperationBinding bind(@NonNull View view) {
    // Wraps a view inflated elsewhere instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewManualOperationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class to build, so a view from a different layout can
    // fail the cast.
    return (ActivityNewManualOperationBinding)bind(component, view, R.layout.activity_new_manual_operation);
  }
}
