/*
 * Holds references to the views of the fragment_notify_list layout: a LoadingLayout, a
 * SmartRefreshLayout named refresh, a RecyclerView, a RelativeLayout and four TextViews, ivTips
 * among them. The static inflate methods go through inflateInternal with
 * R.layout.fragment_notify_list, and bind attaches to a tree that is already inflated. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * forms.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatator.library.base.LoadingLayout;
import com.quatator.robotlife.R;

/**
 * Abstract; the runtime supplies the concrete subclass that locates these views in the layout.
 */
public abstract class FragmentNotifyListBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivTips;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlInviteMsg;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTips3;

  /**
   * Each view argument is assigned unchanged to its final field, so a subclass must pass the views
   * in exactly this order.
   */
  public FragmentNotifyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivTips, LoadingLayout loadingLayout, SmartRefreshLayout refresh,
      RelativeLayout rlInviteMsg, RecyclerView rvList, TextView tvTips1, TextView tvTips2,
      TextView tvTips3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTips = ivTips;
    this.loadingLayout = loadingLayout;
    this.refresh = refresh;
    this.rlInviteMsg = rlInviteMsg;
    this.rvList = rvList;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root; when it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentNotifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root and no attachment, so no parent layout parameters are applied.
   */
  @NonNull
  public static FragmentNotifyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNotifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotifyListBinding>inflateInternal(inflater, R.layout.fragment_notify_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentNotifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNotifyListBinding>inflateInternal(inflater, R.layout.fragment_notify_list, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_notify_list layout.
   */
  public static FragmentNotifyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotifyListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id given here resolves to a subclass of this binding.
    return (FragmentNotifyListBinding)bind(component, view, R.layout.fragment_notify_list);
  }
}
