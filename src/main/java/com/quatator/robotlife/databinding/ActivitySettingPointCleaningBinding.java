/*
 * Holds typed references to the map view, start button and title view of the point-cleaning
 * layout. Its static factories either inflate activity_setting_point_cleaning or bind a view
 * already inflated from it. The overloads without a component argument fetch DataBindingUtil's
 * default component and forward to the overloads that take one. Those call the library's
 * inflateInternal or bind with this layout's id.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui2.map.MapSettingSurfaceView;
import com.quatator.robotlife.widget.ImageButtonWithText;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivitySettingPointCleaningBinding extends ViewDataBinding {
  @NonNull
  public final MapSettingSurfaceView map;

  @NonNull
  public final ImageButtonWithText startPointCleaning;

  @NonNull
  public final TitleView titleView;

  /**
   * Called by the concrete binding once it has located the views; _localFieldCount is the number
   * of observable fields that binding tracks.
   */
  public ActivitySettingPointCleaningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MapSettingSurfaceView map, ImageButtonWithText startPointCleaning,
      TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.map = map;
    this.startPointCleaning = startPointCleaning;
    this.titleView = titleView;
  }

  /**
   * When attachToRoot is true the inflated view is added to root. root may be null, in which case
   * nothing is attached.
   */
  @NonNull
  public static ActivitySettingPointCleaningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingPointCleaningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingPointCleaningBinding>inflateInternal(inflater, R.layout.activity_setting_point_cleaning, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, the same as the four-argument overload with
   * null and false.
   */
  @NonNull
  public static ActivitySettingPointCleaningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingPointCleaningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingPointCleaningBinding>inflateInternal(inflater, R.layout.activity_setting_point_cleaning, null, false, component);
  }

  /**
   * Binds a view that was already inflated from activity_setting_point_cleaning, using the default
   * component.
   */
  public static ActivitySettingPointCleaningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingPointCleaningBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySettingPointCleaningBinding)bind(component, view, R.layout.activity_setting_point_cleaning);
  }
}
