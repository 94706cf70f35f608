/*
 * Holds typed references for the clear-record list layout, a title view, a loading layout, a
 * SmartRefreshLayout and a RecyclerView, along with the static ways to obtain that binding. Each
 * inflate overload reaches inflateInternal with R.layout.activity_history_clear_record_list. The
 * overloads without a component argument pass DataBindingUtil's default component. bind returns
 * the binding for a view already inflated from this layout.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatator.library.base.LoadingLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityHistoryClearRecordListBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleView titleview;

  public ActivityHistoryClearRecordListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingLayout loadingLayout, SmartRefreshLayout refresh,
      RecyclerView rvList, TitleView titleview) {
    // Fields are stored as received; the Impl supplies them from slots 2, 3, 4 and 1 respectively.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.refresh = refresh;
    this.rvList = rvList;
    this.titleview = titleview;
  }

  @NonNull
  public static ActivityHistoryClearRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, inflating without a parent so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHistoryClearRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHistoryClearRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryClearRecordListBinding>inflateInternal(inflater, R.layout.activity_history_clear_record_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHistoryClearRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the returned root view has no parent.
    return ViewDataBinding.<ActivityHistoryClearRecordListBinding>inflateInternal(inflater, R.layout.activity_history_clear_record_list, null, false, component);
  }

  public static ActivityHistoryClearRecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryClearRecordListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found for this layout id; a view from another layout fails the cast.
    return (ActivityHistoryClearRecordListBinding)bind(component, view, R.layout.activity_history_clear_record_list);
  }
}
