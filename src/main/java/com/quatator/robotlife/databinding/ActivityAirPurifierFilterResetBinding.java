/*
 * Holds the views of the activity_air_purifier_filter_reset layout, along with factories that
 * inflate or bind it. There is no bindable variable. The thirteen public fields are set once by
 * the constructor, so a subclass only has to supply the views in parameter order. All static
 * methods route to the same layout resource, and the shorter overloads fill in the default binding
 * component.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityAirPurifierFilterResetBinding extends ViewDataBinding {
  /**
   * Each field is final and annotated non-null, and refers to one view of the inflated layout.
   */
  @NonNull
  public final LinearLayout btnReset;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final LinearLayout llPageIndicators;

  @NonNull
  public final TextView nextPageText;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRemainingPercent;

  @NonNull
  public final TextView tvRemainingPercentUnit;

  @NonNull
  public final TextView tvSteps;

  @NonNull
  public final TextView tvUsedHours;

  @NonNull
  public final TextView tvUsedHoursUnit;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final ViewPager2 vpAccessoriesImg;

  /**
   * The views follow _localFieldCount in the same order as the fields above, and each one is
   * stored in the field of the same name.
   */
  public ActivityAirPurifierFilterResetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnReset, LinearLayout llIndicator,
      LinearLayout llPageIndicators, TextView nextPageText, TitleView titleview, TextView tvDesc,
      TextView tvRemainingPercent, TextView tvRemainingPercentUnit, TextView tvSteps,
      TextView tvUsedHours, TextView tvUsedHoursUnit, TextView tvWarning,
      ViewPager2 vpAccessoriesImg) {
    // The superclass constructor runs before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReset = btnReset;
    this.llIndicator = llIndicator;
    this.llPageIndicators = llPageIndicators;
    this.nextPageText = nextPageText;
    this.titleview = titleview;
    this.tvDesc = tvDesc;
    this.tvRemainingPercent = tvRemainingPercent;
    this.tvRemainingPercentUnit = tvRemainingPercentUnit;
    this.tvSteps = tvSteps;
    this.tvUsedHours = tvUsedHours;
    this.tvUsedHoursUnit = tvUsedHoursUnit;
    this.tvWarning = tvWarning;
    this.vpAccessoriesImg = vpAccessoriesImg;
  }

  @NonNull
  public static ActivityAirPurifierFilterResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component. The result is attached to root only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAirPurifierFilterResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAirPurifierFilterResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every overload ends here or in bind with the same layout id, so they all produce the same
    // binding type.
    return ViewDataBinding.<ActivityAirPurifierFilterResetBinding>inflateInternal(inflater, R.layout.activity_air_purifier_filter_reset, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAirPurifierFilterResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no container supplies layout parameters and nothing is attached.
    return ViewDataBinding.<ActivityAirPurifierFilterResetBinding>inflateInternal(inflater, R.layout.activity_air_purifier_filter_reset, null, false, component);
  }

  public static ActivityAirPurifierFilterResetBinding bind(@NonNull View view) {
    // Wraps a view that already exists rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAirPurifierFilterResetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to have come from this layout.
    return (ActivityAirPurifierFilterResetBinding)bind(component, view, R.layout.activity_air_purifier_filter_reset);
  }
}
