/*
 * Finds every view of the base station function detail layout in one scan and hands them to the
 * parent constructor. It keeps a single dirty value that is used only to schedule a rebind. The
 * layout has no variables or observed fields, so executeBindings only clears that value and writes
 * nothing to any view. Construction runs the scan, tags the root, and then calls invalidateAll, so
 * a pass is requested as soon as the object exists.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.SlideSwitch;

public class ActivityBaseStationFuncDetailBindingImpl extends ActivityBaseStationFuncDetailBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_clean_interval, 1);
    sViewsWithIds.put(R.id.tv_clean_Interval_desc, 2);
    sViewsWithIds.put(R.id.tv_wash_mop_frequency_desc, 3);
    sViewsWithIds.put(R.id.ll_mop_temp, 4);
    sViewsWithIds.put(R.id.tv_mop_temp_desc, 5);
    sViewsWithIds.put(R.id.tv_wash_mop_desc, 6);
    sViewsWithIds.put(R.id.ll_dry_time, 7);
    sViewsWithIds.put(R.id.tv_dry_time_desc, 8);
    sViewsWithIds.put(R.id.ll_dust_collection, 9);
    sViewsWithIds.put(R.id.tv_dust_collection_desc, 10);
    sViewsWithIds.put(R.id.tv_dust_collection_type_desc, 11);
    sViewsWithIds.put(R.id.sterilization_frame, 12);
    sViewsWithIds.put(R.id.sterilization_switch, 13);
    sViewsWithIds.put(R.id.cleaning_liquid_frame, 14);
    sViewsWithIds.put(R.id.cleaningLiquid, 15);
    sViewsWithIds.put(R.id.tv_cleaning_liquid_desc, 16);
  }
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public ActivityBaseStationFuncDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Scans root once, filling a 17-entry array that the next constructor reads by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  public ActivityBaseStationFuncDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parent's parameter order, not in slot order. For example,
    // cleaningLiquid sits in slot 15 but is the first view argument. The local field count is 0
    // because nothing is observed.
    super(bindingComponent, root, 0
        , (com.quatator.robotlife.widget.SlideSwitch) bindings[15]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[12]
        , (com.quatator.robotlife.widget.SlideSwitch) bindings[13]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        );
    // Slot 0 is the layout root, a LinearLayout. Its tag is cleared, and setRootTag then stores
    // this binding on the root, which lets a later bind call on the same view find it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this binding sets. Any nonzero value counts as pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Stays true from construction until executeBindings clears the flag.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and reports success for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No case exists, so every change returns false and triggers no rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Nothing is evaluated here; clearing the flag is the whole pass.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
