/*
 * Exposes recyclerView, the single id-bearing view of the dialog_switch_map layout, as a non-null
 * field. The inflate overloads create the tree, and the bind overloads wrap an existing one.
 * Overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated forms, which call ViewDataBinding to build the concrete subclass.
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

public abstract class DialogSwitchMapBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The root LinearLayout is not a parameter here. DialogSwitchMapBindingImpl keeps it in its own
   * mboundView0 field.
   */
  public DialogSwitchMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DialogSwitchMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSwitchMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSwitchMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSwitchMapBinding>inflateInternal(inflater, R.layout.dialog_switch_map, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogSwitchMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false leave the view detached and without parent layout params.
    return ViewDataBinding.<DialogSwitchMapBinding>inflateInternal(inflater, R.layout.dialog_switch_map, null, false, component);
  }

  public static DialogSwitchMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSwitchMapBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a dialog_switch_map tree, or the cast to this type does not hold.
    return (DialogSwitchMapBinding)bind(component, view, R.layout.dialog_switch_map);
  }
}
