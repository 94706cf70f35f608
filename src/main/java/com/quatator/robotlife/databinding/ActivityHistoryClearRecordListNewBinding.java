/*
 * Gives typed access to the seven views of the activity_history_clear_record_list_new layout: a
 * list, a refresh container, a loading layout, an empty-state image, a title, and a delete row
 * with its text. Each static inflate overload without a component argument adds DataBindingUtil's
 * default component. It then forwards to an overload that calls ViewDataBinding.inflateInternal
 * with this layout's resource id. bind does the same for a view that is already inflated. The
 * concrete subclass finds the views and passes them to the constructor, which stores them in final
 * fields.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatator.library.base.LoadingLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityHistoryClearRecordListNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout llDeleteCleanRecord;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvDelete;

  /**
   * Views arrive in field-name order, not in layout order. The subclass chooses which found view
   * goes into each parameter, so a swapped argument of the same type would put the wrong view
   * behind a field and nothing would flag it.
   */
  public ActivityHistoryClearRecordListNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView emptyImage, LinearLayout llDeleteCleanRecord,
      LoadingLayout loadingLayout, SmartRefreshLayout refresh, RecyclerView rvList,
      TitleView title, TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImage = emptyImage;
    this.llDeleteCleanRecord = llDeleteCleanRecord;
    this.loadingLayout = loadingLayout;
    this.refresh = refresh;
    this.rvList = rvList;
    this.title = title;
    this.tvDelete = tvDelete;
  }

  /**
   * Inflates without a parent: the overload it delegates to fixes root as null and attachToRoot as
   * false.
   */
  @NonNull
  public static ActivityHistoryClearRecordListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHistoryClearRecordListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryClearRecordListNewBinding>inflateInternal(inflater, R.layout.activity_history_clear_record_list_new, null, false, component);
  }

  @NonNull
  public static ActivityHistoryClearRecordListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHistoryClearRecordListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryClearRecordListNewBinding>inflateInternal(inflater, R.layout.activity_history_clear_record_list_new, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityHistoryClearRecordListNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryClearRecordListNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityHistoryClearRecordListNewBinding)bind(component, view, R.layout.activity_history_clear_record_list_new);
  }
}
