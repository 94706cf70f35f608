/*
 * Declares the view handles and a DeviceBindProcessViewModel slot for the fragment_open_power
 * layout, and offers the static entry points that produce a concrete binding. Each inflate
 * overload ends in inflateInternal with R.layout.fragment_open_power, and each bind overload ends
 * in ViewDataBinding.bind with the same layout id, casting the result. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(). The view fields are final and set once
 * in the constructor, while mViewmodel is written by the subclass's setViewmodel and read back by
 * getViewmodel.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.device.bind_process.DeviceBindProcessViewModel;
import com.quatator.robotlife.widget.HorizontalProgressBarWithNumber;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.MediumRadioButton;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.SampleVideo;
import com.quatator.robotlife.widget.TitleView;

public abstract class FragmentOpenPowerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ConstraintLayout;

  @NonNull
  public final MediumButton btnNext;

  @NonNull
  public final MediumButton btnProblem;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final LinearLayout llTipsContainer;

  @NonNull
  public final SampleVideo spVideo;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final MediumTextView tvStep;

  @NonNull
  public final MediumRadioButton tvTips;

  @NonNull
  public final HorizontalProgressBarWithNumber vProgress;

  @Bindable
  protected DeviceBindProcessViewModel mViewmodel;

  /**
   * The view arguments arrive already cast from the subclass's bindings array, so the parameter
   * order here must match the order of those casts; _localFieldCount is the number of observable
   * fields tracked, which the subclass passes as 0.
   */
  public FragmentOpenPowerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ConstraintLayout, MediumButton btnNext, MediumButton btnProblem,
      ImageView ivPic, LinearLayout llTips, LinearLayout llTipsContainer, SampleVideo spVideo,
      TitleView titleview, MediumTextView tvStep, MediumRadioButton tvTips,
      HorizontalProgressBarWithNumber vProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ConstraintLayout = ConstraintLayout;
    this.btnNext = btnNext;
    this.btnProblem = btnProblem;
    this.ivPic = ivPic;
    this.llTips = llTips;
    this.llTipsContainer = llTipsContainer;
    this.spVideo = spVideo;
    this.titleview = titleview;
    this.tvStep = tvStep;
    this.tvTips = tvTips;
    this.vProgress = vProgress;
  }

  /**
   * The open-power implementation stores the model, sets a dirty bit and requests a rebind.
   */
  public abstract void setViewmodel(@Nullable DeviceBindProcessViewModel viewmodel);

  @Nullable
  public DeviceBindProcessViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentOpenPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as passing a null parent with attachToRoot false.
   */
  @NonNull
  public static FragmentOpenPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOpenPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOpenPowerBinding>inflateInternal(inflater, R.layout.fragment_open_power, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOpenPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOpenPowerBinding>inflateInternal(inflater, R.layout.fragment_open_power, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from fragment_open_power, using the default
   * component.
   */
  public static FragmentOpenPowerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpenPowerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, hence the downcast.
    return (FragmentOpenPowerBinding)bind(component, view, R.layout.fragment_open_power);
  }
}
