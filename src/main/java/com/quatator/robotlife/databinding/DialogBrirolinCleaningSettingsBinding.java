/*
 * Gives typed, non-null access to the views of the dialog_brirolin_cleaning_settings layout. The
 * static inflate overloads create the view tree, and the bind overloads wrap a tree that already
 * exists. Both routes end in ViewDataBinding, which builds a concrete subclass and passes each
 * view to the constructor. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, so every path shares
 * the same two library calls. Callers read the public fields after inflation, and nothing here
 * changes them.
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
import com.quatator.robotlife.widget.round_widgts.RoundedTextView;

/**
 * Holds a reference to each id-bearing view in dialog_brirolin_cleaning_settings. Each field is
 * assigned once, in the constructor, and is marked non-null.
 */
public abstract class DialogBrirolinCleaningSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RoundedTextView cancel;

  @NonNull
  public final ImageView ivSelect1;

  @NonNull
  public final ImageView ivSelect2;

  @NonNull
  public final ImageView ivSelect3;

  @NonNull
  public final ImageView ivSelect4;

  @NonNull
  public final LinearLayout llCleanModel;

  @NonNull
  public final LinearLayout llCleaningSetting;

  @NonNull
  public final LinearLayout llCleaningTimesDesc;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final LinearLayout llModel1;

  @NonNull
  public final LinearLayout llModel2;

  @NonNull
  public final LinearLayout llModel3;

  @NonNull
  public final LinearLayout llModel4;

  @NonNull
  public final LinearLayout llWaterLevelDesc;

  @NonNull
  public final RadioButton rbSuctionLevel1;

  @NonNull
  public final RadioButton rbSuctionLevel2;

  @NonNull
  public final RadioButton rbSuctionLevel3;

  @NonNull
  public final RadioButton rbSuctionLevel4;

  @NonNull
  public final RadioButton rbTimes1;

  @NonNull
  public final RadioButton rbTimes2;

  @NonNull
  public final RadioButton rbWaterLevel0;

  @NonNull
  public final RadioButton rbWaterLevel1;

  @NonNull
  public final RadioButton rbWaterLevel2;

  @NonNull
  public final RadioButton rbWaterLevel3;

  /**
   * save and cancel are the only RoundedTextView fields. The binding only holds them, so any click
   * handling must be attached by the caller.
   */
  @NonNull
  public final RoundedTextView save;

  /**
   * The three RadioGroup fields are held as separate references. The binding does not link any rb*
   * button to a group; which buttons a group owns comes from the view hierarchy.
   */
  @NonNull
  public final RadioGroup suctionRadioGroup;

  @NonNull
  public final RadioGroup timesRadioGroup;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCleaningTimesDesc;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSuctionDesc;

  @NonNull
  public final TextView tvWaterLevelDesc;

  @NonNull
  public final RadioGroup waterRadioGroup;

  /**
   * Parameters arrive in field order and are stored in the same order. A subclass calling this
   * must pass each view in the matching position. Many neighbouring parameters share a type, so a
   * swap would compile and silently put the wrong view in a field.
   */
  public DialogBrirolinCleaningSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedTextView cancel, ImageView ivSelect1, ImageView ivSelect2,
      ImageView ivSelect3, ImageView ivSelect4, LinearLayout llCleanModel,
      LinearLayout llCleaningSetting, LinearLayout llCleaningTimesDesc, LinearLayout llContent,
      LinearLayout llDialog, LinearLayout llModel1, LinearLayout llModel2, LinearLayout llModel3,
      LinearLayout llModel4, LinearLayout llWaterLevelDesc, RadioButton rbSuctionLevel1,
      RadioButton rbSuctionLevel2, RadioButton rbSuctionLevel3, RadioButton rbSuctionLevel4,
      RadioButton rbTimes1, RadioButton rbTimes2, RadioButton rbWaterLevel0,
      RadioButton rbWaterLevel1, RadioButton rbWaterLevel2, RadioButton rbWaterLevel3,
      RoundedTextView save, RadioGroup suctionRadioGroup, RadioGroup timesRadioGroup, TextView title,
      TextView tvCleaningTimesDesc, TextView tvContent, TextView tvSuctionDesc,
      TextView tvWaterLevelDesc, RadioGroup waterRadioGroup) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks, so it
    // can size its listener storage before anything is bound.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.ivSelect1 = ivSelect1;
    this.ivSelect2 = ivSelect2;
    this.ivSelect3 = ivSelect3;
    this.ivSelect4 = ivSelect4;
    this.llCleanModel = llCleanModel;
    this.llCleaningSetting = llCleaningSetting;
    this.llCleaningTimesDesc = llCleaningTimesDesc;
    this.llContent = llContent;
    this.llDialog = llDialog;
    this.llModel1 = llModel1;
    this.llModel2 = llModel2;
    this.llModel3 = llModel3;
    this.llModel4 = llModel4;
    this.llWaterLevelDesc = llWaterLevelDesc;
    this.rbSuctionLevel1 = rbSuctionLevel1;
    this.rbSuctionLevel2 = rbSuctionLevel2;
    this.rbSuctionLevel3 = rbSuctionLevel3;
    this.rbSuctionLevel4 = rbSuctionLevel4;
    this.rbTimes1 = rbTimes1;
    this.rbTimes2 = rbTimes2;
    this.rbWaterLevel0 = rbWaterLevel0;
    this.rbWaterLevel1 = rbWaterLevel1;
    this.rbWaterLevel2 = rbWaterLevel2;
    this.rbWaterLevel3 = rbWaterLevel3;
    this.save = save;
    this.suctionRadioGroup = suctionRadioGroup;
    this.timesRadioGroup = timesRadioGroup;
    this.title = title;
    this.tvCleaningTimesDesc = tvCleaningTimesDesc;
    this.tvContent = tvContent;
    this.tvSuctionDesc = tvSuctionDesc;
    this.tvWaterLevelDesc = tvWaterLevelDesc;
    this.waterRadioGroup = waterRadioGroup;
  }

  /**
   * This is the shortest form. It goes through the two-argument deprecated overload with the
   * default component, so the result has no parent and is not attached.
   */
  @NonNull
  public static DialogBrirolinCleaningSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBrirolinCleaningSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the inflater applies the parent's layout params
    // without adding the view. With true, the returned binding's root is already a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBrirolinCleaningSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id through the inflater and then binds the resulting
    // root, which creates the concrete subclass for this layout.
    return ViewDataBinding.<DialogBrirolinCleaningSettingsBinding>inflateInternal(inflater, R.layout.dialog_brirolin_cleaning_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogBrirolinCleaningSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the four-argument form with a null root and attachToRoot false, so the inflated root
    // keeps no layout params from a parent.
    return ViewDataBinding.<DialogBrirolinCleaningSettingsBinding>inflateInternal(inflater, R.layout.dialog_brirolin_cleaning_settings, null, false, component);
  }

  /**
   * Use this for a view tree that was inflated elsewhere, instead of inflating a second copy.
   */
  public static DialogBrirolinCleaningSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBrirolinCleaningSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated dialog_brirolin_cleaning_settings layout. Otherwise
    // the cast to this type does not hold.
    return (DialogBrirolinCleaningSettingsBinding)bind(component, view, R.layout.dialog_brirolin_cleaning_settings);
  }
}
