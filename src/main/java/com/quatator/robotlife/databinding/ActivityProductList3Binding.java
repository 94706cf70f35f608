package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.base.LoadingLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.TitleView;

/**
 * Binding for activity_product_list_3: the series list and its product grid under a loading
 * layout. It declares no variables.
 */
public abstract class ActivityProductList3Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bluetoothLayoutTips;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView lvSeries;

  @NonNull
  public final RecyclerView lvSeriesItem;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final TextView tvAddDeviceTitle;

  /**
   * Parameters follow the field order, alphabetical by name. An implementation must pass its slots
   * in the same order.
   */
  public ActivityProductList3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bluetoothLayoutTips, LoadingLayout loadingLayout, RecyclerView lvSeries,
      RecyclerView lvSeriesItem, ProgressBar progressBar, TitleView titleview, TextView
      tvAddDeviceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bluetoothLayoutTips = bluetoothLayoutTips;
    this.loadingLayout = loadingLayout;
    this.lvSeries = lvSeries;
    this.lvSeriesItem = lvSeriesItem;
    this.progressBar = progressBar;
    this.titleview = titleview;
    this.tvAddDeviceTitle = tvAddDeviceTitle;
  }

  @NonNull
  public static ActivityProductList3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductList3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProductList3Binding>inflateInternal(inflater, R.layout.activity_product_list_3, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductList3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductList3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProductList3Binding>inflateInternal(inflater, R.layout.activity_product_list_3, null, false, component);
  }

  public static ActivityProductList3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductList3Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_product_list_3, or the cast fails.
    return (ActivityProductList3Binding)bind(component, view, R.layout.activity_product_list_3);
  }
}
