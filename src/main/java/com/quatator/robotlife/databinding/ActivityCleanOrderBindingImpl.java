/*
 * Concrete binding for the clean-order layout. A static table gives each of fifteen view ids a
 * slot, and the constructor takes the resolved views and passes them to ActivityCleanOrderBinding.
 * A dirty mask guarded by this object's lock records whether a binding pass is owed. The layout
 * has no variables or observed fields, so executeBindings only clears the mask.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class ActivityCleanOrderBindingImpl extends ActivityCleanOrderBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers run from 1 to 15, and 0 is the root. Example: R.id.back gets 1, mapBindings
    // puts that view in bindings[1], and the constructor passes it as the first view argument,
    // back.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.iv_right, 3);
    sViewsWithIds.put(R.id.tips, 4);
    sViewsWithIds.put(R.id.map, 5);
    sViewsWithIds.put(R.id.ll_clean_order, 6);
    sViewsWithIds.put(R.id.clear_custom, 7);
    sViewsWithIds.put(R.id.clear_custom_tip, 8);
    sViewsWithIds.put(R.id.bottom_btn, 9);
    sViewsWithIds.put(R.id.cancel, 10);
    sViewsWithIds.put(R.id.iv_cancel, 11);
    sViewsWithIds.put(R.id.save, 12);
    sViewsWithIds.put(R.id.iv_save, 13);
    sViewsWithIds.put(R.id.tv_save, 14);
    sViewsWithIds.put(R.id.saving_tip, 15);
  }

  // root view of the layout
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityCleanOrderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 is one root slot plus the fifteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  public ActivityCleanOrderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow ActivityCleanOrderBinding's parameter order. For example, bottomBtn is
    // second there and comes from slot 9, and map comes from slot 5.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (androidx.cardview.widget.CardView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.LinearLayout) bindings[6]
        , (com.quatator.robotlife.ui2.map.MapEditCommonSurfaceView) bindings[5]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[14]
        );
    // The root must be a ConstraintLayout, or this cast throws.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the mask to 1 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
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
        // True from construction until executeBindings zeroes the mask.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Reports any id as accepted and stores nothing.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The parent was given 0 local fields, so there is nothing to handle here.
    return false;
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
