/*
 * Gives typed access to the four views of the dialog_base_station_function layout: a
 * ConstraintLayout root, a close image, a TabLayout and a ViewPagerWrapperAdaptHeight. The inflate
 * and bind overloads without a component fetch DataBindingUtil's default component and forward to
 * the deprecated ones. Those call ViewDataBinding with this layout's id and cast the result to
 * this type. The concrete subclass fills the fields through the constructor.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui2.detail.adpter.ViewPagerWrapperAdaptHeight;

public abstract class DialogBaseStationFunctionBinding extends ViewDataBinding {
  /**
   * Receives the layout root (slot 0) from the subclass, so it encloses the other three views.
   */
  @NonNull
  public final ConstraintLayout clStation;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPagerWrapperAdaptHeight viewPagerWrapper;

  /**
   * Stores each view as given; the subclass passes them from its bindings array in this parameter
   * order.
   */
  public DialogBaseStationFunctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clStation, ImageView ivClose, TabLayout tabLayout,
      ViewPagerWrapperAdaptHeight viewPagerWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clStation = clStation;
    this.ivClose = ivClose;
    this.tabLayout = tabLayout;
    this.viewPagerWrapper = viewPagerWrapper;
  }

  public static DialogBaseStationFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBaseStationFunctionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogBaseStationFunctionBinding)bind(component, view, R.layout.dialog_base_station_function);
  }

  @NonNull
  public static DialogBaseStationFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated tree becomes a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBaseStationFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBaseStationFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogBaseStationFunctionBinding)inflateInternal(inflater, R.layout.dialog_base_station_function, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogBaseStationFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root is detached.
    return (DialogBaseStationFunctionBinding)inflateInternal(inflater, R.layout.dialog_base_station_function, null, false, component);
  }
}
