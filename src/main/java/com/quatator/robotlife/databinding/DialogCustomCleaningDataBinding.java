/*
 * Exposes the three views of dialog_custom_cleaning_data, a ConstraintLayout root, a TabLayout and
 * a ViewPagerWrapperAdaptHeight, as final fields, with static factories to obtain them. The
 * inflate and bind overloads without a component argument supply DataBindingUtil's default
 * component and forward to the deprecated ones. Those pass R.layout.dialog_custom_cleaning_data to
 * ViewDataBinding, so the matching concrete binding, DialogCustomCleaningDataBindingImpl, is
 * created around the views.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui2.detail.adpter.ViewPagerWrapperAdaptHeight;

public abstract class DialogCustomCleaningDataBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPagerWrapperAdaptHeight viewPagerWrapper;

  /**
   * Stores the views without checks. DialogCustomCleaningDataBindingImpl passes bindings[0], the
   * layout root, for clRoot, so clRoot and getRoot() refer to the same view.
   */
  public DialogCustomCleaningDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, TabLayout tabLayout,
      ViewPagerWrapperAdaptHeight viewPagerWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.tabLayout = tabLayout;
    this.viewPagerWrapper = viewPagerWrapper;
  }

  /**
   * attachToRoot true adds the inflated tree to root right away; false only borrows root's layout
   * params and leaves adding the view to the caller.
   */
  @NonNull
  public static DialogCustomCleaningDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCustomCleaningDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here is what makes the binding mapper return the class for this layout.
    return ViewDataBinding.<DialogCustomCleaningDataBinding>inflateInternal(inflater, R.layout.dialog_custom_cleaning_data, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so LayoutInflater drops the root's layout_* attributes until the view
   * is placed in a container with its own params.
   */
  @NonNull
  public static DialogCustomCleaningDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCustomCleaningDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCustomCleaningDataBinding>inflateInternal(inflater, R.layout.dialog_custom_cleaning_data, null, false, component);
  }

  /**
   * For a view already inflated from dialog_custom_cleaning_data; the layout id steers the lookup
   * of the concrete class and the cast fixes the static type.
   */
  public static DialogCustomCleaningDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomCleaningDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogCustomCleaningDataBinding)bind(component, view, R.layout.dialog_custom_cleaning_data);
  }
}
