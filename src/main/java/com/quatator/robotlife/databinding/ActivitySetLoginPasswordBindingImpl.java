/*
 * Concrete binding for activity_set_login_password that also drives the binding of an included
 * title_bar layout. The constructor has mapBindings put the included layout's binding at slot 1
 * and the other views at slots 2 to 10. It then registers the title bar as a contained binding and
 * marks itself dirty. In mDirtyFlags, bit 1 means everything needs rebinding, and bit 0 is set
 * when the title bar reports a change. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on the title bar, so the two bindings stay in step.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quatator.robotlife.R;

public class ActivitySetLoginPasswordBindingImpl extends ActivitySetLoginPasswordBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // States that the root, at slot 0, includes title_bar and that its binding goes to slot 1;
        // the array size of 11 matches the count given to mapBindings.
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {com.quatator.robotlife.R.layout.title_bar});
        // Slots 2 to 10 follow the included layout, so no id collides with slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_set_psd_desc, 2);
        sViewsWithIds.put(R.id.tv_account, 3);
        sViewsWithIds.put(R.id.et_password, 4);
        sViewsWithIds.put(R.id.iv_password, 5);
        sViewsWithIds.put(R.id.tv_pwd_tip, 6);
        sViewsWithIds.put(R.id.et_password_confirm, 7);
        sViewsWithIds.put(R.id.iv_password_confirm, 8);
        sViewsWithIds.put(R.id.btn_confirm, 9);
        sViewsWithIds.put(R.id.tv_skip, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivitySetLoginPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivitySetLoginPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0, which onFieldChange maps to the title bar.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (com.quatator.robotlife.databinding.TitleBarBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the nested binding, so changes inside it come back here through onFieldChange.
        setContainedBinding(titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating only this binding would leave the included layout stale, so the title bar
        // is invalidated too.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts as pending here, so a caller waiting on
        // this method waits for the title bar as well.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same owner, so any LiveData it observes follows the same
        // lifecycle as this binding.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is the only local field, and it belongs to the title bar; any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.quatator.robotlife.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.quatator.robotlife.databinding.TitleBarBinding TitleBar, int fieldId) {
        // 0 is the "all properties" field id
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock before the nested pass means a change during
            // executeBindingsOn sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings as part of this binding's pass.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): TitleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
