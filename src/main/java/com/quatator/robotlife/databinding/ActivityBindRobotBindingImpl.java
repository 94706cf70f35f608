/*
 * Maps twelve view ids plus the root in one scan, passes the views to the parent constructor, and
 * tracks one dirty value for rebind scheduling. The view model can be set directly or through
 * setVariable, and the stored reference sits in the parent's field. executeBindings only clears
 * the dirty value and does not read that reference, so setting the view model changes no view from
 * within this class.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatator.library.view.CircularProgressView;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.device.bind.BindDeviceViewModel;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.TitleView;

public class ActivityBindRobotBindingImpl extends ActivityBindRobotBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Null because this layout has no include tags.
    sIncludes = null;
    // Ids fill slots 1 to 12 and slot 0 is the root, which is why mapBindings is asked for 13
    // slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleview, 1);
    sViewsWithIds.put(R.id.v_progress, 2);
    sViewsWithIds.put(R.id.iv_faild, 3);
    sViewsWithIds.put(R.id.tv_progress, 4);
    sViewsWithIds.put(R.id.tv_binding_status, 5);
    sViewsWithIds.put(R.id.tv_binding_desc, 6);
    sViewsWithIds.put(R.id.tv_error_bind, 7);
    sViewsWithIds.put(R.id.ll_fail_tips_new, 8);
    sViewsWithIds.put(R.id.tv_fail_problem_1, 9);
    sViewsWithIds.put(R.id.tv_fail_problem_3, 10);
    sViewsWithIds.put(R.id.btn_rebind, 11);
    sViewsWithIds.put(R.id.btn_problem, 12);
  }

  @NonNull
  public final ConstraintLayout rootLayout;
  /**
   * Every bit is set until the constructor's invalidateAll replaces it with 0x2.
   */
  public long rootLayoutDirtyFlags = -1L;

  public ActivityBindRobotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public ActivityBindRobotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 since nothing is observed. Arguments follow the parent's
    // parameter order, not slot order; for example, btnProblem is slot 12 but comes first.
    super(bindingComponent, root, 0
        , (MediumButton) bindings[12]
        , (MediumButton) bindings[11]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[8]
        , (TitleView) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[4]
        , (CircularProgressView) bindings[2]
        );
    // Slot 0 is the root ConstraintLayout. Its tag is cleared, and setRootTag then stores this
    // binding on it, so a later bind on the same view finds it.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the value used for a full invalidation. Any nonzero value counts as pending.
      this.rootLayoutDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (this.rootLayoutDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Stays true unless the id does not match.
      boolean variableSet = true;
    // 18 is the generated binding id of the viewModel variable
    if (18 == variableId) {
      setViewModel((BindDeviceViewModel) variable);
    }
    else {
      // Any other id returns false, telling the caller the variable does not belong to this
      // layout.
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BindDeviceViewModel ViewModel) {
    // Only stores the reference. No dirty bit is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so every change returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass; no view is written.
      this.rootLayoutDirtyFlags = 0;
    }
  }
}
