/*
 * Exposes the twenty-six views of dialog_custom_cleaning_data_pager_suction as typed final fields.
 * These are the cancel and save RoundedTextViews, three RadioGroups (cleanRadioGroup,
 * suctionRadioGroup, waterRadioGroup), ten RadioButtons, three LinearLayouts, one RelativeLayout
 * and seven TextViews. The inflate and bind overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated ones. Those hand
 * R.layout.dialog_custom_cleaning_data_pager_suction to ViewDataBinding so the layout's concrete
 * binding is built. The constructor only stores the views it is given, in parameter order.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.round_widgts.RoundedTextView;

public abstract class DialogCustomCleaningDataPagerSuctionBinding extends ViewDataBinding {
  @NonNull
  public final RoundedTextView cancel;

  @NonNull
  public final RadioGroup cleanRadioGroup;

  @NonNull
  public final LinearLayout llCleanInterval;

  @NonNull
  public final LinearLayout llSuctionFuncDesc;

  @NonNull
  public final LinearLayout llWaterFuncDesc;

  @NonNull
  public final RadioButton rbCleanCount;

  @NonNull
  public final RadioButton rbCleanCount2;

  @NonNull
  public final RadioButton rbLeve1;

  @NonNull
  public final RadioButton rbLeve2;

  @NonNull
  public final RadioButton rbLeve3;

  @NonNull
  public final RadioButton rbLeveQuiet;

  @NonNull
  public final RadioButton rbWaterLeve1;

  @NonNull
  public final RadioButton rbWaterLeve2;

  @NonNull
  public final RadioButton rbWaterLeve3;

  @NonNull
  public final RadioButton rbWaterLeveClose;

  @NonNull
  public final RelativeLayout rlClean;

  @NonNull
  public final RoundedTextView save;

  @NonNull
  public final RadioGroup suctionRadioGroup;

  @NonNull
  public final TextView tvCleanCount;

  @NonNull
  public final TextView tvCleanCountDesc;

  @NonNull
  public final TextView tvCleanIntervalDesc;

  @NonNull
  public final TextView tvModelDesc;

  @NonNull
  public final TextView tvSuctionLevel;

  @NonNull
  public final TextView tvWaterLevel;

  @NonNull
  public final TextView tvWaterLevelDesc;

  @NonNull
  public final RadioGroup waterRadioGroup;

  /**
   * Each view arrives as a positional argument and lands in the field of the same name. Many share
   * a type, so a reordered argument list still compiles: passing rbLeve2 in rbLeve1's place would
   * make rbLeve1 refer to the other button. Keep any caller's argument order aligned with this
   * parameter list when adding or removing a view.
   */
  public DialogCustomCleaningDataPagerSuctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedTextView cancel, RadioGroup cleanRadioGroup,
      LinearLayout llCleanInterval, LinearLayout llSuctionFuncDesc, LinearLayout llWaterFuncDesc,
      RadioButton rbCleanCount, RadioButton rbCleanCount2, RadioButton rbLeve1, RadioButton rbLeve2,
      RadioButton rbLeve3, RadioButton rbLeveQuiet, RadioButton rbWaterLeve1,
      RadioButton rbWaterLeve2, RadioButton rbWaterLeve3, RadioButton rbWaterLeveClose,
      RelativeLayout rlClean, RoundedTextView save, RadioGroup suctionRadioGroup,
      TextView tvCleanCount, TextView tvCleanCountDesc, TextView tvCleanIntervalDesc,
      TextView tvModelDesc, TextView tvSuctionLevel, TextView tvWaterLevel,
      TextView tvWaterLevelDesc, RadioGroup waterRadioGroup) {
    // The base class keeps the root view and component and uses _localFieldCount to size its
    // observer slots; the views are stored only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    // No null checks are made, so the @NonNull on each field holds only as far as the caller
    // passes every view.
    this.cancel = cancel;
    this.cleanRadioGroup = cleanRadioGroup;
    this.llCleanInterval = llCleanInterval;
    this.llSuctionFuncDesc = llSuctionFuncDesc;
    this.llWaterFuncDesc = llWaterFuncDesc;
    this.rbCleanCount = rbCleanCount;
    this.rbCleanCount2 = rbCleanCount2;
    this.rbLeve1 = rbLeve1;
    this.rbLeve2 = rbLeve2;
    this.rbLeve3 = rbLeve3;
    this.rbLeveQuiet = rbLeveQuiet;
    this.rbWaterLeve1 = rbWaterLeve1;
    this.rbWaterLeve2 = rbWaterLeve2;
    this.rbWaterLeve3 = rbWaterLeve3;
    this.rbWaterLeveClose = rbWaterLeveClose;
    this.rlClean = rlClean;
    this.save = save;
    this.suctionRadioGroup = suctionRadioGroup;
    this.tvCleanCount = tvCleanCount;
    this.tvCleanCountDesc = tvCleanCountDesc;
    this.tvCleanIntervalDesc = tvCleanIntervalDesc;
    this.tvModelDesc = tvModelDesc;
    this.tvSuctionLevel = tvSuctionLevel;
    this.tvWaterLevel = tvWaterLevel;
    this.tvWaterLevelDesc = tvWaterLevelDesc;
    this.waterRadioGroup = waterRadioGroup;
  }

  /**
   * With attachToRoot false, root only lends layout params; with true the inflated tree is added
   * to root at once.
   */
  @NonNull
  public static DialogCustomCleaningDataPagerSuctionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCustomCleaningDataPagerSuctionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout id and asks the binding mapper for the matching concrete
    // class, so this id is what ties the returned object to this layout.
    return ViewDataBinding.<DialogCustomCleaningDataPagerSuctionBinding>inflateInternal(inflater, R.layout.dialog_custom_cleaning_data_pager_suction, root, attachToRoot, component);
  }

  /**
   * No parent is given, so LayoutInflater drops the root's layout_width and layout_height; the
   * code that places the view must supply params.
   */
  @NonNull
  public static DialogCustomCleaningDataPagerSuctionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCustomCleaningDataPagerSuctionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument inflate with root null and attachToRoot false.
    return ViewDataBinding.<DialogCustomCleaningDataPagerSuctionBinding>inflateInternal(inflater, R.layout.dialog_custom_cleaning_data_pager_suction, null, false, component);
  }

  /**
   * For a view already inflated from this layout; no new views are created.
   */
  public static DialogCustomCleaningDataPagerSuctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomCleaningDataPagerSuctionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding the mapper builds, and the cast gives it this static
    // type.
    return (DialogCustomCleaningDataPagerSuctionBinding)bind(component, view, R.layout.dialog_custom_cleaning_data_pager_suction);
  }
}
