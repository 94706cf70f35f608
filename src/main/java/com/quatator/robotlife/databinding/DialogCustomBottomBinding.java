/*
 * Exposes the views of the dialog_custom_bottom layout as typed final fields and offers the static
 * entry points that produce an instance. The inflate and bind overloads without a component
 * argument fetch DataBindingUtil's default component and forward to the deprecated overloads.
 * Those pass R.layout.dialog_custom_bottom to ViewDataBinding, which builds the concrete binding,
 * DialogCustomBottomBindingImpl, from the inflated or supplied view. The constructor only stores
 * the fourteen views it receives, in parameter order.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public abstract class DialogCustomBottomBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etHour;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llCustomDialog;

  @NonNull
  public final LinearLayout llCustomTime;

  @NonNull
  public final LinearLayout llSetHour;

  @NonNull
  public final RadioButton option1;

  @NonNull
  public final RadioButton option2;

  @NonNull
  public final RadioButton option3;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHourShow;

  public DialogCustomBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnConfirm, EditText etHour, LinearLayout llContent,
      LinearLayout llCustomDialog, LinearLayout llCustomTime, LinearLayout llSetHour,
      RadioButton option1, RadioButton option2, RadioButton option3, RadioGroup radioGroup,
      TextView title, TextView tvContent, TextView tvHourShow) {
    // The base class keeps the root view and component and sizes its observer slots from
    // _localFieldCount; DialogCustomBottomBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etHour = etHour;
    this.llContent = llContent;
    this.llCustomDialog = llCustomDialog;
    this.llCustomTime = llCustomTime;
    this.llSetHour = llSetHour;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.radioGroup = radioGroup;
    this.title = title;
    this.tvContent = tvContent;
    this.tvHourShow = tvHourShow;
  }

  /**
   * With attachToRoot false, root only lends layout params to the layout root and the caller adds
   * the view itself; with true the inflated tree is added to root at once.
   */
  @NonNull
  public static DialogCustomBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCustomBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and asks the binding mapper for the class that
    // matches it, so this id is what ties the returned object to dialog_custom_bottom.
    return ViewDataBinding.<DialogCustomBottomBinding>inflateInternal(inflater, R.layout.dialog_custom_bottom, root, attachToRoot, component);
  }

  /**
   * No parent is given, so LayoutInflater drops the root's layout_width and layout_height; whoever
   * places the view, for example a dialog window, must supply its params.
   */
  @NonNull
  public static DialogCustomBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCustomBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCustomBottomBinding>inflateInternal(inflater, R.layout.dialog_custom_bottom, null, false, component);
  }

  /**
   * For a view already inflated from dialog_custom_bottom; no new views are created, the layout id
   * picks the binding class and the cast fixes the static type.
   */
  public static DialogCustomBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCustomBottomBinding)bind(component, view, R.layout.dialog_custom_bottom);
  }
}
