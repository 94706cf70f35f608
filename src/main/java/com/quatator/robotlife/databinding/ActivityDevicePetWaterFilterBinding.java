/*
 * Gives typed access to the id-tagged views of the activity_device_pet_water_filter layout through
 * final fields set once by the constructor. The inflate overloads build a new tree from that
 * layout and the bind overloads wrap a tree already inflated from it; those without a component
 * add DataBindingUtil's default component and forward to the deprecated ones, which hand the
 * layout id to the data binding runtime. Pulling the views out of the tree is left to a subclass
 * constructor.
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

import cn.bingoogolapple.bgabanner.BGABanner;

import com.coorchice.library.SuperTextView;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityDevicePetWaterFilterBinding extends ViewDataBinding {
  @NonNull
  public final BGABanner adBanner;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final SuperTextView stvSet1;

  @NonNull
  public final SuperTextView stvSet2;

  @NonNull
  public final TitleView titleview;

  /**
   * A MediumTextView, while tvRest and tvRestDay are plain TextViews.
   */
  @NonNull
  public final MediumTextView tvInfo;

  @NonNull
  public final TextView tvRest;

  @NonNull
  public final TextView tvRestDay;

  /**
   * View arguments are stored unchanged; casts to these types happen in the caller.
   */
  public ActivityDevicePetWaterFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BGABanner adBanner, LinearLayout llFilter, SuperTextView stvSet1,
      SuperTextView stvSet2, TitleView titleview, MediumTextView tvInfo, TextView tvRest,
      TextView tvRestDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBanner = adBanner;
    this.llFilter = llFilter;
    this.stvSet1 = stvSet1;
    this.stvSet2 = stvSet2;
    this.titleview = titleview;
    this.tvInfo = tvInfo;
    this.tvRest = tvRest;
    this.tvRestDay = tvRestDay;
  }

  @NonNull
  public static ActivityDevicePetWaterFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent passes through; with true the new root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDevicePetWaterFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDevicePetWaterFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Both public inflate paths end here or in the next overload, with this screen's layout id.
    return ViewDataBinding.<ActivityDevicePetWaterFilterBinding>inflateInternal(inflater, R.layout.activity_device_pet_water_filter, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDevicePetWaterFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDevicePetWaterFilterBinding>inflateInternal(inflater, R.layout.activity_device_pet_water_filter, null, false, component);
  }

  public static ActivityDevicePetWaterFilterBinding bind(@NonNull View view) {
    // For a view tree already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDevicePetWaterFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the runtime returns a general ViewDataBinding; the layout id
    // selects the binding type.
    return (ActivityDevicePetWaterFilterBinding)bind(component, view, R.layout.activity_device_pet_water_filter);
  }
}
