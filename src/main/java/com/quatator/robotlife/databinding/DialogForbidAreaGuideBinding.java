package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

/**
 * Binding for dialog_forbid_area_guide: a guide video surface with its title and texts. It
 * declares no variables.
 */
public abstract class DialogForbidAreaGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the field order, alphabetical by name. An implementation must pass its slots
   * in the same order.
   */
  public DialogForbidAreaGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextureView textureView, TextView tvDesc, TextView tvTip, TextView tvTitle)
      { super(_bindingComponent, _root, _localFieldCount); this.ivClose = ivClose; this.textureView
      = textureView; this.tvDesc = tvDesc; this.tvTip = tvTip; this.tvTitle = tvTitle; } @NonNull
      public static DialogForbidAreaGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogForbidAreaGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogForbidAreaGuideBinding>inflateInternal(inflater, R.layout.dialog_forbid_area_guide, root, attachToRoot, component);
  }

  @NonNull
  public static DialogForbidAreaGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogForbidAreaGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogForbidAreaGuideBinding>inflateInternal(inflater, R.layout.dialog_forbid_area_guide, null, false, component);
  }

  public static DialogForbidAreaGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogForbidAreaGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_forbid_area_guide, or the cast fails.
    return (DialogForbidAreaGuideBinding)bind(component, view, R.layout.dialog_forbid_area_guide);
  }
}
