/*
 * Holds the four views of dialog_custom_cleaning_data_pager_custom, two RoundedTextViews, a
 * MapSurfaceView and a plain View, as final fields, and offers inflate and bind factories. The
 * overloads without a component argument fetch DataBindingUtil's default component and pass it to
 * the deprecated ones. Those name R.layout.dialog_custom_cleaning_data_pager_custom so the
 * matching concrete binding is built. The root LinearLayout has no field here;
 * DialogCustomCleaningDataPagerCustomBindingImpl keeps it separately.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui2.map.MapSurfaceView;
import com.quatator.robotlife.widget.round_widgts.RoundedTextView;

public abstract class DialogCustomCleaningDataPagerCustomBinding extends ViewDataBinding {
  @NonNull
  public final RoundedTextView cancel;

  @NonNull
  public final RoundedTextView edit;

  @NonNull
  public final MapSurfaceView surfaceView;

  @NonNull
  public final View view;

  /**
   * Stores the arguments unchecked. Order matters: cancel and edit are both RoundedTextView, so
   * swapping those two arguments compiles yet points each field at the other view.
   */
  public DialogCustomCleaningDataPagerCustomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedTextView cancel, RoundedTextView edit,
      MapSurfaceView surfaceView, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.edit = edit;
    this.surfaceView = surfaceView;
    this.view = view;
  }

  /**
   * With attachToRoot false, root only lends layout params; with true the inflated tree is added
   * to it immediately.
   */
  @NonNull
  public static DialogCustomCleaningDataPagerCustomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCustomCleaningDataPagerCustomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id makes the binding mapper return the class built for this layout.
    return ViewDataBinding.<DialogCustomCleaningDataPagerCustomBinding>inflateInternal(inflater, R.layout.dialog_custom_cleaning_data_pager_custom, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root's layout_* attributes are not applied until the view is placed
   * somewhere.
   */
  @NonNull
  public static DialogCustomCleaningDataPagerCustomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCustomCleaningDataPagerCustomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogCustomCleaningDataPagerCustomBinding>inflateInternal(inflater, R.layout.dialog_custom_cleaning_data_pager_custom, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout without creating new views; the cast gives the
   * static type.
   */
  public static DialogCustomCleaningDataPagerCustomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomCleaningDataPagerCustomBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogCustomCleaningDataPagerCustomBinding)bind(component, view, R.layout.dialog_custom_cleaning_data_pager_custom);
  }
}
