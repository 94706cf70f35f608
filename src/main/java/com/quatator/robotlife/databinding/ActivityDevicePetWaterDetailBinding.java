/*
 * Gives typed access to every id-tagged view of the activity_device_pet_water_detail layout
 * through final fields that the constructor fills once. Instances come from the static factories:
 * inflate builds a new view tree from that layout, while bind wraps a tree already inflated from
 * it. Each overload without a component argument fills in DataBindingUtil's default component and
 * forwards to a deprecated overload, which hands the layout resource id to the data binding
 * runtime. Pulling the views out of the tree is left to a subclass constructor.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.scwang.wave.MultiWaveHeader;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.SlideTextSwitch;
import com.quatator.robotlife.widget.TitleView;

/**
 * Abstract, so the view lookup and the rebind cycle come from a subclass.
 */
public abstract class ActivityDevicePetWaterDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flWaterB;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final MultiWaveHeader mvhWater1;

  @NonNull
  public final MultiWaveHeader mvhWater2;

  @NonNull
  public final MultiWaveHeader mvhWater3;

  @NonNull
  public final SlideTextSwitch stsCheck;

  @NonNull
  public final SlideTextSwitch stsMode;

  @NonNull
  public final SuperTextView stvClean;

  @NonNull
  public final SuperTextView stvFail;

  @NonNull
  public final SuperTextView stvFilter;

  @NonNull
  public final SuperTextView stvFilterDays;

  @NonNull
  public final SuperTextView stvPumpTime;

  /**
   * Declared as MediumTextView even though its name starts with stv like the SuperTextView fields.
   */
  @NonNull
  public final MediumTextView stvWaterIntake;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final TextView tvErr;

  @NonNull
  public final View vWater1;

  @NonNull
  public final View vWater2;

  /**
   * Unlike vWater1 and vWater2, which are plain Views, this one is a SuperTextView, so its methods
   * need no cast.
   */
  @NonNull
  public final SuperTextView vWater3;

  /**
   * The three leading arguments go straight to ViewDataBinding; each view argument is stored
   * unchanged, so any casting to the declared types happens in the caller.
   */
  public ActivityDevicePetWaterDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flWaterB, LinearLayout llBg, MultiWaveHeader mvhWater1,
      MultiWaveHeader mvhWater2, MultiWaveHeader mvhWater3, SlideTextSwitch stsCheck,
      SlideTextSwitch stsMode, SuperTextView stvClean, SuperTextView stvFail,
      SuperTextView stvFilter, SuperTextView stvFilterDays, SuperTextView stvPumpTime,
      MediumTextView stvWaterIntake, TitleView titleview, TextView tvErr, View vWater1, View vWater2,
      SuperTextView vWater3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flWaterB = flWaterB;
    this.llBg = llBg;
    this.mvhWater1 = mvhWater1;
    this.mvhWater2 = mvhWater2;
    this.mvhWater3 = mvhWater3;
    this.stsCheck = stsCheck;
    this.stsMode = stsMode;
    this.stvClean = stvClean;
    this.stvFail = stvFail;
    this.stvFilter = stvFilter;
    this.stvFilterDays = stvFilterDays;
    this.stvPumpTime = stvPumpTime;
    this.stvWaterIntake = stvWaterIntake;
    this.titleview = titleview;
    this.tvErr = tvErr;
    this.vWater1 = vWater1;
    this.vWater2 = vWater2;
    this.vWater3 = vWater3;
  }

  @NonNull
  public static ActivityDevicePetWaterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed through, so with true the new root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDevicePetWaterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDevicePetWaterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Both public inflate overloads end in this one or the next, and the layout id here is what
    // ties the binding to its screen.
    return ViewDataBinding.<ActivityDevicePetWaterDetailBinding>inflateInternal(inflater, R.layout.activity_device_pet_water_detail, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDevicePetWaterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDevicePetWaterDetailBinding>inflateInternal(inflater, R.layout.activity_device_pet_water_detail, null, false, component);
  }

  public static ActivityDevicePetWaterDetailBinding bind(@NonNull View view) {
    // For a view tree that already exists, for example after setContentView with the same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDevicePetWaterDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime returns a general ViewDataBinding, hence the cast; the layout id tells it which
    // binding type the view must have been inflated for.
    return (ActivityDevicePetWaterDetailBinding)bind(component, view, R.layout.activity_device_pet_water_detail);
  }
}
