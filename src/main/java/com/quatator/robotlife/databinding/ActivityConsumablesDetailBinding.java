/*
 * Declares typed fields for the consumables detail layout: a title bar, an image ViewPager2 with
 * an indicator row, a work-time block, and text views for descriptions, tips, notice, reset time
 * and cleaning frequency. Callers get an instance with inflate, which builds a new tree from
 * R.layout.activity_consumables_detail, or with bind, which wraps an existing view. The
 * non-deprecated overloads supply DataBindingUtil's default component and delegate to the
 * deprecated ones, which call ViewDataBinding.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityConsumablesDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clWorkTime;

  /**
   * Row beside the image pager; the code here only holds the reference.
   */
  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvComponentDesc;

  @NonNull
  public final TextView tvComponentTips;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvOperationDesc;

  @NonNull
  public final TextView tvRemainingTime;

  @NonNull
  public final TextView tvRemainingTimeDesc;

  @NonNull
  public final TextView tvResetTime;

  @NonNull
  public final TextView tvSetCleaningFrequency;

  @NonNull
  public final TextView tvWorkingTime;

  @NonNull
  public final TextView tvWorkingTimeDesc;

  @NonNull
  public final ViewPager2 vpAccessoriesImg;

  /**
   * The parameters must be passed in this order because the subclass casts its bindings array slot
   * by slot in the same order. For example, clWorkTime comes from slot 4 and vpAccessoriesImg from
   * slot 3.
   */
  public ActivityConsumablesDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clWorkTime, LinearLayout llIndicator,
      TitleView title, TextView tvComponentDesc, TextView tvComponentTips, TextView tvNotice,
      TextView tvOperationDesc, TextView tvRemainingTime, TextView tvRemainingTimeDesc,
      TextView tvResetTime, TextView tvSetCleaningFrequency, TextView tvWorkingTime,
      TextView tvWorkingTimeDesc, ViewPager2 vpAccessoriesImg) {
    // The field count is passed through unchanged. The concrete subclass passes 0 because it
    // observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.clWorkTime = clWorkTime;
    this.llIndicator = llIndicator;
    this.title = title;
    this.tvComponentDesc = tvComponentDesc;
    this.tvComponentTips = tvComponentTips;
    this.tvNotice = tvNotice;
    this.tvOperationDesc = tvOperationDesc;
    this.tvRemainingTime = tvRemainingTime;
    this.tvRemainingTimeDesc = tvRemainingTimeDesc;
    this.tvResetTime = tvResetTime;
    this.tvSetCleaningFrequency = tvSetCleaningFrequency;
    this.tvWorkingTime = tvWorkingTime;
    this.tvWorkingTimeDesc = tvWorkingTimeDesc;
    this.vpAccessoriesImg = vpAccessoriesImg;
  }

  @NonNull
  public static ActivityConsumablesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConsumablesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new tree stays
    // detached.
    return ViewDataBinding.<ActivityConsumablesDetailBinding>inflateInternal(inflater, R.layout.activity_consumables_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsumablesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConsumablesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout parameters come only from the layout file.
    return ViewDataBinding.<ActivityConsumablesDetailBinding>inflateInternal(inflater, R.layout.activity_consumables_detail, null, false, component);
  }

  public static ActivityConsumablesDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsumablesDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the layout id selecting this binding class for the given view.
    return (ActivityConsumablesDetailBinding)bind(component, view, R.layout.activity_consumables_detail);
  }
}
