/*
 * Exposes the two views of the activity_product_guide layout, a RecyclerView and a TitleView, as
 * non-null fields, with static inflate and bind factories. Overloads that lack a component supply
 * DataBindingUtil.getDefaultComponent() and delegate. The component-taking ones pass
 * R.layout.activity_product_guide to ViewDataBinding.inflateInternal or to the inherited bind.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityProductGuideBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvProductGuide;

  @NonNull
  public final TitleView title;

  /**
   * rvProductGuide comes before title to match field order. ActivityProductGuideBindingImpl passes
   * bindings[2] and then bindings[1] to fit it.
   */
  public ActivityProductGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvProductGuide, TitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvProductGuide = rvProductGuide;
    this.title = title;
  }

  @NonNull
  public static ActivityProductGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProductGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the tree joins root only when attachToRoot is true and
    // root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProductGuideBinding>inflateInternal(inflater, R.layout.activity_product_guide, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityProductGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must place the returned root
    // view.
    return ViewDataBinding.<ActivityProductGuideBinding>inflateInternal(inflater, R.layout.activity_product_guide, null, false, component);
  }

  public static ActivityProductGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must come from this layout for the cast to hold.
    return (ActivityProductGuideBinding)bind(component, view, R.layout.activity_product_guide);
  }
}
