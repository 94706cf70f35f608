/*
 * Holds typed references to the fifteen views of the clean-order layout, among them a
 * MapEditCommonSurfaceView, a CardView, several LinearLayout rows and the tip texts. Static
 * factories inflate or bind that layout by its resource id. Each overload called without a
 * component fills in DataBindingUtil's default component, then passes the layout id to
 * ViewDataBinding to produce the binding.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui2.map.MapEditCommonSurfaceView;

public abstract class ActivityCleanOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottomBtn;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final CardView clearCustom;

  @NonNull
  public final TextView clearCustomTip;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout llCleanOrder;

  @NonNull
  public final MapEditCommonSurfaceView map;

  @NonNull
  public final LinearLayout save;

  @NonNull
  public final TextView savingTip;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvSave;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The views are stored unchanged in argument
   * order, so a subclass must pass them in exactly this sequence.
   */
  public ActivityCleanOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, LinearLayout bottomBtn, LinearLayout cancel, CardView clearCustom,
      TextView clearCustomTip, ImageView ivCancel, ImageView ivRight, ImageView ivSave,
      LinearLayout llCleanOrder, MapEditCommonSurfaceView map, LinearLayout save,
      TextView savingTip, TextView tips, TextView title, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.bottomBtn = bottomBtn;
    this.cancel = cancel;
    this.clearCustom = clearCustom;
    this.clearCustomTip = clearCustomTip;
    this.ivCancel = ivCancel;
    this.ivRight = ivRight;
    this.ivSave = ivSave;
    this.llCleanOrder = llCleanOrder;
    this.map = map;
    this.save = save;
    this.savingTip = savingTip;
    this.tips = tips;
    this.title = title;
    this.tvSave = tvSave;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityCleanOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the full form, taking an explicit component that may be null. The three-argument
   * overload above delegates here.
   */
  @Deprecated
  @NonNull
  public static ActivityCleanOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCleanOrderBinding>inflateInternal(inflater, R.layout.activity_clean_order, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent by way of the two-argument overload below, which passes a null root
   * and attachToRoot false.
   */
  @NonNull
  public static ActivityCleanOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCleanOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCleanOrderBinding>inflateInternal(inflater, R.layout.activity_clean_order, null, false, component);
  }

  /**
   * view must be the root of an activity_clean_order layout. The default component is supplied
   * before delegating.
   */
  public static ActivityCleanOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCleanOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type for the caller.
    return (ActivityCleanOrderBinding)bind(component, view, R.layout.activity_clean_order);
  }
}
