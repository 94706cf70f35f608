/*
 * Holds typed references to the views of the activity_select_option layout and offers static
 * factories that either inflate that layout or attach to a view that is already inflated. Each
 * overload without a component fetches DataBindingUtil's default component and delegates to the
 * overload that takes one. That overload hands this layout's id to ViewDataBinding. The concrete
 * subclass supplies every view field through the constructor, and this class declares no bindable
 * variables.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.base.LoadingLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivitySelectOptionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout llListBrground;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llSensitivityHint;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleView titleview;

  public ActivitySelectOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, LinearLayout llListBrground, LinearLayout llSave,
      LinearLayout llSensitivityHint, LoadingLayout loadingLayout, RecyclerView rvList,
      TitleView titleview) {
    // The superclass keeps the component, the root view and the number of observed local fields;
    // the concrete subclass passes 0, so nothing is watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.llListBrground = llListBrground;
    this.llSave = llSave;
    this.llSensitivityHint = llSensitivityHint;
    this.loadingLayout = loadingLayout;
    this.rvList = rvList;
    this.titleview = titleview;
  }

  @NonNull
  public static ActivitySelectOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolving the default component here keeps the deprecated component overload as the single
    // path into inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root has no parent and
    // the caller must add it to a container.
    return ViewDataBinding.<ActivitySelectOptionBinding>inflateInternal(inflater, R.layout.activity_select_option, null, false, component);
  }

  @NonNull
  public static ActivitySelectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout id as the parentless path; the inflated root is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivitySelectOptionBinding>inflateInternal(inflater, R.layout.activity_select_option, root, attachToRoot, component);
  }

  public static ActivitySelectOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_select_option, since that layout
    // id decides which binding type the lookup returns.
    return (ActivitySelectOptionBinding)bind(component, view, R.layout.activity_select_option);
  }
}
