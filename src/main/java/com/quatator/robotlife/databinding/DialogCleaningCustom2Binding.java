/*
 * Exposes the views of the dialog_cleaning_custom2 layout as typed, non-null fields: a container,
 * a background view, a room name label, three RecyclerView lists each with its own heading text,
 * and cancel and confirm controls. The bind and inflate overloads without a component fetch the
 * default one from DataBindingUtil and defer to the deprecated ones, which look up or inflate
 * R.layout.dialog_cleaning_custom2 and cast the result. The fields are set once, through the
 * constructor that DialogCleaningCustom2BindingImpl calls.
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

public abstract class DialogCleaningCustom2Binding extends ViewDataBinding {
  @NonNull
  public final MediumButton btnCancel;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView roomName;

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
   * All twelve views are stored as given; a subclass must pass them in this exact order, since
   * several share the TextView or RecyclerView type and a swapped pair would still compile.
   */
  public DialogCleaningCustom2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MediumButton btnCancel, LinearLayout llContainer, TextView roomName,
      RecyclerView rvCleanCount, RecyclerView rvSuctionLevel, RecyclerView rvWaterLevel,
      TextView tvCancel, TextView tvCleanCount, TextView tvConfirm, TextView tvSuctionLevel,
      TextView tvWaterLevel, View vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.llContainer = llContainer;
    this.roomName = roomName;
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
   * For an already inflated view; supplies the default component.
   */
  public static DialogCleaningCustom2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCleaningCustom2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the root and attachToRoot rules are those of the
    // overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCleaningCustom2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from dialog_cleaning_custom2.
    return (DialogCleaningCustom2Binding)bind(component, view, R.layout.dialog_cleaning_custom2);
  }

  @Deprecated
  @NonNull
  public static DialogCleaningCustom2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root is used only for layout parameters and the returned view has
    // no parent.
    return (DialogCleaningCustom2Binding)inflateInternal(inflater, R.layout.dialog_cleaning_custom2, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCleaningCustom2Binding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCleaningCustom2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root view gets no parent layout parameters.
    return (DialogCleaningCustom2Binding)inflateInternal(inflater, R.layout.dialog_cleaning_custom2, null, false, component);
  }
}
