/*
 * Holds typed references to the views of the activity_map_edit_common layout and offers static
 * ways to obtain them. The inflate overloads all reach inflateInternal with that layout resource,
 * while the bind overloads attach to a tree that is already inflated; the library then builds the
 * concrete subclass, whose constructor hands every view to the constructor here. Each field is
 * final and set once there, so callers read views straight from fields instead of calling
 * findViewById.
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

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.RobotMapEditCommonSurfaceView;
import com.quatator.robotlife.widget.SlideSwitch;
import com.quatator.robotlife.widget.TitleView;

/**
 * Abstract because only the subclass knows which slot of the mapped view array holds each view.
 */
public abstract class ActivityMapEditCommonBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnDivide;

  /**
   * Typed as MediumButton, while the other buttons here are plain TextViews.
   */
  @NonNull
  public final MediumButton btnEdit;

  @NonNull
  public final TextView btnMerge;

  @NonNull
  public final TextView btnNamed;

  @NonNull
  public final TextView btnRezone;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView centerTip;

  @NonNull
  public final TextView centerTip2;

  @NonNull
  public final LinearLayout changeLayout;

  @NonNull
  public final TextView clearCustom;

  @NonNull
  public final LinearLayout clearCustomName;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final LinearLayout llCleanCustomAttention;

  @NonNull
  public final LinearLayout llCleanCustomTips;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llSaveFailDialog;

  @NonNull
  public final LinearLayout llSaveFailTips;

  @NonNull
  public final LinearLayout llSaveLoadingTips;

  @NonNull
  public final RelativeLayout rlCleanCustomSwitch;

  /**
   * Kept as RobotMapEditCommonSurfaceView rather than View so callers can use that class's own
   * methods without a cast.
   */
  @NonNull
  public final RobotMapEditCommonSurfaceView rmView;

  @NonNull
  public final LinearLayout roomRename;

  @NonNull
  public final SlideSwitch slideSwitch;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final ProgressBar vStartProgress;

  /**
   * Views arrive in alphabetical order of field name; many neighbours share a type, such as the
   * TextViews, so a swapped pair in the subclass call would compile and quietly bind the wrong
   * view.
   */
  public ActivityMapEditCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnConfirm, TextView btnDivide, MediumButton btnEdit,
      TextView btnMerge, TextView btnNamed, TextView btnRezone, TextView btnSave,
      TextView centerTip, TextView centerTip2, LinearLayout changeLayout, TextView clearCustom,
      LinearLayout clearCustomName, LinearLayout editLayout, ImageView ivMap,
      LinearLayout llCleanCustomAttention, LinearLayout llCleanCustomTips, LinearLayout llEdit,
      LinearLayout llSaveFailDialog, LinearLayout llSaveFailTips, LinearLayout llSaveLoadingTips,
      RelativeLayout rlCleanCustomSwitch, RobotMapEditCommonSurfaceView rmView,
      LinearLayout roomRename, SlideSwitch slideSwitch, TitleView titleView, TextView tvContent,
      TextView tvKnow, TextView tvLoading, ProgressBar vStartProgress) {
    // The local field count sizes the base class's table of observed fields; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnDivide = btnDivide;
    this.btnEdit = btnEdit;
    this.btnMerge = btnMerge;
    this.btnNamed = btnNamed;
    this.btnRezone = btnRezone;
    this.btnSave = btnSave;
    this.centerTip = centerTip;
    this.centerTip2 = centerTip2;
    this.changeLayout = changeLayout;
    this.clearCustom = clearCustom;
    this.clearCustomName = clearCustomName;
    this.editLayout = editLayout;
    this.ivMap = ivMap;
    this.llCleanCustomAttention = llCleanCustomAttention;
    this.llCleanCustomTips = llCleanCustomTips;
    this.llEdit = llEdit;
    this.llSaveFailDialog = llSaveFailDialog;
    this.llSaveFailTips = llSaveFailTips;
    this.llSaveLoadingTips = llSaveLoadingTips;
    this.rlCleanCustomSwitch = rlCleanCustomSwitch;
    this.rmView = rmView;
    this.roomRename = roomRename;
    this.slideSwitch = slideSwitch;
    this.titleView = titleView;
    this.tvContent = tvContent;
    this.tvKnow = tvKnow;
    this.tvLoading = tvLoading;
    this.vStartProgress = vStartProgress;
  }

  @NonNull
  public static ActivityMapEditCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the process-wide default component from DataBindingUtil, which is null unless
    // one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMapEditCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the returned tree is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapEditCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the resource and returns the binding registered for it; the type
    // argument is a cast, so the resource id must stay this layout's.
    return ViewDataBinding.<ActivityMapEditCommonBinding>inflateInternal(inflater, R.layout.activity_map_edit_common, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMapEditCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout root gets no layout params from a container.
    return ViewDataBinding.<ActivityMapEditCommonBinding>inflateInternal(inflater, R.layout.activity_map_edit_common, null, false, component);
  }

  public static ActivityMapEditCommonBinding bind(@NonNull View view) {
    // For a tree that is already inflated, for example by setContentView; the view must be this
    // layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapEditCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by layout id; the cast holds only for a view inflated from
    // activity_map_edit_common.
    return (ActivityMapEditCommonBinding)bind(component, view, R.layout.activity_map_edit_common);
  }
}
