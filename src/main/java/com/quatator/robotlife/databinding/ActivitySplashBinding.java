/*
 * Holds typed references to the splash layout's two image views and three text views. Its static
 * factories inflate activity_splash or bind a view already inflated from it. Overloads without a
 * component use DataBindingUtil's default one and forward to the deprecated overloads, which call
 * the library with the layout id. A concrete subclass supplies the views through the constructor.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDefaultSplash;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSplashDescribe;

  @NonNull
  public final TextView tvSplashDescribeOkp;

  /**
   * Same-typed parameters (two ImageViews and three TextViews) can be swapped without a compile
   * error, so the caller must keep this order.
   */
  public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDefaultSplash, ImageView ivSplash, TextView tvNext, TextView tvSplashDescribe,
      TextView tvSplashDescribeOkp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDefaultSplash = ivDefaultSplash;
    this.ivSplash = ivSplash;
    this.tvNext = tvNext;
    this.tvSplashDescribe = tvSplashDescribe;
    this.tvSplashDescribeOkp = tvSplashDescribeOkp;
  }

  /**
   * When attachToRoot is true the result is added to root. A null root means nothing is attached.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_splash, using the default component.
   */
  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
