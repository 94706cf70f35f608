/*
 * Holds typed references to the views of the activity_product_information layout. These are three
 * ConstraintLayout cards, a TitleView and sixteen TextViews, most named in label and value pairs.
 * Static inflate overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * forward to those that take one, which inflate R.layout.activity_product_information through
 * ViewDataBinding.inflateInternal. bind wraps an existing view through the inherited
 * bind(component, view, layoutId). ActivityProductInformationBindingImpl supplies the views
 * through the constructor.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityProductInformationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardAppFirmware;

  @NonNull
  public final ConstraintLayout cardDeviceInfo;

  @NonNull
  public final ConstraintLayout cardProductName;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvAppVersionLabel;

  @NonNull
  public final TextView tvFirmwareLabel;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvMacLabel;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvModelLabel;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final TextView tvNetworkLabel;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductValue;

  @NonNull
  public final TextView tvSerial;

  @NonNull
  public final TextView tvSerialLabel;

  @NonNull
  public final TextView tvTimezone;

  @NonNull
  public final TextView tvTimezoneLabel;

  /**
   * Twenty views are expected in alphabetical field order. Most share the TextView type, so
   * swapping two arguments, such as tvMac and tvMacLabel, still compiles but changes which text a
   * caller edits.
   */
  public ActivityProductInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout cardAppFirmware, ConstraintLayout cardDeviceInfo,
      ConstraintLayout cardProductName, TitleView titleview, TextView tvAppVersion,
      TextView tvAppVersionLabel, TextView tvFirmwareLabel, TextView tvFirmwareVersion,
      TextView tvMac, TextView tvMacLabel, TextView tvModel, TextView tvModelLabel,
      TextView tvNetwork, TextView tvNetworkLabel, TextView tvProductName, TextView tvProductValue,
      TextView tvSerial, TextView tvSerialLabel, TextView tvTimezone, TextView tvTimezoneLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardAppFirmware = cardAppFirmware;
    this.cardDeviceInfo = cardDeviceInfo;
    this.cardProductName = cardProductName;
    this.titleview = titleview;
    this.tvAppVersion = tvAppVersion;
    this.tvAppVersionLabel = tvAppVersionLabel;
    this.tvFirmwareLabel = tvFirmwareLabel;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvMac = tvMac;
    this.tvMacLabel = tvMacLabel;
    this.tvModel = tvModel;
    this.tvModelLabel = tvModelLabel;
    this.tvNetwork = tvNetwork;
    this.tvNetworkLabel = tvNetworkLabel;
    this.tvProductName = tvProductName;
    this.tvProductValue = tvProductValue;
    this.tvSerial = tvSerial;
    this.tvSerialLabel = tvSerialLabel;
    this.tvTimezone = tvTimezone;
    this.tvTimezoneLabel = tvTimezoneLabel;
  }

  @NonNull
  public static ActivityProductInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller still has to add the result's root
    // to a window or view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProductInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true and root is non-null, the
    // inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProductInformationBinding>inflateInternal(inflater, R.layout.activity_product_information, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityProductInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityProductInformationBinding>inflateInternal(inflater, R.layout.activity_product_information, null, false, component);
  }

  public static ActivityProductInformationBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view was inflated from activity_product_information.
    return (ActivityProductInformationBinding)bind(component, view, R.layout.activity_product_information);
  }
}
