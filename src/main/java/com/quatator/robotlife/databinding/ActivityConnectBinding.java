/*
 * Holds typed references to eighteen views of the connect layout, plus a bindable
 * DeviceConnetViewModel. The views include two EditTexts, four ImageViews, a SampleVideo, a
 * HorizontalProgressBarWithNumber and several text and button widgets. getViewModel reads the
 * protected field, and setViewModel is left to a concrete subclass. The static inflate and bind
 * overloads fill in DataBindingUtil's default component when none is given and pass the
 * activity_connect layout id to ViewDataBinding.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.device.bind_process.DeviceConnetViewModel;
import com.quatator.robotlife.widget.HorizontalProgressBarWithNumber;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.MediumRadioButton;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.SampleVideo;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityConnectBinding extends ViewDataBinding {
  @NonNull
  public final MediumButton btnCommit;

  @NonNull
  public final AppCompatButton btnProblem;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final EditText etWifi;

  @NonNull
  public final EditText etWifiPsd;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPsdImg;

  @NonNull
  public final ImageView ivPsdStatus;

  @NonNull
  public final ImageView ivWifiSelect;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final SampleVideo spVideo;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final TextView tvConnectTips;

  @NonNull
  public final MediumTextView tvStep;

  @NonNull
  public final MediumRadioButton tvTips;

  @NonNull
  public final TextView tvWifiTips;

  @NonNull
  public final HorizontalProgressBarWithNumber vProgress;

  @Bindable
  protected DeviceConnetViewModel mViewModel;

  /**
   * The eighteen views must arrive in this parameter order. Each is stored unchanged after the
   * parent receives the component, root and local field count.
   */
  public ActivityConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediumButton btnCommit, AppCompatButton btnProblem, ConstraintLayout clContent, EditText etWifi,
      EditText etWifiPsd, ImageView ivPic, ImageView ivPsdImg, ImageView ivPsdStatus,
      ImageView ivWifiSelect, LinearLayout llTips, ScrollView scrollView2, SampleVideo spVideo,
      TitleView titleview, TextView tvConnectTips, MediumTextView tvStep, MediumRadioButton tvTips,
      TextView tvWifiTips, HorizontalProgressBarWithNumber vProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.btnProblem = btnProblem;
    this.clContent = clContent;
    this.etWifi = etWifi;
    this.etWifiPsd = etWifiPsd;
    this.ivPic = ivPic;
    this.ivPsdImg = ivPsdImg;
    this.ivPsdStatus = ivPsdStatus;
    this.ivWifiSelect = ivWifiSelect;
    this.llTips = llTips;
    this.scrollView2 = scrollView2;
    this.spVideo = spVideo;
    this.titleview = titleview;
    this.tvConnectTips = tvConnectTips;
    this.tvStep = tvStep;
    this.tvTips = tvTips;
    this.tvWifiTips = tvWifiTips;
    this.vProgress = vProgress;
  }

  /**
   * Returns null when no view model has been set.
   */
  @Nullable
  public DeviceConnetViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Takes null; how the value is stored and when a rebind follows is up to the subclass.
   */
  public abstract void setViewModel(@Nullable DeviceConnetViewModel viewModel);

  /**
   * attachToRoot true adds the layout to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the full form, taking an explicit component that may be null. The three-argument
   * overload delegates here.
   */
  @Deprecated
  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConnectBinding>inflateInternal(inflater, R.layout.activity_connect, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: a null root and attachToRoot false.
   */
  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConnectBinding>inflateInternal(inflater, R.layout.activity_connect, null, false, component);
  }

  /**
   * view must be the root of an activity_connect layout; the result is cast to
   * ActivityConnectBinding.
   */
  public static ActivityConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConnectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityConnectBinding)bind(component, view, R.layout.activity_connect);
  }
}
