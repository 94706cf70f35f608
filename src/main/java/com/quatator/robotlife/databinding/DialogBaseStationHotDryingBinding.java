/*
 * Declares typed fields for the views of the base-station hot-drying dialog, along with factory
 * methods that inflate the dialog_base_station_hot_drying layout or bind to an existing view. The
 * fields cover the hot, normal and close cards, their selection images, two RadioGroups, eight
 * RadioButtons, the cancel and confirm texts, and a background view. The class holds views only,
 * with no selection state: which option is chosen lives in the RadioGroups' own checked state.
 * Every inflate overload funnels into inflateInternal, and each bind overload ends in the base
 * bind with the same layout id.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public abstract class DialogBaseStationHotDryingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout closeCard;

  @NonNull
  public final ImageView closeSelect;

  /**
   * The subclass passes slot 0 here, which mapBindings fills with the layout's root view, so this
   * field is the dialog's root LinearLayout.
   */
  @NonNull
  public final LinearLayout dryingRoot;

  @NonNull
  public final RadioButton hot1;

  @NonNull
  public final RadioButton hot2;

  @NonNull
  public final RadioButton hot3;

  @NonNull
  public final RadioButton hot4;

  @NonNull
  public final LinearLayout hotCard;

  /**
   * A RadioGroup keeps at most one of its child RadioButtons checked, so callers can read the
   * current choice from getCheckedRadioButtonId.
   */
  @NonNull
  public final RadioGroup hotHours;

  @NonNull
  public final ImageView hotSelect;

  @NonNull
  public final RadioButton normal2;

  @NonNull
  public final RadioButton normal3;

  @NonNull
  public final RadioButton normal4;

  @NonNull
  public final RadioButton normal5;

  @NonNull
  public final LinearLayout normalCard;

  /**
   * This group is separate from hotHours, so checking a button in one group does not clear the
   * selection in the other.
   */
  @NonNull
  public final RadioGroup normalHours;

  @NonNull
  public final ImageView normalSelect;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * This field is typed as a plain View, so only base View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View vBg;

  /**
   * There are twenty view parameters, and their order must match the argument order used in the
   * subclass constructor, because every argument is positional.
   */
  public DialogBaseStationHotDryingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout closeCard, ImageView closeSelect, LinearLayout dryingRoot,
      RadioButton hot1, RadioButton hot2, RadioButton hot3, RadioButton hot4, LinearLayout hotCard,
      RadioGroup hotHours, ImageView hotSelect, RadioButton normal2, RadioButton normal3,
      RadioButton normal4, RadioButton normal5, LinearLayout normalCard, RadioGroup normalHours,
      ImageView normalSelect, TextView tvCancel, TextView tvConfirm, View vBg) {
    // The base class is set up before any field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeCard = closeCard;
    this.closeSelect = closeSelect;
    this.dryingRoot = dryingRoot;
    this.hot1 = hot1;
    this.hot2 = hot2;
    this.hot3 = hot3;
    this.hot4 = hot4;
    this.hotCard = hotCard;
    this.hotHours = hotHours;
    this.hotSelect = hotSelect;
    this.normal2 = normal2;
    this.normal3 = normal3;
    this.normal4 = normal4;
    this.normal5 = normal5;
    this.normalCard = normalCard;
    this.normalHours = normalHours;
    this.normalSelect = normalSelect;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.vBg = vBg;
  }

  @NonNull
  public static DialogBaseStationHotDryingBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload and the next pass DataBindingUtil's default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBaseStationHotDryingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBaseStationHotDryingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root when attachToRoot is true; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<DialogBaseStationHotDryingBinding>inflateInternal(inflater, R.layout.dialog_base_station_hot_drying, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogBaseStationHotDryingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag give a detached view without parent layout parameters.
    return ViewDataBinding.<DialogBaseStationHotDryingBinding>inflateInternal(inflater, R.layout.dialog_base_station_hot_drying, null, false, component);
  }

  public static DialogBaseStationHotDryingBinding bind(@NonNull View view) {
    // The view should be the root of a tree inflated from dialog_base_station_hot_drying.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBaseStationHotDryingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general ViewDataBinding that the base bind returns.
    return (DialogBaseStationHotDryingBinding)bind(component, view, R.layout.dialog_base_station_hot_drying);
  }
}
