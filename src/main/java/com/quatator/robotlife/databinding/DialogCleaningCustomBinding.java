/*
 * Exposes the views of the dialog_cleaning_custom layout as typed, non-null fields: a container, a
 * background view, three RecyclerView lists with their heading texts, and cancel and confirm
 * controls. The overloads without a component fetch the default one from DataBindingUtil and defer
 * to the deprecated overloads, which look up or inflate R.layout.dialog_cleaning_custom and cast
 * the result to this type. DialogCleaningCustomBindingImpl sets every field once, through the
 * constructor.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumButton;

public abstract class DialogCleaningCustomBinding extends ViewDataBinding {
  @NonNull
  public final MediumButton btnCancel;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rvCleanCount;

  @NonNull
  public final RecyclerView rvSuctionLevel;

  @NonNull
  public final RecyclerView rvWaterLevel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCleanCount;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSuctionLevel;

  @NonNull
  public final TextView tvWaterLevel;

  @NonNull
  public final View vBg;

  /**
   * Eleven views are stored as passed; callers must keep this order because the five TextView and
   * three RecyclerView parameters are interchangeable by type.
   */
  public DialogCleaningCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediumButton btnCancel, LinearLayout llContainer, RecyclerView rvCleanCount,
      RecyclerView rvSuctionLevel, RecyclerView rvWaterLevel, TextView tvCancel,
      TextView tvCleanCount, TextView tvConfirm, TextView tvSuctionLevel, TextView tvWaterLevel,
      View vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.llContainer = llContainer;
    this.rvCleanCount = rvCleanCount;
    this.rvSuctionLevel = rvSuctionLevel;
    this.rvWaterLevel = rvWaterLevel;
    this.tvCancel = tvCancel;
    this.tvCleanCount = tvCleanCount;
    this.tvConfirm = tvConfirm;
    this.tvSuctionLevel = tvSuctionLevel;
    this.tvWaterLevel = tvWaterLevel;
    this.vBg = vBg;
  }

  /**
   * For a view already inflated from this layout, using the default component.
   */
  public static DialogCleaningCustomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCleaningCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCleaningCustomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having come from dialog_cleaning_custom.
    return (DialogCleaningCustomBinding)bind(component, view, R.layout.dialog_cleaning_custom);
  }

  @Deprecated
  @NonNull
  public static DialogCleaningCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root lends only layout parameters and the result stays detached.
    return (DialogCleaningCustomBinding)inflateInternal(inflater, R.layout.dialog_cleaning_custom, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCleaningCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCleaningCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the view is neither attached nor given parent layout parameters.
    return (DialogCleaningCustomBinding)inflateInternal(inflater, R.layout.dialog_cleaning_custom, null, false, component);
  }
}
