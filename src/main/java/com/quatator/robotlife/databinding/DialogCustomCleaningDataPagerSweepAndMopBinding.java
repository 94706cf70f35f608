/*
 * Declares typed, non-null references to the views of the sweep-and-mop cleaning dialog page,
 * along with the static entry points that create them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload ends in ViewDataBinding.bind, and all of
 * them use R.layout.dialog_custom_cleaning_data_pager_sweep_and_mop. The data binding library
 * therefore builds the concrete subclass, whose constructor passes in the mapped views. This class
 * only stores those views and inspects nothing.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class DialogCustomCleaningDataPagerSweepAndMopBinding extends ViewDataBinding {
  /**
   * Like every view field below, this is assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final RoundedTextView cancel;

  @NonNull
  public final RadioGroup cleanRadioGroup;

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
  public final TextView tvCleanTitle;

  @NonNull
  public final TextView tvSuctionLevel;

  /**
   * Parameters follow the alphabetical order of the field names. Many of them share the type
   * RadioButton or TextView, so passing two of them in swapped positions still compiles and
   * silently wires the wrong view.
   */
  public DialogCustomCleaningDataPagerSweepAndMopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedTextView cancel, RadioGroup cleanRadioGroup,
      RadioButton rbCleanCount, RadioButton rbCleanCount2, RadioButton rbLeve1, RadioButton rbLeve2,
      RadioButton rbLeve3, RadioButton rbLeveQuiet, RelativeLayout rlClean, RoundedTextView save,
      RadioGroup suctionRadioGroup, TextView tvCleanCount, TextView tvCleanCountDesc,
      TextView tvCleanTitle, TextView tvSuctionLevel) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass in this
    // package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.cleanRadioGroup = cleanRadioGroup;
    this.rbCleanCount = rbCleanCount;
    this.rbCleanCount2 = rbCleanCount2;
    this.rbLeve1 = rbLeve1;
    this.rbLeve2 = rbLeve2;
    this.rbLeve3 = rbLeve3;
    this.rbLeveQuiet = rbLeveQuiet;
    this.rlClean = rlClean;
    this.save = save;
    this.suctionRadioGroup = suctionRadioGroup;
    this.tvCleanCount = tvCleanCount;
    this.tvCleanCountDesc = tvCleanCountDesc;
    this.tvCleanTitle = tvCleanTitle;
    this.tvSuctionLevel = tvSuctionLevel;
  }

  @NonNull
  public static DialogCustomCleaningDataPagerSweepAndMopBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default component and delegates to the two-argument overload, which inflates with
    // no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCustomCleaningDataPagerSweepAndMopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCustomCleaningDataPagerSweepAndMopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, a non-null root only supplies layout parameters, and the
    // inflated view is returned unattached.
    return ViewDataBinding.<DialogCustomCleaningDataPagerSweepAndMopBinding>inflateInternal(inflater, R.layout.dialog_custom_cleaning_data_pager_sweep_and_mop, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogCustomCleaningDataPagerSweepAndMopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, LayoutInflater ignores the layout_* attributes on the layout's root
    // element.
    return ViewDataBinding.<DialogCustomCleaningDataPagerSweepAndMopBinding>inflateInternal(inflater, R.layout.dialog_custom_cleaning_data_pager_sweep_and_mop, null, false, component);
  }

  public static DialogCustomCleaningDataPagerSweepAndMopBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomCleaningDataPagerSweepAndMopBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library matches the view's tag against this layout id before building the binding, so
    // the view must have been inflated from this layout.
    return (DialogCustomCleaningDataPagerSweepAndMopBinding)bind(component, view, R.layout.dialog_custom_cleaning_data_pager_sweep_and_mop);
  }
}
