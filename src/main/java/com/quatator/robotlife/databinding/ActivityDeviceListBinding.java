/*
 * Gives typed access to the single RecyclerView of the activity_device_list layout, using the same
 * factory pattern as the other bindings. The overloads without a component forward
 * DataBindingUtil's default component, inflate paths end in ViewDataBinding.inflateInternal, and
 * bind paths end in ViewDataBinding.bind, all with R.layout.activity_device_list.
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

public abstract class ActivityDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  /**
   * rvList is stored once in a final field; _localFieldCount sizes ViewDataBinding's observer
   * slots, and the shown subclass passes 0.
   */
  public ActivityDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceListBinding>inflateInternal(inflater, R.layout.activity_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the tree comes back detached and its top element's
    // layout_ attributes are not resolved against a parent.
    return ViewDataBinding.<ActivityDeviceListBinding>inflateInternal(inflater, R.layout.activity_device_list, null, false, component);
  }

  public static ActivityDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the view must be the top of an
    // activity_device_list tree for this cast to hold.
    return (ActivityDeviceListBinding)bind(component, view, R.layout.activity_device_list);
  }
}
