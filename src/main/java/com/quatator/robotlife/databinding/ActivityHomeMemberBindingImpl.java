/*
 * Binds the home member layout's views into ActivityHomeMemberBinding and keeps the dirty-flag
 * word that ViewDataBinding uses to schedule rebinding. Construction maps the tree into a ten-slot
 * array, casts each slot into the superclass, tags the root and calls invalidateAll. setViewmodel
 * only stores the model and executeBindings only clears the flags, so nothing here writes to a
 * view.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.home.home_member.HomeMemberViewModel;

public class ActivityHomeMemberBindingImpl extends ActivityHomeMemberBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Nine ids take slots 1 to 9 and the root takes slot 0, giving the 10 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.loading, 2);
        sViewsWithIds.put(R.id.rv_list, 3);
        sViewsWithIds.put(R.id.ll_add_member, 4);
        sViewsWithIds.put(R.id.et_account, 5);
        sViewsWithIds.put(R.id.tv_tips, 6);
        sViewsWithIds.put(R.id.btn_invita, 7);
        sViewsWithIds.put(R.id.ll_invitation, 8);
        sViewsWithIds.put(R.id.tv_iKnow, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityHomeMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityHomeMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order: btn_invita is slot 7 and comes first, and
        // tv_tips is slot 6 and comes last.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (com.quatator.library.base.LoadingLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, and replaces that with
        // 0x2L before requesting a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only id 19 is accepted and cast to HomeMemberViewModel; a non-null value of another type
        // there throws ClassCastException.
        if (19 == variableId) {
            setViewmodel((HomeMemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable HomeMemberViewModel Viewmodel) {
        // No flag is set and no rebind is requested, so changing the model does not by itself
        // touch the views.
        this.mViewmodel = Viewmodel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
