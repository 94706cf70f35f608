/*
 * Declares typed fields for the customer center layout: email, telephone and WeChat service rows
 * with their text views, a title bar, and a copy icon. inflate creates a new tree from
 * R.layout.activity_customer_center, and bind wraps a view that is already inflated. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads, which
 * do the work through ViewDataBinding.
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

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityCustomerCenterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout email;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final LinearLayout tel;

  @NonNull
  public final TextView telText;

  @NonNull
  public final TitleView titleview;

  /**
   * Despite the tv prefix, this field is an ImageView.
   */
  @NonNull
  public final ImageView tvCopy;

  @NonNull
  public final TextView tvTelDesc;

  @NonNull
  public final TextView tvWechatDesc;

  @NonNull
  public final LinearLayout wechatService;

  /**
   * A subclass passes the located views in this order, and each field is set once.
   */
  public ActivityCustomerCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout email, TextView emailText, LinearLayout tel,
      TextView telText, TitleView titleview, ImageView tvCopy, TextView tvTelDesc,
      TextView tvWechatDesc, LinearLayout wechatService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.emailText = emailText;
    this.tel = tel;
    this.telText = telText;
    this.titleview = titleview;
    this.tvCopy = tvCopy;
    this.tvTelDesc = tvTelDesc;
    this.tvWechatDesc = tvWechatDesc;
    this.wechatService = wechatService;
  }

  @NonNull
  public static ActivityCustomerCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityCustomerCenterBinding>inflateInternal(inflater, R.layout.activity_customer_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomerCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned tree has no parent.
    return ViewDataBinding.<ActivityCustomerCenterBinding>inflateInternal(inflater, R.layout.activity_customer_center, null, false, component);
  }

  public static ActivityCustomerCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id mapping this view to this binding type.
    return (ActivityCustomerCenterBinding)bind(component, view, R.layout.activity_customer_center);
  }
}
