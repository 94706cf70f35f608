/*
 * Declares the update-text screen's views as fields: a text field, a clear icon, a title bar and a
 * tips label. It also provides the static entry points that produce a binding from
 * activity_update_text. bind attaches to a view already inflated from that layout, while the
 * inflate overloads inflate it first. Overloads without a component fill in DataBindingUtil's
 * default component and forward to the deprecated ones that take it. The constructor only stores
 * the views it is handed, so a concrete subclass must locate them.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityUpdateTextBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TitleView titleview;

  @NonNull
  public final TextView tvTips;

  public ActivityUpdateTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, ImageView ivClear, TitleView titleview, TextView tvTips) {
    // The local field count tells the base class how many observable fields to watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.ivClear = ivClear;
    this.titleview = titleview;
    this.tvTips = tvTips;
  }

  public static ActivityUpdateTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is fixed, so the cast expects a view that came from activity_update_text.
    return (ActivityUpdateTextBinding)bind(component, view, R.layout.activity_update_text);
  }

  @NonNull
  public static ActivityUpdateTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpdateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityUpdateTextBinding)inflateInternal(inflater, R.layout.activity_update_text, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityUpdateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's XML layout parameters are not generated until the view is
    // added to some container.
    return (ActivityUpdateTextBinding)inflateInternal(inflater, R.layout.activity_update_text, null, false, component);
  }
}
