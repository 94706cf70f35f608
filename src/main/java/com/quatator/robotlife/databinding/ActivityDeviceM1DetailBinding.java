/*
 * Typed access to the views of the activity_device_m1_detail layout, with one public final field
 * per view that has an ID, plus static factories that build a binding. The constructor only stores
 * views that a subclass has already found and cast. The factories either inflate the layout or
 * bind a view that is already inflated, and pass the default DataBindingComponent unless the
 * caller supplies one. The data binding library builds the concrete subclass for this layout,
 * which is why each factory casts the base ViewDataBinding result down to this type.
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
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.RobotHandleView;
import com.quatator.robotlife.widget.RobotMopMapSurfaceView;
import com.quatator.robotlife.widget.TitleView;
import com.quatator.robotlife.widget.drag.DragView;

public abstract class ActivityDeviceM1DetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAddAreaClean;

  @NonNull
  public final TextView btnAreaClean;

  @NonNull
  public final ImageView btnAreaClean1;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnForbiddenClean;

  @NonNull
  public final TextView btnForbiddenClean1;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnSweepWhere;

  @NonNull
  public final ImageView btnSweepWhere1;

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
  public final DragView dragview;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDeviceStatusAnim;

  @NonNull
  public final ImageView ivElectricity;

  @NonNull
  public final ImageView ivElectricity1;

  @NonNull
  public final ImageView ivPositioningAdmin;

  @NonNull
  public final LinearLayout llDeviceFunc;

  @NonNull
  public final LinearLayout llDeviceFuncExit;

  @NonNull
  public final LinearLayout llDeviceStatusAnim;

  @NonNull
  public final LinearLayout llOffContainer;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final MediumTextView mtvTitle;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RobotHandleView rhView;

  @NonNull
  public final RelativeLayout rlMapSaveTips;

  @NonNull
  public final RobotMopMapSurfaceView rmView;

  @NonNull
  public final RecyclerView rvDeviceFault;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final RelativeLayout sweepLayout;

  /**
   * titleview holds a plain LinearLayout, while titleview1 holds the custom TitleView, so these
   * are two separate views; choose between them by type, not by the similar names.
   */
  @NonNull
  public final LinearLayout titleview;

  @NonNull
  public final TitleView titleview1;

  @NonNull
  public final TextView tvChangermodeTips;

  @NonNull
  public final MediumTextView tvClearArea;

  @NonNull
  public final MediumTextView tvClearTime;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvDeviceStatus1;

  @NonNull
  public final MediumTextView tvElectricity;

  @NonNull
  public final TextView tvElectricity1;

  @NonNull
  public final TextView tvExitFunc;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvMapSave;

  @NonNull
  public final TextView tvTextFuncExit;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View vBkg;

  /**
   * The view parameters are positional: a subclass must pass them in exactly this order, and
   * adding, removing or reordering a view means changing this signature and every call to it
   * together, or views end up in the wrong fields. _localFieldCount is how many observable fields
   * the base class tracks.
   */
  public ActivityDeviceM1DetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnAddAreaClean, TextView btnAreaClean,
      ImageView btnAreaClean1, TextView btnCancel, TextView btnForbiddenClean,
      TextView btnForbiddenClean1, TextView btnSave, TextView btnSweepWhere,
      ImageView btnSweepWhere1, TextView btnVideoMonitoring, ImageView cancelClean,
      ImageView cancelSweep, LinearLayout changeLayout, RelativeLayout cleanLayout,
      DragView dragview, ImageView ivBack, ImageView ivCancel, ImageView ivDeviceStatusAnim,
      ImageView ivElectricity, ImageView ivElectricity1, ImageView ivPositioningAdmin,
      LinearLayout llDeviceFunc, LinearLayout llDeviceFuncExit, LinearLayout llDeviceStatusAnim,
      LinearLayout llOffContainer, LinearLayout llTips, MediumTextView mtvTitle, ProgressBar pbLoad,
      ProgressBar progressBar, RobotHandleView rhView, RelativeLayout rlMapSaveTips,
      RobotMopMapSurfaceView rmView, RecyclerView rvDeviceFault, LinearLayout statusLayout,
      RelativeLayout sweepLayout, LinearLayout titleview, TitleView titleview1,
      TextView tvChangermodeTips, MediumTextView tvClearArea, MediumTextView tvClearTime,
      TextView tvDeviceStatus, TextView tvDeviceStatus1, MediumTextView tvElectricity,
      TextView tvElectricity1, TextView tvExitFunc, TextView tvLoading, TextView tvMapSave,
      TextView tvTextFuncExit, TextView tvTips, View vBkg) {
    // Java requires the super call first, and the base class must hold the root view and binding
    // component before any field is used.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddAreaClean = btnAddAreaClean;
    this.btnAreaClean = btnAreaClean;
    this.btnAreaClean1 = btnAreaClean1;
    this.btnCancel = btnCancel;
    this.btnForbiddenClean = btnForbiddenClean;
    this.btnForbiddenClean1 = btnForbiddenClean1;
    this.btnSave = btnSave;
    this.btnSweepWhere = btnSweepWhere;
    this.btnSweepWhere1 = btnSweepWhere1;
    this.btnVideoMonitoring = btnVideoMonitoring;
    this.cancelClean = cancelClean;
    this.cancelSweep = cancelSweep;
    this.changeLayout = changeLayout;
    this.cleanLayout = cleanLayout;
    this.dragview = dragview;
    this.ivBack = ivBack;
    this.ivCancel = ivCancel;
    this.ivDeviceStatusAnim = ivDeviceStatusAnim;
    this.ivElectricity = ivElectricity;
    this.ivElectricity1 = ivElectricity1;
    this.ivPositioningAdmin = ivPositioningAdmin;
    this.llDeviceFunc = llDeviceFunc;
    this.llDeviceFuncExit = llDeviceFuncExit;
    this.llDeviceStatusAnim = llDeviceStatusAnim;
    this.llOffContainer = llOffContainer;
    this.llTips = llTips;
    this.mtvTitle = mtvTitle;
    this.pbLoad = pbLoad;
    this.progressBar = progressBar;
    this.rhView = rhView;
    this.rlMapSaveTips = rlMapSaveTips;
    this.rmView = rmView;
    this.rvDeviceFault = rvDeviceFault;
    this.statusLayout = statusLayout;
    this.sweepLayout = sweepLayout;
    this.titleview = titleview;
    this.titleview1 = titleview1;
    this.tvChangermodeTips = tvChangermodeTips;
    this.tvClearArea = tvClearArea;
    this.tvClearTime = tvClearTime;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvDeviceStatus1 = tvDeviceStatus1;
    this.tvElectricity = tvElectricity;
    this.tvElectricity1 = tvElectricity1;
    this.tvExitFunc = tvExitFunc;
    this.tvLoading = tvLoading;
    this.tvMapSave = tvMapSave;
    this.tvTextFuncExit = tvTextFuncExit;
    this.tvTips = tvTips;
    this.vBkg = vBkg;
  }

  /**
   * The view must be the root of an inflated activity_device_m1_detail layout; the default
   * component is used for any binding adapters that need one.
   */
  public static ActivityDeviceM1DetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies the layout parameters for the inflated root; with attachToRoot true the new tree
   * is also added to root, and with root null nothing is attached.
   */
  @NonNull
  public static ActivityDeviceM1DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout ID is fixed to activity_device_m1_detail, so the cast holds whenever the library
   * accepts the view as that layout's root.
   */
  @Deprecated
  public static ActivityDeviceM1DetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDeviceM1DetailBinding)bind(component, view, R.layout.activity_device_m1_detail);
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceM1DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the given inflater and builds its binding in one
    // step, so the returned binding already holds references to all the views.
    return (ActivityDeviceM1DetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_m1_detail, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout parameters from the XML are not resolved against a
   * container; use the three-argument inflate when a parent is known.
   */
  @NonNull
  public static ActivityDeviceM1DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceM1DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to calling inflate with a null root and attachToRoot false, but with a
    // caller-chosen component.
    return (ActivityDeviceM1DetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_m1_detail, null, false, component);
  }
}
