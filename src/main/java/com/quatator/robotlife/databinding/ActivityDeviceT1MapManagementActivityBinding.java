/*
 * Exposes final references to the views of the activity_device_t1_map_management_activity layout:
 * an empty-state image, text and container, several LinearLayout sections, a RecyclerView for map
 * data and a SwitchView. Its inflate and bind overloads follow the same scheme as the settings
 * binding, defaulting the component and ending in inflateInternal or bind with this layout's id.
 * The constructor only stores the views passed to it, by position.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.SwitchView;

public abstract class ActivityDeviceT1MapManagementActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout llDataNull;

  @NonNull
  public final LinearLayout llMapList;

  @NonNull
  public final LinearLayout llMapSave;

  @NonNull
  public final LinearLayout llMapText1;

  @NonNull
  public final LinearLayout llMapText2;

  @NonNull
  public final LinearLayout llMapText4;

  @NonNull
  public final LinearLayout llMapText6;

  /**
   * A RecyclerView, so it shows no items until the caller sets a layout manager and an adapter on
   * it.
   */
  @NonNull
  public final RecyclerView mapData;

  /**
   * A SwitchView here, not the SlideSwitch type of the field with the same name in the
   * device-settings binding, so calls written for one screen do not carry over to the other.
   */
  @NonNull
  public final SwitchView slideSwitch;

  /**
   * Arguments are matched by position. The seven LinearLayout parameters must stay in this order,
   * or views are swapped with no compile error.
   */
  public ActivityDeviceT1MapManagementActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView emptyImage, TextView emptyText, LinearLayout llDataNull,
      LinearLayout llMapList, LinearLayout llMapSave, LinearLayout llMapText1,
      LinearLayout llMapText2, LinearLayout llMapText4, LinearLayout llMapText6,
      RecyclerView mapData, SwitchView slideSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.llDataNull = llDataNull;
    this.llMapList = llMapList;
    this.llMapSave = llMapSave;
    this.llMapText1 = llMapText1;
    this.llMapText2 = llMapText2;
    this.llMapText4 = llMapText4;
    this.llMapText6 = llMapText6;
    this.mapData = mapData;
    this.slideSwitch = slideSwitch;
  }

  @NonNull
  public static ActivityDeviceT1MapManagementActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component, through the
    // deprecated two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceT1MapManagementActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceT1MapManagementActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The single inflation point that takes a parent: inflateInternal inflates this layout id and
    // returns the binding typed to this class.
    return ViewDataBinding.<ActivityDeviceT1MapManagementActivityBinding>inflateInternal(inflater, R.layout.activity_device_t1_map_management_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceT1MapManagementActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceT1MapManagementActivityBinding>inflateInternal(inflater, R.layout.activity_device_t1_map_management_activity, null, false, component);
  }

  public static ActivityDeviceT1MapManagementActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceT1MapManagementActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view against this layout's id and casts the result, so the view must come
    // from this layout.
    return (ActivityDeviceT1MapManagementActivityBinding)bind(component, view, R.layout.activity_device_t1_map_management_activity);
  }
}
