/*
 * Declares typed references to the views of the fragment_distribution_network_guide_en layout and
 * the bindable DeviceBindProcessViewModel, and leaves binding to a subclass. Its inflate and bind
 * helpers mirror the non-En guide binding but pass the _en layout id. It has no ivBack, title,
 * llSelect, tvDesc, spVideo or ConstraintLayout fields, only the nine views listed here.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.device.bind_process.DeviceBindProcessViewModel;
import com.quatator.robotlife.widget.HorizontalProgressBarWithNumber;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.MediumRadioButton;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.TitleView;

public abstract class FragmentDistributionNetworkGuideEnBinding extends ViewDataBinding {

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
  public final TitleView titleview;

  @NonNull
  public final MediumTextView tvStep;

  @NonNull
  public final MediumRadioButton tvTips;

  @NonNull
  public final HorizontalProgressBarWithNumber vProgress;

  /**
   * Null until the subclass's setViewmodel assigns it; getViewmodel returns it as is.
   */
  @Bindable
  protected DeviceBindProcessViewModel mViewmodel;

  public FragmentDistributionNetworkGuideEnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MediumButton btnNext, MediumButton btnProblem, ImageView ivPic,
      LinearLayout llTips, LinearLayout llTipsContainer, TitleView titleview, MediumTextView tvStep,
      MediumRadioButton tvTips, HorizontalProgressBarWithNumber vProgress) {
    // The En subclass passes 0 here because it observes no values.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnProblem = btnProblem;
    this.ivPic = ivPic;
    this.llTips = llTips;
    this.llTipsContainer = llTipsContainer;
    this.titleview = titleview;
    this.tvStep = tvStep;
    this.tvTips = tvTips;
    this.vProgress = vProgress;
  }

  /**
   * The shown implementation stores the model and marks it dirty without changing any view.
   */
  public abstract void setViewmodel(@Nullable DeviceBindProcessViewModel viewmodel);

  @Nullable
  public DeviceBindProcessViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentDistributionNetworkGuideEnBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Resolves to the Object-component overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDistributionNetworkGuideEnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and hands root and attachToRoot on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDistributionNetworkGuideEnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The _en layout id decides which layout file is inflated for this binding type.
    return ViewDataBinding.<FragmentDistributionNetworkGuideEnBinding>inflateInternal(inflater, R.layout.fragment_distribution_network_guide_en, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDistributionNetworkGuideEnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDistributionNetworkGuideEnBinding>inflateInternal(inflater, R.layout.fragment_distribution_network_guide_en, null, false, component);
  }

  /**
   * Binds an existing view with the default component rather than inflating.
   */
  public static FragmentDistributionNetworkGuideEnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDistributionNetworkGuideEnBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view is expected to be the root of the _en layout; the result is cast to this type.
    return (FragmentDistributionNetworkGuideEnBinding)bind(component, view, R.layout.fragment_distribution_network_guide_en);
  }
}
