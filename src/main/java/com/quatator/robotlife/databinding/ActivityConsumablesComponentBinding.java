/*
 * Declares typed fields for the consumables component layout: a NestedScrollView holding the
 * consumables and accessories RecyclerViews. It also gives static ways to get an instance. The
 * inflate methods build a new view tree from R.layout.activity_consumables_component, and bind
 * wraps a view that was already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which call into
 * ViewDataBinding.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;

public abstract class ActivityConsumablesComponentBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView nsvConsumablesList;

  @NonNull
  public final RecyclerView rvAccessories;

  @NonNull
  public final RecyclerView rvConsumables;

  /**
   * A subclass supplies the views already located in the layout. _localFieldCount passes straight
   * to the base class, and each field is set once here.
   */
  public ActivityConsumablesComponentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NestedScrollView nsvConsumablesList, RecyclerView rvAccessories,
      RecyclerView rvConsumables) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nsvConsumablesList = nsvConsumablesList;
    this.rvAccessories = rvAccessories;
    this.rvConsumables = rvConsumables;
  }

  @NonNull
  public static ActivityConsumablesComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root or root is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConsumablesComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConsumablesComponentBinding>inflateInternal(inflater, R.layout.activity_consumables_component, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsumablesComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the result is not attached to any view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConsumablesComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root view is detached.
    return ViewDataBinding.<ActivityConsumablesComponentBinding>inflateInternal(inflater, R.layout.activity_consumables_component, null, false, component);
  }

  public static ActivityConsumablesComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsumablesComponentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id selecting this binding type for the view.
    return (ActivityConsumablesComponentBinding)bind(component, view, R.layout.activity_consumables_component);
  }
}
