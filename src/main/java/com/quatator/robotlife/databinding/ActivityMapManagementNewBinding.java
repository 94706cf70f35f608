/*
 * Exposes the ten id-carrying views of activity_map_management_new as final fields: three
 * LinearLayouts, a SmartRefreshLayout, a RecyclerView, a SlideSwitch, a TitleView and three
 * TextViews. It also offers static factories that inflate that layout or wrap an existing root
 * view of it. Every inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.activity_map_management_new, and every bind overload reaches the library bind with the
 * same id. The instance therefore comes from the data binding library, and
 * ActivityMapManagementNewBindingImpl is the subclass here that supplies the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.SlideSwitch;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityMapManagementNewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMapSave;

  @NonNull
  public final LinearLayout llMapSaveTips;

  @NonNull
  public final LinearLayout llMapSaveTipsN3;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final RecyclerView rvMap;

  @NonNull
  public final SlideSwitch slideSwitch;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvCreateMap;

  @NonNull
  public final TextView tvMapReloadDesc;

  @NonNull
  public final TextView tvResetMap;

  /**
   * Parameters arrive in field-name order, and the Impl maps each of them from its own slot. The
   * views are stored without checks, so the non-null contract rests on the caller.
   */
  public ActivityMapManagementNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llMapSave, LinearLayout llMapSaveTips,
      LinearLayout llMapSaveTipsN3, SmartRefreshLayout mRefreshLayout, RecyclerView rvMap,
      SlideSwitch slideSwitch, TitleView title, TextView tvCreateMap, TextView tvMapReloadDesc,
      TextView tvResetMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMapSave = llMapSave;
    this.llMapSaveTips = llMapSaveTips;
    this.llMapSaveTipsN3 = llMapSaveTipsN3;
    this.mRefreshLayout = mRefreshLayout;
    this.rvMap = rvMap;
    this.slideSwitch = slideSwitch;
    this.title = title;
    this.tvCreateMap = tvCreateMap;
    this.tvMapReloadDesc = tvMapReloadDesc;
    this.tvResetMap = tvResetMap;
  }

  @NonNull
  public static ActivityMapManagementNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent() so that callers without a component reach the
    // deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMapManagementNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMapManagementNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapManagementNewBinding>inflateInternal(inflater, R.layout.activity_map_management_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMapManagementNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, leaving the caller to add the returned root, for example
    // through setContentView.
    return ViewDataBinding.<ActivityMapManagementNewBinding>inflateInternal(inflater, R.layout.activity_map_management_new, null, false, component);
  }

  public static ActivityMapManagementNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapManagementNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the library builds for R.layout.activity_map_management_new, so the
    // view has to be the root of that layout.
    return (ActivityMapManagementNewBinding)bind(component, view, R.layout.activity_map_management_new);
  }
}
