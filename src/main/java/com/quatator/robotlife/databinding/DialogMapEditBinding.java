/*
 * Holds typed handles to the map edit dialog's views plus the isEditable binding variable, and
 * offers static inflate and bind entry points for the dialog_map_edit layout. Each overload
 * without a component fills in DataBindingUtil's default component and forwards to a variant that
 * takes one. Those variants end in ViewDataBinding.inflateInternal or bind with
 * R.layout.dialog_map_edit. A concrete subclass supplies the views through the constructor and
 * implements setIsEditable.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public abstract class DialogMapEditBinding extends ViewDataBinding {
  /**
   * Set from slot 0 by the subclass, so this is the dialog's root view.
   */
  @NonNull
  public final ConstraintLayout clMapEditRoot;

  @NonNull
  public final LinearLayout cleanOrderEntry;

  @NonNull
  public final TextView forbidCount;

  @NonNull
  public final LinearLayout forbidEntry;

  @NonNull
  public final TextView haveSetSequence;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final TextView mapName;

  @NonNull
  public final ImageView mapSettings;

  @NonNull
  public final LinearLayout sectorEditEntry;

  /**
   * Backs getIsEditable and starts false. Only the subclass's setIsEditable writes it.
   */
  @Bindable
  protected boolean mIsEditable;

  /**
   * Each view reference is assigned exactly once here and the fields are final, so callers can
   * hold on to them for the life of the binding.
   */
  public DialogMapEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMapEditRoot, LinearLayout cleanOrderEntry, TextView forbidCount,
      LinearLayout forbidEntry, TextView haveSetSequence, ImageView ivClose, ImageView mapImage,
      TextView mapName, ImageView mapSettings, LinearLayout sectorEditEntry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMapEditRoot = clMapEditRoot;
    this.cleanOrderEntry = cleanOrderEntry;
    this.forbidCount = forbidCount;
    this.forbidEntry = forbidEntry;
    this.haveSetSequence = haveSetSequence;
    this.ivClose = ivClose;
    this.mapImage = mapImage;
    this.mapName = mapName;
    this.mapSettings = mapSettings;
    this.sectorEditEntry = sectorEditEntry;
  }

  /**
   * The subclass also reaches this setter through setVariable when the variable id is 6.
   */
  public abstract void setIsEditable(boolean isEditable);

  /**
   * Returns the last value given to setIsEditable, or false if it was never called.
   */
  public boolean getIsEditable() {
    return mIsEditable;
  }

  @NonNull
  public static DialogMapEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMapEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMapEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root. When root is non-null, LayoutInflater
    // also uses it to build the root view's layout parameters.
    return ViewDataBinding.<DialogMapEditBinding>inflateInternal(inflater, R.layout.dialog_map_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogMapEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view gets no layout parameters from a container.
    return ViewDataBinding.<DialogMapEditBinding>inflateInternal(inflater, R.layout.dialog_map_edit, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of inflating a new one.
   */
  public static DialogMapEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMapEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the result of ViewDataBinding.bind, which is looked up for the dialog_map_edit
    // layout, to this type.
    return (DialogMapEditBinding)bind(component, view, R.layout.dialog_map_edit);
  }
}
