/*
 * Gives typed, non-null handles to thirteen views of the activity_problem_feedback layout, plus
 * the static factories that produce them. Inflate overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and fall through to the overloads that take one. Those
 * pass the layout id to ViewDataBinding.inflateInternal. The bind pair does the same through the
 * inherited bind(component, view, layoutId) and casts the result.
 * ActivityProblemFeedbackBindingImpl extends this class and passes the views to its constructor.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumTextView;

public abstract class ActivityProblemFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout aiAssistant;

  @NonNull
  public final MediumTextView aiBtn;

  @NonNull
  public final TextView aiDesc;

  @NonNull
  public final ImageView aiIcon;

  @NonNull
  public final TextView aiTitle;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llServiceHotline;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvHotPhoneDesc;

  @NonNull
  public final TextView tvPhone;

  /**
   * Views arrive in field order, which is alphabetical by name, not layout order. Several
   * parameters share a type, so listing them differently still compiles but stores the wrong view
   * in a field. _localFieldCount is handed to ViewDataBinding as the number of observed fields.
   */
  public ActivityProblemFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout aiAssistant, MediumTextView aiBtn, TextView aiDesc, ImageView aiIcon,
      TextView aiTitle, ImageView ivEmail, ImageView ivPhone, ImageView ivRedPoint,
      LinearLayout llFeedback, LinearLayout llServiceHotline, TextView tvEmail,
      TextView tvHotPhoneDesc, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiAssistant = aiAssistant;
    this.aiBtn = aiBtn;
    this.aiDesc = aiDesc;
    this.aiIcon = aiIcon;
    this.aiTitle = aiTitle;
    this.ivEmail = ivEmail;
    this.ivPhone = ivPhone;
    this.ivRedPoint = ivRedPoint;
    this.llFeedback = llFeedback;
    this.llServiceHotline = llServiceHotline;
    this.tvEmail = tvEmail;
    this.tvHotPhoneDesc = tvHotPhoneDesc;
    this.tvPhone = tvPhone;
  }

  @NonNull
  public static ActivityProblemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the inflated tree gets no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProblemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the inflated tree to root only when attachToRoot is true and root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProblemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProblemFeedbackBinding>inflateInternal(inflater, R.layout.activity_problem_feedback, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityProblemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach mean the caller must add the root view itself, for example
    // with setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityProblemFeedbackBinding>inflateInternal(inflater, R.layout.activity_problem_feedback, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from this layout instead of inflating a new one, using
   * the default component.
   */
  public static ActivityProblemFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProblemFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from R.layout.activity_problem_feedback.
    return (ActivityProblemFeedbackBinding)bind(component, view, R.layout.activity_problem_feedback);
  }
}
