/*
 * Holds the views of the web page screen and provides the bind and inflate factories for
 * activity_web_view_h5_activity. The views are a loading layout, a title bar, a linear progress
 * bar, a content frame with a WebView, and a circular progress indicator with its label. bind
 * wraps a view that already exists, while inflate creates the tree and its binding together.
 * Factories lacking a component use DataBindingUtil's default component and delegate to deprecated
 * overloads, which call the base class with the fixed layout id and cast the result to this type.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.library.base.LoadingLayout;
import com.quatator.library.view.CircularProgressView;
import com.quatator.library.view.WebviewTitleView;
import com.quatator.robotlife.R;

public abstract class ActivityWebViewH5ActivityBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final FrameLayout rlContent;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final WebviewTitleView titleview;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final CircularProgressView vProgress;

  @NonNull
  public final WebView webView;

  public ActivityWebViewH5ActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingLayout loadingLayout, ProgressBar pbLoad, FrameLayout rlContent,
      RelativeLayout rlProgress, WebviewTitleView titleview, TextView tvProgress,
      CircularProgressView vProgress, WebView webView) {
    // Passes the local field count through; with 0 the base class watches no observable objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.pbLoad = pbLoad;
    this.rlContent = rlContent;
    this.rlProgress = rlProgress;
    this.titleview = titleview;
    this.tvProgress = tvProgress;
    this.vProgress = vProgress;
    // Each view is stored once, in the order the caller supplies them, so callers must match this
    // parameter order.
    this.webView = webView;
  }

  public static ActivityWebViewH5ActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebViewH5ActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects a view inflated from activity_web_view_h5_activity.
    return (ActivityWebViewH5ActivityBinding)bind(component, view, R.layout.activity_web_view_h5_activity);
  }

  @NonNull
  public static ActivityWebViewH5ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebViewH5ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebViewH5ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflation path reaches inflateInternal with the same layout id; only the parent, the
    // attach flag and the component differ.
    return (ActivityWebViewH5ActivityBinding)inflateInternal(inflater, R.layout.activity_web_view_h5_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWebViewH5ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityWebViewH5ActivityBinding)inflateInternal(inflater, R.layout.activity_web_view_h5_activity, null, false, component);
  }
}
