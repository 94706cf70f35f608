/*
 * Builds the product information binding in two steps. The short constructor has mapBindings
 * search the view tree for the twenty ids in sViewsWithIds and collect them, with the root, into a
 * 21-slot array. The array constructor then casts each slot into the parent's fields. No variables
 * or observable fields are bound, so executeBindings has nothing to evaluate, and the dirty flag
 * only records whether a rebind is still pending.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class ActivityProductInformationBindingImpl extends ActivityProductInformationBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers run from 1 to 20. Slot 0 is reserved for the root, giving 20 + 1 = 21 slots for
   * mapBindings.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titleview, 1);
    sViewsWithIds.put(R.id.cardProductName, 2);
    sViewsWithIds.put(R.id.tvProductName, 3);
    sViewsWithIds.put(R.id.tvProductValue, 4);
    sViewsWithIds.put(R.id.cardDeviceInfo, 5);
    sViewsWithIds.put(R.id.tvTimezoneLabel, 6);
    sViewsWithIds.put(R.id.tvTimezone, 7);
    sViewsWithIds.put(R.id.tvNetworkLabel, 8);
    sViewsWithIds.put(R.id.tvNetwork, 9);
    sViewsWithIds.put(R.id.tvMacLabel, 10);
    sViewsWithIds.put(R.id.tvMac, 11);
    sViewsWithIds.put(R.id.tvModelLabel, 12);
    sViewsWithIds.put(R.id.tvModel, 13);
    sViewsWithIds.put(R.id.tvSerialLabel, 14);
    sViewsWithIds.put(R.id.tvSerial, 15);
    sViewsWithIds.put(R.id.cardAppFirmware, 16);
    sViewsWithIds.put(R.id.tvAppVersionLabel, 17);
    sViewsWithIds.put(R.id.tvAppVersion, 18);
    sViewsWithIds.put(R.id.tvFirmwareLabel, 19);
    sViewsWithIds.put(R.id.tvFirmwareVersion, 20);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ActivityProductInformationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  public ActivityProductInformationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's alphabetical field order, not slot order, so slots are picked
    // out of sequence. For example, cardAppFirmware is slot 16 and tvTimezoneLabel is slot 6,
    // matching their ids above.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.quatator.robotlife.widget.TitleView) bindings[1]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on root, so DataBindingUtil can
    // find the binding from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reports pending work until executeBindings zeroes the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field, so no change notification triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Only resets the flags, under the same lock that invalidateAll uses.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
