/*
 * Gives typed access to the dialog_select_region_name_view layout: six room radio buttons, two
 * radio groups, an edit text, confirm and cancel buttons, and two containers. It also provides
 * static inflate and bind factories. The factories without a component argument read
 * DataBindingUtil's default component and forward to deprecated overloads. Those overloads call
 * ViewDataBinding with R.layout.dialog_select_region_name_view. The thirteen final fields are
 * filled once, by the constructor.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumButton;

public abstract class DialogSelectRegionNameViewBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton bedRoom;

  @NonNull
  public final MediumButton btnCancel;

  @NonNull
  public final MediumButton btnConfirm;

  @NonNull
  public final RadioButton diningRoom;

  @NonNull
  public final RadioButton kitchenRoom;

  @NonNull
  public final RadioButton livingRoom;

  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RadioButton nullRoom;

  /**
   * A RadioGroup keeps only buttons that are its direct children mutually exclusive, so how the
   * six buttons sit in the two groups decides which of them exclude each other.
   */
  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final RadioButton studyRoom;

  /**
   * This is an EditText, so it accepts typed input and getText returns an Editable.
   */
  @NonNull
  public final EditText tvContent;

  /**
   * Parameters follow field-name order. Six are RadioButton, so a swap compiles yet binds the
   * wrong button to a field.
   */
  public DialogSelectRegionNameViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton bedRoom, MediumButton btnCancel, MediumButton btnConfirm,
      RadioButton diningRoom, RadioButton kitchenRoom, RadioButton livingRoom,
      LinearLayoutCompat llContainer, ConstraintLayout mainLayout, RadioButton nullRoom,
      RadioGroup radioGroup1, RadioGroup radioGroup2, RadioButton studyRoom, EditText tvContent) {
    // The base constructor stores the component, root and field count before any view field is
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.bedRoom = bedRoom;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.diningRoom = diningRoom;
    this.kitchenRoom = kitchenRoom;
    this.livingRoom = livingRoom;
    this.llContainer = llContainer;
    this.mainLayout = mainLayout;
    this.nullRoom = nullRoom;
    this.radioGroup1 = radioGroup1;
    this.radioGroup2 = radioGroup2;
    this.studyRoom = studyRoom;
    this.tvContent = tvContent;
  }

  @NonNull
  public static DialogSelectRegionNameViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the caller must attach getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectRegionNameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched per call and passed on to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectRegionNameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it.
    return ViewDataBinding.<DialogSelectRegionNameViewBinding>inflateInternal(inflater, R.layout.dialog_select_region_name_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogSelectRegionNameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with null and false.
    return ViewDataBinding.<DialogSelectRegionNameViewBinding>inflateInternal(inflater, R.layout.dialog_select_region_name_view, null, false, component);
  }

  public static DialogSelectRegionNameViewBinding bind(@NonNull View view) {
    // For a view inflated earlier; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectRegionNameViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from dialog_select_region_name_view.
    return (DialogSelectRegionNameViewBinding)bind(component, view, R.layout.dialog_select_region_name_view);
  }
}
