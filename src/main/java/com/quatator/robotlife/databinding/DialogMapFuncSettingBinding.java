/*
 * Holds typed handles to the map function setting dialog's views and offers static inflate and
 * bind entry points for the dialog_map_func_setting layout. The dialog's views include a
 * background view, a RecyclerView, a map panel with image and name, a row of function buttons and
 * a MediumButton for confirmation. No binding variables are declared. Overloads without a
 * component fill in DataBindingUtil's default component. They then forward to
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_map_func_setting.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumButton;

public abstract class DialogMapFuncSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCleaningCustom;

  @NonNull
  public final TextView btnCleaningSort;

  /**
   * Typed as the project's MediumButton, unlike the other buttons here, which are plain TextViews.
   */
  @NonNull
  public final MediumButton btnConfirm;

  @NonNull
  public final TextView btnForbiddenClean;

  @NonNull
  public final TextView btnZoneCustom;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final LinearLayout llFuncList;

  @NonNull
  public final LinearLayout llMap;

  /**
   * The subclass passes slot 0 here, so this LinearLayout is the inflated root view.
   */
  @NonNull
  public final LinearLayout llMapSetting;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMapName;

  /**
   * Typed only as View, so only the View API is available without a cast.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final View vLine;

  /**
   * Thirteen views are assigned here, each once, into final fields. The parameters are ordered
   * alphabetically by field name, which the subclass follows when it picks slots.
   */
  public DialogMapFuncSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCleaningCustom, TextView btnCleaningSort, MediumButton btnConfirm,
      TextView btnForbiddenClean, TextView btnZoneCustom, ImageView ivMap, LinearLayout llFuncList,
      LinearLayout llMap, LinearLayout llMapSetting, RecyclerView recyclerView,
      TextView tvMapName, View vBg, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCleaningCustom = btnCleaningCustom;
    this.btnCleaningSort = btnCleaningSort;
    this.btnConfirm = btnConfirm;
    this.btnForbiddenClean = btnForbiddenClean;
    this.btnZoneCustom = btnZoneCustom;
    this.ivMap = ivMap;
    this.llFuncList = llFuncList;
    this.llMap = llMap;
    this.llMapSetting = llMapSetting;
    this.recyclerView = recyclerView;
    this.tvMapName = tvMapName;
    this.vBg = vBg;
    this.vLine = vLine;
  }

  @NonNull
  public static DialogMapFuncSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument form, which inflates with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMapFuncSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMapFuncSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null, LayoutInflater uses it for the new root's layout parameters. The new
    // tree is attached to it only when attachToRoot is true.
    return ViewDataBinding.<DialogMapFuncSettingBinding>inflateInternal(inflater, R.layout.dialog_map_func_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogMapFuncSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root view gets no layout parameters from a container.
    return ViewDataBinding.<DialogMapFuncSettingBinding>inflateInternal(inflater, R.layout.dialog_map_func_setting, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of inflating a new one.
   */
  public static DialogMapFuncSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMapFuncSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the result of ViewDataBinding.bind, looked up for the dialog_map_func_setting
    // layout, to this type.
    return (DialogMapFuncSettingBinding)bind(component, view, R.layout.dialog_map_func_setting);
  }
}
