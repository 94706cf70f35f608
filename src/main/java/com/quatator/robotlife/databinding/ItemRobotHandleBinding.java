/*
 * Gives typed access to the item_robot_handle layout: an icon, a background LinearLayout, a
 * subtitle, a plain View and a ProgressBar, held as final fields. The short factories supply
 * DataBindingUtil.getDefaultComponent(). The deprecated ones pass R.layout.item_robot_handle to
 * the ViewDataBinding inflate and bind helpers, which build the concrete subclass.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public abstract class ItemRobotHandleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final View vFlag;

  @NonNull
  public final ProgressBar vProgress;

  /**
   * Parameters are in alphabetical order of field name, not in the slot order the implementation
   * uses, so callers must match them by position with care.
   */
  public ItemRobotHandleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, LinearLayout llBg, TextView tvSubTitle, View vFlag, ProgressBar vProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llBg = llBg;
    this.tvSubTitle = tvSubTitle;
    this.vFlag = vFlag;
    this.vProgress = vProgress;
  }

  public static ItemRobotHandleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRobotHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRobotHandleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from item_robot_handle.
    return (ItemRobotHandleBinding)bind(component, view, R.layout.item_robot_handle);
  }

  @Deprecated
  @NonNull
  public static ItemRobotHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemRobotHandleBinding)inflateInternal(inflater, R.layout.item_robot_handle, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRobotHandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRobotHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and has no layout
    // params from a parent.
    return (ItemRobotHandleBinding)inflateInternal(inflater, R.layout.item_robot_handle, null, false, component);
  }
}
