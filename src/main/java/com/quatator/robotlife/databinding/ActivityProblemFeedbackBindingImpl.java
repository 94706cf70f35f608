/*
 * Finds the problem feedback views once, hands them to the parent's fields, and keeps a dirty-flag
 * word whose only job is to report and clear pending work, since no variables or fields are bound.
 * The short constructor has mapBindings fill a 14-slot array. It then delegates to the array
 * constructor, which casts each slot, tags the root and invalidates so the first rebind is
 * scheduled.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class ActivityProblemFeedbackBindingImpl extends ActivityProblemFeedbackBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the array
   * needs one slot more than there are entries (13 + 1 = 14).
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ai_assistant, 1);
    sViewsWithIds.put(R.id.ai_icon, 2);
    sViewsWithIds.put(R.id.ai_title, 3);
    sViewsWithIds.put(R.id.ai_desc, 4);
    sViewsWithIds.put(R.id.ai_btn, 5);
    sViewsWithIds.put(R.id.ll_service_hotline, 6);
    sViewsWithIds.put(R.id.tv_phone, 7);
    sViewsWithIds.put(R.id.iv_phone, 8);
    sViewsWithIds.put(R.id.tv_hot_phone_desc, 9);
    sViewsWithIds.put(R.id.tv_email, 10);
    sViewsWithIds.put(R.id.iv_email, 11);
    sViewsWithIds.put(R.id.ll_feedback, 12);
    sViewsWithIds.put(R.id.iv_red_point, 13);
  }
  // views
  @NonNull
  public final LinearLayout rootLayout;

  public ActivityProblemFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  public ActivityProblemFeedbackBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast reads the slot its id was given above. For example, aiBtn takes bindings[5]
    // because R.id.ai_btn maps to 5. The 0 is the count of observed fields.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[1]
        , (com.quatator.robotlife.widget.MediumTextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag, then setRootTag stores this binding on root so the view can be mapped
    // back to it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means work is pending; one bit is enough because nothing else is
        // tracked.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
    // Returns false for every field, so no change notification ever schedules a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // There are no expressions to evaluate, so binding only clears the flags, and
    // hasPendingBindings reports false until the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
