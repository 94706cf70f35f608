/*
 * Exposes the typed views of the activity_load_h5 layout: a title bar, a load progress bar, a
 * loading layout, a content frame holding a PDF view and a page list, and a circular progress
 * overlay with its text. Callers get an instance from the static inflate overloads, which inflate
 * R.layout.activity_load_h5, or from bind, which wraps a view that already exists. The short
 * overloads forward to the longer ones with DataBindingUtil's default component.
 * ActivityLoadH5BindingImpl supplies each view to the constructor, which stores it in a final
 * field once.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syberex.pdfviewer.PDFView;
import com.quatator.library.base.LoadingLayout;
import com.quatator.library.view.CircularProgressView;
import com.quatator.library.view.WebviewTitleView;
import com.quatator.robotlife.R;

public abstract class ActivityLoadH5Binding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RecyclerView pdfPageList;

  @NonNull
  public final PDFView pdfview;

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

  /**
   * The subclass pulls each argument from a fixed slot of its bindings array, so changing the
   * order of these parameters must be matched there, or views get cast to the wrong type.
   */
  public ActivityLoadH5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loadingLayout, ProgressBar pbLoad, RecyclerView pdfPageList, PDFView pdfview,
      FrameLayout rlContent, RelativeLayout rlProgress, WebviewTitleView titleview,
      TextView tvProgress, CircularProgressView vProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.pbLoad = pbLoad;
    this.pdfPageList = pdfPageList;
    this.pdfview = pdfview;
    this.rlContent = rlContent;
    this.rlProgress = rlProgress;
    this.titleview = titleview;
    this.tvProgress = tvProgress;
    this.vProgress = vProgress;
  }

  @NonNull
  public static ActivityLoadH5Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument overload, but uses the default component set through
    // DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoadH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not attached anywhere; the
    // caller must add it, for example with setContentView.
    return ViewDataBinding.<ActivityLoadH5Binding>inflateInternal(inflater, R.layout.activity_load_h5, null, false, component);
  }

  @NonNull
  public static ActivityLoadH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoadH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoadH5Binding>inflateInternal(inflater, R.layout.activity_load_h5, root, attachToRoot, component);
  }

  public static ActivityLoadH5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoadH5Binding bind(@NonNull View view, @Nullable Object component) {
    // Reuses views that are already inflated instead of inflating new ones. The cast relies on the
    // view having come from activity_load_h5.
    return (ActivityLoadH5Binding)bind(component, view, R.layout.activity_load_h5);
  }
}
