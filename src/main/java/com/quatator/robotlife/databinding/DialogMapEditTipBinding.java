/*
 * Holds typed handles to every named view of the map edit tip dialog, and offers static inflate
 * and bind entry points for the dialog_map_edit_tip layout. The dialog's views include a close
 * icon, a title and content, several tip panels, a no-remind checkbox, a SlideSwitch row and a
 * confirm button. No binding variables are declared, so the binding only serves as a view holder.
 * Overloads without a component fill in DataBindingUtil's default component. They then forward to
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_map_edit_tip. A concrete subclass
 * pulls the views out of the inflated tree and passes them to the constructor.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.SlideSwitch;

public abstract class DialogMapEditTipBinding extends ViewDataBinding {
  /**
   * Passed from the highest slot (20), the last id in the subclass's table.
   */
  @NonNull
  public final TextView btnConfirm;

  /**
   * An AppCompatCheckBox, so callers read its checked state through the standard CompoundButton
   * API.
   */
  @NonNull
  public final AppCompatCheckBox cbMapManagementNoRemind;

  @NonNull
  public final ImageView ivCleanOrder;

  @NonNull
  public final ImageView ivMapManagementClose;

  @NonNull
  public final ImageView ivNoDisturb;

  @NonNull
  public final LinearLayout llCleanCustom;

  @NonNull
  public final LinearLayout llDialog;

  /**
   * The subclass passes slot 0 here, so this outermost LinearLayout is the inflated root view.
   */
  @NonNull
  public final LinearLayout llDialogBg;

  @NonNull
  public final LinearLayout llMapManagementJumpTips;

  @NonNull
  public final LinearLayout llMapManagementTips;

  @NonNull
  public final LinearLayout llNoDisturbUseTips;

  @NonNull
  public final LinearLayout llRobotMapUseTips;

  @NonNull
  public final LinearLayout llRobotUseTips;

  @NonNull
  public final LinearLayout llSelectRoomTip;

  /**
   * Typed as the project's SlideSwitch widget, so any API beyond View comes from that class.
   */
  @NonNull
  public final SlideSwitch slideSwitch;

  @NonNull
  public final TextView tvCleanContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDefaultTimeTips;

  @NonNull
  public final TextView tvMapManagementTipContent;

  @NonNull
  public final TextView tvNoDisturbSet;

  @NonNull
  public final TextView tvTitle;

  /**
   * Twenty-one views are assigned here, each once, into final fields. The parameter order is
   * alphabetical by field name, not by slot, so callers must match this order exactly.
   */
  public DialogMapEditTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConfirm, AppCompatCheckBox cbMapManagementNoRemind, ImageView ivCleanOrder,
      ImageView ivMapManagementClose, ImageView ivNoDisturb, LinearLayout llCleanCustom,
      LinearLayout llDialog, LinearLayout llDialogBg, LinearLayout llMapManagementJumpTips,
      LinearLayout llMapManagementTips, LinearLayout llNoDisturbUseTips,
      LinearLayout llRobotMapUseTips, LinearLayout llRobotUseTips, LinearLayout llSelectRoomTip,
      SlideSwitch slideSwitch, TextView tvCleanContent, TextView tvContent,
      TextView tvDefaultTimeTips, TextView tvMapManagementTipContent, TextView tvNoDisturbSet,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.cbMapManagementNoRemind = cbMapManagementNoRemind;
    this.ivCleanOrder = ivCleanOrder;
    this.ivMapManagementClose = ivMapManagementClose;
    this.ivNoDisturb = ivNoDisturb;
    this.llCleanCustom = llCleanCustom;
    this.llDialog = llDialog;
    this.llDialogBg = llDialogBg;
    this.llMapManagementJumpTips = llMapManagementJumpTips;
    this.llMapManagementTips = llMapManagementTips;
    this.llNoDisturbUseTips = llNoDisturbUseTips;
    this.llRobotMapUseTips = llRobotMapUseTips;
    this.llRobotUseTips = llRobotUseTips;
    this.llSelectRoomTip = llSelectRoomTip;
    this.slideSwitch = slideSwitch;
    this.tvCleanContent = tvCleanContent;
    this.tvContent = tvContent;
    this.tvDefaultTimeTips = tvDefaultTimeTips;
    this.tvMapManagementTipContent = tvMapManagementTipContent;
    this.tvNoDisturbSet = tvNoDisturbSet;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogMapEditTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument form, which inflates with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMapEditTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMapEditTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null, LayoutInflater uses it for the new root's layout parameters. The new
    // tree is added to it only when attachToRoot is true.
    return ViewDataBinding.<DialogMapEditTipBinding>inflateInternal(inflater, R.layout.dialog_map_edit_tip, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogMapEditTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root view gets no layout parameters from a container.
    return ViewDataBinding.<DialogMapEditTipBinding>inflateInternal(inflater, R.layout.dialog_map_edit_tip, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of inflating a new one.
   */
  public static DialogMapEditTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMapEditTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the result of ViewDataBinding.bind, looked up for the dialog_map_edit_tip layout, to
    // this type.
    return (DialogMapEditTipBinding)bind(component, view, R.layout.dialog_map_edit_tip);
  }
}
