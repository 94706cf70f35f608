/*
 * Declares the typed view references and the bindable view model for the
 * fragment_distribution_network_guide layout, and leaves the binding of values to a subclass. The
 * static inflate and bind helpers all end in ViewDataBinding calls that use that layout id. When
 * the caller gives no component, they fill in the default one. The object they return is cast to
 * this abstract type, so it is a subclass that passed the views in through the constructor here.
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

/**
 * Every view field is final and set once in the constructor, so callers reach the widgets through
 * these fields instead of looking them up by id.
 */
public abstract class FragmentDistributionNetworkGuideBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout ConstraintLayout;

  @NonNull
  public final MediumButton btnNext;

  @NonNull
  public final MediumButton btnProblem;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final LinearLayout llTipsContainer;

  @NonNull
  public final SampleVideo spVideo;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final MediumTextView tvStep;

  @NonNull
  public final MediumRadioButton tvTips;

  @NonNull
  public final HorizontalProgressBarWithNumber vProgress;

  /**
   * Assigned by the subclass's setViewmodel and returned by getViewmodel; it stays null until a
   * model is set.
   */
  @Bindable
  protected DeviceBindProcessViewModel mViewmodel;

  public FragmentDistributionNetworkGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout ConstraintLayout, MediumButton btnNext,
      MediumButton btnProblem, ImageView ivBack, ImageView ivPic, LinearLayout llSelect,
      LinearLayout llTips, LinearLayout llTipsContainer, SampleVideo spVideo, LinearLayout title,
      TitleView titleview, TextView tvDesc, MediumTextView tvStep, MediumRadioButton tvTips,
      HorizontalProgressBarWithNumber vProgress) {
    // _localFieldCount is the number of observable slots the subclass tracks; the guide subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ConstraintLayout = ConstraintLayout;
    this.btnNext = btnNext;
    this.btnProblem = btnProblem;
    this.ivBack = ivBack;
    this.ivPic = ivPic;
    this.llSelect = llSelect;
    this.llTips = llTips;
    this.llTipsContainer = llTipsContainer;
    this.spVideo = spVideo;
    this.title = title;
    this.titleview = titleview;
    this.tvDesc = tvDesc;
    this.tvStep = tvStep;
    this.tvTips = tvTips;
    this.vProgress = vProgress;
  }

  /**
   * The shown implementation stores the model and requests a rebind; which views it refreshes is
   * up to the subclass.
   */
  public abstract void setViewmodel(@Nullable DeviceBindProcessViewModel viewmodel);

  @Nullable
  public DeviceBindProcessViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentDistributionNetworkGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument form with a null parent and attachToRoot false, reached through
    // the Object-component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDistributionNetworkGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component. With attachToRoot true the inflated tree is added to root;
    // with false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDistributionNetworkGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_distribution_network_guide and returns the binding attached to its root.
    return ViewDataBinding.<FragmentDistributionNetworkGuideBinding>inflateInternal(inflater, R.layout.fragment_distribution_network_guide, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDistributionNetworkGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDistributionNetworkGuideBinding>inflateInternal(inflater, R.layout.fragment_distribution_network_guide, null, false, component);
  }

  /**
   * Wraps an already inflated view using the default component instead of inflating again.
   */
  public static FragmentDistributionNetworkGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDistributionNetworkGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects view to be the root of fragment_distribution_network_guide; the cast narrows the
    // returned ViewDataBinding to this type.
    return (FragmentDistributionNetworkGuideBinding)bind(component, view, R.layout.fragment_distribution_network_guide);
  }
}
