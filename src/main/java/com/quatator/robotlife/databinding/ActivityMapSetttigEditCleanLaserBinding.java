/*
 * Exposes the seven id-carrying views of activity_map_setttig_edit_clean_laser as final fields:
 * four TextViews, a LinearLayout, a RobotMapSettingSurfaceView and a TitleView. Static factories
 * inflate that layout through ViewDataBinding.inflateInternal or wrap an existing root through the
 * library bind, both keyed by R.layout.activity_map_setttig_edit_clean_laser. The concrete
 * instance is ActivityMapSetttigEditCleanLaserBindingImpl, which fills the fields from views it
 * finds by id.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.RobotMapSettingSurfaceView;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityMapSetttigEditCleanLaserBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView centerTip;

  @NonNull
  public final LinearLayout changeLayout;

  @NonNull
  public final TextView idAddZone;

  @NonNull
  public final RobotMapSettingSurfaceView rmView;

  @NonNull
  public final TitleView titleView;

  /**
   * Four parameters share the TextView type, so the caller's argument order alone decides which
   * view each of btnCancel, btnSave, centerTip and idAddZone refers to.
   */
  public ActivityMapSetttigEditCleanLaserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, TextView btnSave, TextView centerTip,
      LinearLayout changeLayout, TextView idAddZone, RobotMapSettingSurfaceView rmView,
      TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.centerTip = centerTip;
    this.changeLayout = changeLayout;
    this.idAddZone = idAddZone;
    this.rmView = rmView;
    this.titleView = titleView;
  }

  @NonNull
  public static ActivityMapSetttigEditCleanLaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil.getDefaultComponent() so that callers need no component of
    // their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMapSetttigEditCleanLaserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMapSetttigEditCleanLaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapSetttigEditCleanLaserBinding>inflateInternal(inflater, R.layout.activity_map_setttig_edit_clean_laser, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMapSetttigEditCleanLaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, inflateInternal returns a detached root whose
    // layout params are not resolved against any parent.
    return ViewDataBinding.<ActivityMapSetttigEditCleanLaserBinding>inflateInternal(inflater, R.layout.activity_map_setttig_edit_clean_laser, null, false, component);
  }

  public static ActivityMapSetttigEditCleanLaserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapSetttigEditCleanLaserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_map_setttig_edit_clean_laser, because the library
    // picks the binding by that layout id before this cast.
    return (ActivityMapSetttigEditCleanLaserBinding)bind(component, view, R.layout.activity_map_setttig_edit_clean_laser);
  }
}
