package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

/**
 * Binding for dialog_forbid_edit: no view carries an id and it declares no variables.
 */
public abstract class DialogForbidEditBinding extends ViewDataBinding {
  /**
   * Parameters follow the field order, alphabetical by name. An implementation must pass its slots
   * in the same order.
   */
  public DialogForbidEditBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogForbidEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogForbidEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogForbidEditBinding>inflateInternal(inflater, R.layout.dialog_forbid_edit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogForbidEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogForbidEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogForbidEditBinding>inflateInternal(inflater, R.layout.dialog_forbid_edit, null, false, component);
  }

  public static DialogForbidEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogForbidEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_forbid_edit, or the cast fails.
    return (DialogForbidEditBinding)bind(component, view, R.layout.dialog_forbid_edit);
  }
}
