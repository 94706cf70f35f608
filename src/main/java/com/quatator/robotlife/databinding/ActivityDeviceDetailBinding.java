/*
 * Gives typed access to the views of the activity_device_detail layout, and offers static
 * factories that either inflate that layout or attach to a view tree already inflated from it.
 * Each inflate or bind overload without a component argument forwards to the matching overload
 * with DataBindingUtil's default component. Every inflate path ends in
 * ViewDataBinding.inflateInternal, and every bind path ends in ViewDataBinding.bind, both with
 * R.layout.activity_device_detail. The constructor receives each view already looked up and stores
 * it in a final field. The concrete subclass decides which found view goes to which parameter.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.RobotHandleView;
import com.quatator.robotlife.widget.RobotMapSurfaceView;
import com.quatator.robotlife.widget.TitleView;
import com.quatator.robotlife.widget.drag.DragView;

public abstract class ActivityDeviceDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAddAreaClean;

  @NonNull
  public final ImageView btnAreaClean;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnForbiddenClean;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView btnSweepWhere;

  @NonNull
  public final TextView btnVideoMonitoring;

  @NonNull
  public final ImageView cancelClean;

  @NonNull
  public final ImageView cancelSweep;

  @NonNull
  public final LinearLayout changeLayout;

  @NonNull
  public final RelativeLayout cleanLayout;

  @NonNull
  public final TextView clearModeType;

  @NonNull
  public final TextView clearModeTypeDesc;

  @NonNull
  public final DragView dragview;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDeviceStatusAnim;

  @NonNull
  public final ImageView ivElectricity;

  @NonNull
  public final ImageView ivPositioningAdmin;

  @NonNull
  public final LinearLayout llDeviceStatusAnim;

  @NonNull
  public final LinearLayout llOffContainer;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RobotHandleView rhView;

  @NonNull
  public final RobotMapSurfaceView rmView;

  @NonNull
  public final RecyclerView rvDeviceFault;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final RelativeLayout sweepLayout;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final TextView tvChangermodeTips;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvElectricity;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View vBkg;

  /**
   * Arguments are matched purely by position, and many share a type (TextView, ImageView,
   * LinearLayout). Two swapped arguments of the same type would still compile and would silently
   * attach a field to the wrong view. _localFieldCount is handed to ViewDataBinding to size its
   * listener slots for observed fields; the subclass shown passes 0.
   */
  public ActivityDeviceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAddAreaClean, ImageView btnAreaClean, TextView btnCancel,
      TextView btnForbiddenClean, TextView btnSave, ImageView btnSweepWhere,
      TextView btnVideoMonitoring, ImageView cancelClean, ImageView cancelSweep,
      LinearLayout changeLayout, RelativeLayout cleanLayout, TextView clearModeType,
      TextView clearModeTypeDesc, DragView dragview, ImageView ivCancel,
      ImageView ivDeviceStatusAnim, ImageView ivElectricity, ImageView ivPositioningAdmin,
      LinearLayout llDeviceStatusAnim, LinearLayout llOffContainer, LinearLayout llTips,
      ProgressBar pbLoad, RobotHandleView rhView, RobotMapSurfaceView rmView,
      RecyclerView rvDeviceFault, LinearLayout statusLayout, RelativeLayout sweepLayout,
      TitleView titleview, TextView tvChangermodeTips, TextView tvDeviceStatus,
      TextView tvElectricity, TextView tvLoading, TextView tvTips, View vBkg) {
    super(_bindingComponent, _root, _localFieldCount);
    // Every field is final and set only here, so a binding never points at a different view later;
    // rebinding a new tree means creating a new binding.
    this.btnAddAreaClean = btnAddAreaClean;
    this.btnAreaClean = btnAreaClean;
    this.btnCancel = btnCancel;
    this.btnForbiddenClean = btnForbiddenClean;
    this.btnSave = btnSave;
    this.btnSweepWhere = btnSweepWhere;
    this.btnVideoMonitoring = btnVideoMonitoring;
    this.cancelClean = cancelClean;
    this.cancelSweep = cancelSweep;
    this.changeLayout = changeLayout;
    this.cleanLayout = cleanLayout;
    this.clearModeType = clearModeType;
    this.clearModeTypeDesc = clearModeTypeDesc;
    this.dragview = dragview;
    this.ivCancel = ivCancel;
    this.ivDeviceStatusAnim = ivDeviceStatusAnim;
    this.ivElectricity = ivElectricity;
    this.ivPositioningAdmin = ivPositioningAdmin;
    this.llDeviceStatusAnim = llDeviceStatusAnim;
    this.llOffContainer = llOffContainer;
    this.llTips = llTips;
    this.pbLoad = pbLoad;
    this.rhView = rhView;
    this.rmView = rmView;
    this.rvDeviceFault = rvDeviceFault;
    this.statusLayout = statusLayout;
    this.sweepLayout = sweepLayout;
    this.titleview = titleview;
    this.tvChangermodeTips = tvChangermodeTips;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvElectricity = tvElectricity;
    this.tvLoading = tvLoading;
    this.tvTips = tvTips;
    this.vBkg = vBkg;
  }

  /**
   * The root supplies layout params for the top view of the layout, and when attachToRoot is true
   * the inflated tree is also added to it. Passing the default component keeps this overload
   * equivalent to the four-argument one.
   */
  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and construction of the concrete binding both happen inside inflateInternal, keyed
    // by the layout id. The type argument only fixes the static return type.
    return ViewDataBinding.<ActivityDeviceDetailBinding>inflateInternal(inflater, R.layout.activity_device_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent at all, the result is always a detached tree that the caller must add or set
    // as content itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the layout_ attributes on the top element cannot
    // be resolved against a parent while inflating.
    return ViewDataBinding.<ActivityDeviceDetailBinding>inflateInternal(inflater, R.layout.activity_device_detail, null, false, component);
  }

  /**
   * Use this when the view was inflated elsewhere, for example by setContentView with this layout,
   * and only the typed view references are wanted.
   */
  public static ActivityDeviceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in is expected to be the top of an activity_device_detail tree, since the
    // layout id given here selects which binding class is built; the cast assumes that match.
    return (ActivityDeviceDetailBinding)bind(component, view, R.layout.activity_device_detail);
  }
}
