package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;

/**
 * Binding for view_home_list: the sliding home list panel. It declares no variables.
 */
public abstract class ViewHomeListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddHome;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivLineFlag;

  @NonNull
  public final LinearLayout llHomeList;

  @NonNull
  public final LinearLayout llTopClose;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Parameters follow the field order, alphabetical by name. An implementation must pass its slots
   * in the same order.
   */
  public ViewHomeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddHome, ConstraintLayout clContainer, ImageView ivLineFlag, LinearLayout
      llHomeList, LinearLayout llTopClose, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddHome = btnAddHome;
    this.clContainer = clContainer;
    this.ivLineFlag = ivLineFlag;
    this.llHomeList = llHomeList;
    this.llTopClose = llTopClose;
    this.rvList = rvList;
  }

  @NonNull
  public static ViewHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewHomeListBinding>inflateInternal(inflater, R.layout.view_home_list, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewHomeListBinding>inflateInternal(inflater, R.layout.view_home_list, null, false, component);
  }

  public static ViewHomeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHomeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from view_home_list, or the cast fails.
    return (ViewHomeListBinding)bind(component, view, R.layout.view_home_list);
  }
}
