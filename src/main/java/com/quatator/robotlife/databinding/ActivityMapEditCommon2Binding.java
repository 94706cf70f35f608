/*
 * Declares typed fields for the views of the common map-edit layout,
 * R.layout.activity_map_edit_common2. These include cancel and save buttons, tip and loading
 * panels, a switch row, the map surface view, a slide switch, a title bar and a progress bar. The
 * constructor only stores the views a subclass has already looked up. The static inflate and bind
 * helpers create or attach a binding for this layout, using the default binding component unless
 * one is given. All fields are final and marked non-null, so the whole set is fixed once the
 * binding exists.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui2.map.MapEditCommonSurfaceView;
import com.quatator.robotlife.widget.SlideSwitch;
import com.quatator.robotlife.widget.TitleView;
import com.quatator.robotlife.widget.round_widgts.RoundedTextView;

/**
 * Subclasses supply the views and implement the binding steps. This class holds only the view
 * references and factory helpers.
 */
public abstract class ActivityMapEditCommon2Binding extends ViewDataBinding {
  @NonNull
  public final RoundedTextView btnCancel;

  @NonNull
  public final RoundedTextView btnSave;

  @NonNull
  public final TextView centerTip;

  @NonNull
  public final LinearLayout changeLayout;

  @NonNull
  public final TextView clearCustom;

  @NonNull
  public final LinearLayout llCleanCustomAttention;

  @NonNull
  public final LinearLayout llCleanCustomAttentionDesc;

  @NonNull
  public final LinearLayout llCleanCustomTips;

  @NonNull
  public final LinearLayout llSaveFailTips;

  @NonNull
  public final LinearLayout llSaveLoadingTips;

  @NonNull
  public final RelativeLayout rlCleanCustomSwitch;

  @NonNull
  public final MapEditCommonSurfaceView rmView;

  @NonNull
  public final SlideSwitch slideSwitch;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final ProgressBar vStartProgress;

  /**
   * Arguments are stored by position, so a subclass must pass the views in exactly this order.
   * Swapping two views of the same type, such as the LinearLayout panels, would compile but put
   * each view in the wrong field.
   */
  public ActivityMapEditCommon2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedTextView btnCancel, RoundedTextView btnSave, TextView centerTip,
      LinearLayout changeLayout, TextView clearCustom, LinearLayout llCleanCustomAttention,
      LinearLayout llCleanCustomAttentionDesc, LinearLayout llCleanCustomTips,
      LinearLayout llSaveFailTips, LinearLayout llSaveLoadingTips, RelativeLayout rlCleanCustomSwitch,
      MapEditCommonSurfaceView rmView, SlideSwitch slideSwitch, TitleView titleView, TextView tvKnow,
      TextView tvLoading, ProgressBar vStartProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.centerTip = centerTip;
    this.changeLayout = changeLayout;
    this.clearCustom = clearCustom;
    this.llCleanCustomAttention = llCleanCustomAttention;
    this.llCleanCustomAttentionDesc = llCleanCustomAttentionDesc;
    this.llCleanCustomTips = llCleanCustomTips;
    this.llSaveFailTips = llSaveFailTips;
    this.llSaveLoadingTips = llSaveLoadingTips;
    this.rlCleanCustomSwitch = rlCleanCustomSwitch;
    this.rmView = rmView;
    this.slideSwitch = slideSwitch;
    this.titleView = titleView;
    this.tvKnow = tvKnow;
    this.tvLoading = tvLoading;
    this.vStartProgress = vStartProgress;
  }

  /**
   * Inflates without a parent by forwarding to the overload that takes a component, using the
   * default one.
   */
  @NonNull
  public static ActivityMapEditCommon2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root creates the view tree without a parent. Otherwise attachToRoot decides whether the
   * new tree is added to root, as in LayoutInflater.
   */
  @NonNull
  public static ActivityMapEditCommon2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both deprecated overloads funnel into inflateInternal with this layout id, which selects the
   * matching binding class.
   */
  @NonNull
  @Deprecated
  public static ActivityMapEditCommon2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapEditCommon2Binding>inflateInternal(inflater, R.layout.activity_map_edit_common2, root, attachToRoot, component);
  }

  /**
   * Same as the overload above, with no parent and without attaching.
   */
  @NonNull
  @Deprecated
  public static ActivityMapEditCommon2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMapEditCommon2Binding>inflateInternal(inflater, R.layout.activity_map_edit_common2, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static ActivityMapEditCommon2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The returned binding is cast to this type, so the view must come from
   * activity_map_edit_common2.
   */
  @Deprecated
  public static ActivityMapEditCommon2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMapEditCommon2Binding)bind(component, view, R.layout.activity_map_edit_common2);
  }
}
