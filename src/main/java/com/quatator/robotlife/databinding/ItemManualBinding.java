/*
 * Gives typed access to the item_manual layout: two text views as final fields, plus static
 * factories that either inflate the layout or bind a view that already exists. Each factory
 * without a component argument forwards to the deprecated overload with
 * DataBindingUtil.getDefaultComponent(). That overload passes R.layout.item_manual to the
 * ViewDataBinding helpers, which build the concrete subclass.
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

public abstract class ItemManualBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUrl;

  /**
   * Only stores the two views, which the subclass finds and passes in, so they are set once and
   * never reassigned.
   */
  public ItemManualBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, TextView tvUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvUrl = tvUrl;
  }

  public static ItemManualBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemManualBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from item_manual; bind wraps a view that
    // already exists, while inflate creates a new one.
    return (ItemManualBinding)bind(component, view, R.layout.item_manual);
  }

  @Deprecated
  @NonNull
  public static ItemManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemManualBinding)inflateInternal(inflater, R.layout.item_manual, root, attachToRoot, component);
  }

  @NonNull
  public static ItemManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new root comes back detached and takes no
    // layout params from a parent.
    return (ItemManualBinding)inflateInternal(inflater, R.layout.item_manual, null, false, component);
  }
}
