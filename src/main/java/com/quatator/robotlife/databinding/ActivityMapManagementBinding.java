/*
 * Holds typed references to the views of the activity_map_management layout, among them a
 * SlideSwitch, a ScrollView, a RecyclerView and a run of LinearLayouts. The inflate overloads pass
 * that layout resource to inflateInternal and the bind overloads attach to a tree already
 * inflated; the concrete subclass then assigns every field once through the constructor here.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.SlideSwitch;

/**
 * Abstract because the slot of each view in the mapped array is known only to the subclass.
 */
public abstract class ActivityMapManagementBinding extends ViewDataBinding {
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
  public final LinearLayout llMapSaveTipsM1;

  @NonNull
  public final LinearLayout llMapSaveTipsN3;

  @NonNull
  public final LinearLayout llMapText1;

  @NonNull
  public final LinearLayout llMapText2;

  @NonNull
  public final LinearLayout llMapText3;

  @NonNull
  public final LinearLayout llMapText4;

  @NonNull
  public final LinearLayout llMapText5;

  @NonNull
  public final LinearLayout llMapText6;

  /**
   * Nothing here sets an adapter or layout manager; a RecyclerView shows no items until both are
   * given.
   */
  @NonNull
  public final RecyclerView mapData;

  @NonNull
  public final SlideSwitch slideSwitch;

  @NonNull
  public final ScrollView svMapSaveTips;

  /**
   * Parameters follow alphabetical field order; with eleven LinearLayouts in a row, a swapped pair
   * would compile and bind the wrong view.
   */
  public ActivityMapManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView emptyImage, TextView emptyText, LinearLayout llDataNull,
      LinearLayout llMapList, LinearLayout llMapSave, LinearLayout llMapSaveTipsM1,
      LinearLayout llMapSaveTipsN3, LinearLayout llMapText1, LinearLayout llMapText2,
      LinearLayout llMapText3, LinearLayout llMapText4, LinearLayout llMapText5,
      LinearLayout llMapText6, RecyclerView mapData, SlideSwitch slideSwitch,
      ScrollView svMapSaveTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.llDataNull = llDataNull;
    this.llMapList = llMapList;
    this.llMapSave = llMapSave;
    this.llMapSaveTipsM1 = llMapSaveTipsM1;
    this.llMapSaveTipsN3 = llMapSaveTipsN3;
    this.llMapText1 = llMapText1;
    this.llMapText2 = llMapText2;
    this.llMapText3 = llMapText3;
    this.llMapText4 = llMapText4;
    this.llMapText5 = llMapText5;
    this.llMapText6 = llMapText6;
    this.mapData = mapData;
    this.slideSwitch = slideSwitch;
    this.svMapSaveTips = svMapSaveTips;
  }

  @NonNull
  public static ActivityMapManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMapManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root lends its layout params; the tree is added to root only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding class returned is picked by the layout resource id, so this id must stay
    // activity_map_management for the cast to hold.
    return ViewDataBinding.<ActivityMapManagementBinding>inflateInternal(inflater, R.layout.activity_map_management, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMapManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above, with no parent container and no attaching.
    return ViewDataBinding.<ActivityMapManagementBinding>inflateInternal(inflater, R.layout.activity_map_management, null, false, component);
  }

  public static ActivityMapManagementBinding bind(@NonNull View view) {
    // For a view already inflated from activity_map_management, for example by setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapManagementBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by layout id and casts it to this type.
    return (ActivityMapManagementBinding)bind(component, view, R.layout.activity_map_management);
  }
}
