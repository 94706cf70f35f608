/*
 * Gives typed, non-null references to the views of the dialog_clean_order layout and static ways
 * to bind or inflate it. The overloads without a component fetch the default one from
 * DataBindingUtil and pass it to the deprecated overloads, which look up or inflate
 * R.layout.dialog_clean_order and cast the result to this type. DialogCleanOrderBindingImpl fills
 * the final fields once in its constructor, so they stay fixed for the life of the binding.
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
import com.quatator.robotlife.ui2.map.MapEditCommonSurfaceView;
import com.quatator.robotlife.widget.round_widgts.RoundedTextView;

public abstract class DialogCleanOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final RoundedTextView cancel;

  @NonNull
  public final MapEditCommonSurfaceView map;

  @NonNull
  public final RoundedTextView save;

  @NonNull
  public final TextView savingTip;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  /**
   * The view arguments are stored exactly as passed, so a subclass must supply them in this
   * parameter order; _localFieldCount goes straight to ViewDataBinding.
   */
  public DialogCleanOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, RoundedTextView cancel, MapEditCommonSurfaceView map, RoundedTextView save,
      TextView savingTip, TextView tips, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cancel = cancel;
    this.map = map;
    this.save = save;
    this.savingTip = savingTip;
    this.tips = tips;
    this.title = title;
  }

  /**
   * For a view that is already inflated; uses the default component.
   */
  public static DialogCleanOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCleanOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCleanOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_clean_order.
    return (DialogCleanOrderBinding)bind(component, view, R.layout.dialog_clean_order);
  }

  @Deprecated
  @NonNull
  public static DialogCleanOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is left
    // detached.
    return (DialogCleanOrderBinding)inflateInternal(inflater, R.layout.dialog_clean_order, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCleanOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCleanOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the view gets no parent layout parameters and is attached to
    // nothing.
    return (DialogCleanOrderBinding)inflateInternal(inflater, R.layout.dialog_clean_order, null, false, component);
  }
}
