/*
 * Gives typed access to the views of the bind-robot layout, such as a progress ring and its text,
 * status and description texts, failure tips, a title view and two buttons. It also carries one
 * BindDeviceViewModel variable. The static inflate and bind methods all pass the
 * activity_bind_robot layout id to ViewDataBinding, which creates the concrete subclass and hands
 * the found views to the constructor. The view model is read through getViewModel from the
 * protected field. Setting it is left to the subclass, which can also receive it through
 * setVariable.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.library.view.CircularProgressView;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.device.bind.BindDeviceViewModel;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityBindRobotBinding extends ViewDataBinding {
  @NonNull
  public final MediumButton btnProblem;

  @NonNull
  public final MediumButton btnRebind;

  @NonNull
  public final ImageView ivFaild;

  @NonNull
  public final LinearLayout llFailTipsNew;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final TextView tvBindingDesc;

  @NonNull
  public final TextView tvBindingStatus;

  @NonNull
  public final TextView tvErrorBind;

  @NonNull
  public final TextView tvFailProblem1;

  @NonNull
  public final TextView tvFailProblem3;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final CircularProgressView vProgress;

  /**
   * Bindable marks this as the layout's variable. The subclass writes it and callers read it
   * through getViewModel; it stays null until set.
   */
  @Bindable
  protected BindDeviceViewModel mViewModel;

  /**
   * Views are stored in declared field order. Six TextView parameters share a type, and so do the
   * two MediumButton parameters, so a subclass that swaps two of them still compiles but binds the
   * wrong view.
   */
  public ActivityBindRobotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediumButton btnProblem, MediumButton btnRebind, ImageView ivFaild,
      LinearLayout llFailTipsNew, TitleView titleview, TextView tvBindingDesc,
      TextView tvBindingStatus, TextView tvErrorBind, TextView tvFailProblem1,
      TextView tvFailProblem3, TextView tvProgress, CircularProgressView vProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnProblem = btnProblem;
    this.btnRebind = btnRebind;
    this.ivFaild = ivFaild;
    this.llFailTipsNew = llFailTipsNew;
    this.titleview = titleview;
    this.tvBindingDesc = tvBindingDesc;
    this.tvBindingStatus = tvBindingStatus;
    this.tvErrorBind = tvErrorBind;
    this.tvFailProblem1 = tvFailProblem1;
    this.tvFailProblem3 = tvFailProblem3;
    this.tvProgress = tvProgress;
    this.vProgress = vProgress;
  }

  /**
   * Abstract, so the concrete binding decides how the value is applied. setVariable with the view
   * model's id ends up here.
   */
  public abstract void setViewModel(@Nullable BindDeviceViewModel viewModel);

  @Nullable
  public BindDeviceViewModel getViewModel() {
    // Returns null until setViewModel has run.
    return mViewModel;
  }

  @NonNull
  public static ActivityBindRobotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityBindRobotBinding>inflateInternal(inflater, R.layout.activity_bind_robot, null, false, component);
  }

  @NonNull
  public static ActivityBindRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, when attachToRoot is true, receives the tree.
    return ViewDataBinding.<ActivityBindRobotBinding>inflateInternal(inflater, R.layout.activity_bind_robot, root, attachToRoot, component);
  }

  public static ActivityBindRobotBinding bind(@NonNull View view) {
    // Wraps an already inflated view without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindRobotBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for views inflated from activity_bind_robot.
    return (ActivityBindRobotBinding)bind(component, view, R.layout.activity_bind_robot);
  }
}
