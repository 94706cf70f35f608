/*
 * Holds typed references to the views of the customized-cleaning dialog, which has two radio
 * groups of four options each plus confirm and cancel buttons. The static inflate and bind
 * overloads all pass R.layout.dialog_customized_data_view to ViewDataBinding. The shorter
 * overloads fill in DataBindingUtil's default component and delegate to the longer ones. The
 * constructor only stores the views it receives.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumButton;

public abstract class DialogCustomizedDataViewBinding extends ViewDataBinding {
  @NonNull
  public final MediumButton btnCancel;

  @NonNull
  public final MediumButton btnConfirm;

  /**
   * This field is the layout's root view itself, not a child; the subclass fills it from slot 0.
   */
  @NonNull
  public final LinearLayout customizedCleanLayout;

  @NonNull
  public final RadioButton fourLevel;

  @NonNull
  public final RadioButton fourTimes;

  @NonNull
  public final RadioButton oneLevel;

  @NonNull
  public final RadioButton oneTimes;

  @NonNull
  public final RadioButton threeLevel;

  @NonNull
  public final RadioButton threeTimes;

  @NonNull
  public final RadioGroup timeGroup;

  @NonNull
  public final RadioButton twoLevel;

  @NonNull
  public final RadioButton twoTimes;

  @NonNull
  public final RadioGroup waterLevelGroup;

  /**
   * Parameters follow the alphabetical order of the field names, so the four ...Level and four
   * ...Times buttons are interleaved with other views. Passing two RadioButtons in swapped
   * positions compiles without error.
   */
  public DialogCustomizedDataViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MediumButton btnCancel, MediumButton btnConfirm,
      LinearLayout customizedCleanLayout, RadioButton fourLevel, RadioButton fourTimes,
      RadioButton oneLevel, RadioButton oneTimes, RadioButton threeLevel, RadioButton threeTimes,
      RadioGroup timeGroup, RadioButton twoLevel, RadioButton twoTimes, RadioGroup waterLevelGroup) {
    // The local field count is passed through to the base class unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.customizedCleanLayout = customizedCleanLayout;
    this.fourLevel = fourLevel;
    this.fourTimes = fourTimes;
    this.oneLevel = oneLevel;
    this.oneTimes = oneTimes;
    this.threeLevel = threeLevel;
    this.threeTimes = threeTimes;
    this.timeGroup = timeGroup;
    this.twoLevel = twoLevel;
    this.twoTimes = twoTimes;
    this.waterLevelGroup = waterLevelGroup;
  }

  @NonNull
  public static DialogCustomizedDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument overload, so the view is inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCustomizedDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCustomizedDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a parent is given but attachToRoot is false, the parent only supplies layout
    // parameters.
    return ViewDataBinding.<DialogCustomizedDataViewBinding>inflateInternal(inflater, R.layout.dialog_customized_data_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogCustomizedDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout_* attributes are not applied.
    return ViewDataBinding.<DialogCustomizedDataViewBinding>inflateInternal(inflater, R.layout.dialog_customized_data_view, null, false, component);
  }

  public static DialogCustomizedDataViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomizedDataViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view's tag identifies this layout, which ViewDataBinding.bind
    // checks before building the object.
    return (DialogCustomizedDataViewBinding)bind(component, view, R.layout.dialog_customized_data_view);
  }
}
