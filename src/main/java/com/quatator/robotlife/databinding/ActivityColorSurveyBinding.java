/*
 * Holds the two views of the color-survey layout, a TextView and a plain View. Static factories
 * inflate or bind that layout by its resource id, filling in DataBindingUtil's default component
 * when none is given.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public abstract class ActivityColorSurveyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvClickSurvey;

  @NonNull
  public final View vFlag;

  /**
   * Stores the views handed over by a subclass in argument order: tvClickSurvey first, then vFlag.
   */
  public ActivityColorSurveyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvClickSurvey, View vFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClickSurvey = tvClickSurvey;
    this.vFlag = vFlag;
  }

  /**
   * attachToRoot true adds the layout to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ActivityColorSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityColorSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityColorSurveyBinding>inflateInternal(inflater, R.layout.activity_color_survey, root, attachToRoot, component);
  }

  /**
   * No parent is used: root is null and attachToRoot is false.
   */
  @NonNull
  public static ActivityColorSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityColorSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityColorSurveyBinding>inflateInternal(inflater, R.layout.activity_color_survey, null, false, component);
  }

  /**
   * view must be the root of an activity_color_survey layout; the result is cast to this type.
   */
  public static ActivityColorSurveyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityColorSurveyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityColorSurveyBinding)bind(component, view, R.layout.activity_color_survey);
  }
}
