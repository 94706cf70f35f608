/*
 * Finds the bind-phone views and the included title bar in one scan, then keeps the title bar in
 * step with this binding. Dirty state lives in rootLayoutDirtyFlags: invalidateAll sets 0x2, a
 * title bar change with fieldId 0 sets 0x1, and executeBindings clears both before running the
 * title bar's own pending work. Invalidation, pending checks and the lifecycle owner are all
 * forwarded to titleBar, so callers drive only this outer binding.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quatator.robotlife.R;

public class ActivityBindPhoneBindingImpl extends ActivityBindPhoneBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // The size 9 matches the count given to mapBindings. The setIncludes call on slot 0 means the
    // root holds one include tagged title_bar. Its binding goes into slot 1 and is inflated from
    // R.layout.title_bar.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {com.quatator.robotlife.R.layout.title_bar});
    // Plain views take slots 2 to 8, since slot 0 is the root and slot 1 is the include.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.et_account, 3);
    sViewsWithIds.put(R.id.cl_code, 4);
    sViewsWithIds.put(R.id.et_code, 5);
    sViewsWithIds.put(R.id.tv_get_code, 6);
    sViewsWithIds.put(R.id.btn_confirm, 7);
    sViewsWithIds.put(R.id.tv_skip, 8);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x2.
   */
  public long rootLayoutDirtyFlags = -1L;

  public ActivityBindPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public ActivityBindPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves local field 0 for the title bar, which onFieldChange
    // handles. bindings[1] holds a TitleBarBinding, not a view, which is why it is cast to that
    // type.
    super(bindingComponent, root, 1
        , (Button) bindings[7]
        , (ConstraintLayout) bindings[4]
        , (AppCompatEditText) bindings[3]
        , (EditText) bindings[5]
        , (TitleBarBinding) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        , (TextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Records this binding as the title bar's container, so the title bar's rebind requests go
    // through this binding.
    setContainedBinding(this.titleBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.rootLayoutDirtyFlags = 0x2L;
    }
    // The title bar is invalidated too, so its work is pending when this binding's pass runs it.
    titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (this.rootLayoutDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending if either this binding or the title bar has work.
    if (titleBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Stores nothing and returns true for any id.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the included title bar.
      case 0 :
        return onTitleBarChanged((TitleBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onTitleBarChanged(TitleBarBinding TitleBar, int fieldId) {
    // Only fieldId 0 marks this binding dirty. For example, clean flags 0x0 become 0x1 and true is
    // returned. Any other fieldId leaves the flags alone and returns false.
    if (fieldId == 0) {
      synchronized(this) {
          this.rootLayoutDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the title bar runs, so a change reported during its pass sets a
      // fresh bit instead of being wiped.
      this.rootLayoutDirtyFlags = 0;
    }
    // Runs the title bar's pending bindings now, as part of this pass.
    ViewDataBinding.executeBindingsOn(titleBar);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner on, so the included layout uses the lifecycle the outer screen uses.
    titleBar.setLifecycleOwner(lifecycleOwner);
  }
}
