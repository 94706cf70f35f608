/*
 * Exposes the views of the view_robot_handle layout as typed fields and offers static ways to
 * obtain a binding for it. The inflate overloads inflate that layout resource, and the bind
 * overloads attach to a view already inflated from it. The non-deprecated overloads only fill in
 * DataBindingUtil's default component and delegate to the deprecated ones. Those call
 * ViewDataBinding's inflateInternal or bind with the layout id. A concrete subclass resolves each
 * view and hands it to the constructor, which stores it.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.LabelView;
import com.quatator.robotlife.widget.MediumTextView;

/**
 * Abstract so that a subclass can supply the view lookup and the dirty-flag handling; the fields
 * are final and annotated non-null, so callers reach them without null checks once construction
 * has finished.
 */
public abstract class ViewRobotHandleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clClearMode;

  @NonNull
  public final ConstraintLayout clTimeOrArea;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LabelView lvClearMode;

  @NonNull
  public final RecyclerView rvClearMode;

  @NonNull
  public final RecyclerView rvHandle;

  @NonNull
  public final MediumTextView tvClearArea;

  @NonNull
  public final TextView tvClearAreaDesc;

  @NonNull
  public final MediumTextView tvClearTime;

  @NonNull
  public final TextView tvClearTimeDesc;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vModeLine;

  /**
   * Receives every view already resolved; _localFieldCount goes to ViewDataBinding as the number
   * of observed fields, and the shown subclass passes 0.
   */
  public ViewRobotHandleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clClearMode, ConstraintLayout clTimeOrArea, ImageView ivClose,
      LabelView lvClearMode, RecyclerView rvClearMode, RecyclerView rvHandle,
      MediumTextView tvClearArea, TextView tvClearAreaDesc, MediumTextView tvClearTime,
      TextView tvClearTimeDesc, View vLine, View vModeLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clClearMode = clClearMode;
    this.clTimeOrArea = clTimeOrArea;
    this.ivClose = ivClose;
    this.lvClearMode = lvClearMode;
    this.rvClearMode = rvClearMode;
    this.rvHandle = rvHandle;
    this.tvClearArea = tvClearArea;
    this.tvClearAreaDesc = tvClearAreaDesc;
    this.tvClearTime = tvClearTime;
    this.tvClearTimeDesc = tvClearTimeDesc;
    this.vLine = vLine;
    this.vModeLine = vModeLine;
  }

  /**
   * Gets the binding for a view that was inflated from view_robot_handle, using whatever default
   * component DataBindingUtil currently holds.
   */
  public static ViewRobotHandleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRobotHandleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind uses the layout id to pick the binding to build for the view; the cast
    // narrows the result to this type.
    return (ViewRobotHandleBinding)bind(component, view, R.layout.view_robot_handle);
  }

  @NonNull
  public static ViewRobotHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewRobotHandleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated view gets no layout params from a parent and is not
    // attached; the caller must add it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRobotHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here; inflateInternal inflates R.layout.view_robot_handle into
    // the given parent and returns the binding for the result.
    return (ViewRobotHandleBinding)inflateInternal(inflater, R.layout.view_robot_handle, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewRobotHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form called with a null parent and attachToRoot false.
    return (ViewRobotHandleBinding)inflateInternal(inflater, R.layout.view_robot_handle, null, false, component);
  }
}
