/*
 * Concrete binding for the timer layout that also drives the nested title bar binding.
 * Construction maps the root, the included title bar at slot 1 and seven views with ids, registers
 * the title bar as a contained binding, then invalidates. Setting the title view model raises a
 * dirty bit and requests a rebind. executeBindings then passes the model to titleBar.setViewModel
 * and runs the title bar's own pending bindings. Invalidation, pending checks and the lifecycle
 * owner are forwarded to titleBar so the two bindings move together.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class ActivityAirPurifierTimerBindingImpl extends ActivityAirPurifierTimerBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 9 to match the bindings array. setIncludes says the root (index 0) holds one
        // include tagged title_bar, whose binding goes in slot 1 and whose layout is
        // R.layout.title_bar.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {com.quatator.robotlife.R.layout.title_bar});
        // Id slots start at 2 because slot 1 is taken by the included title bar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardTimer, 2);
        sViewsWithIds.put(R.id.rowShutdownTimer, 3);
        sViewsWithIds.put(R.id.tvShutdownTitle, 4);
        sViewsWithIds.put(R.id.switchShutdownTimer, 5);
        sViewsWithIds.put(R.id.rowShutdownTime, 6);
        sViewsWithIds.put(R.id.tvShutdownTimeTitle, 7);
        sViewsWithIds.put(R.id.tvShutdownTime, 8);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityAirPurifierTimerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityAirPurifierTimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, which onFieldChange maps to the
        // title bar.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.quatator.robotlife.widget.SlideSwitch) bindings[5]
            , (com.quatator.robotlife.databinding.TitleBarBinding) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers titleBar as a child of this binding before the first invalidation.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit. The assignment also drops 0x1 and 0x2, which
                // is harmless because 0x4 alone passes the 0x6 test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the child as well, so both bindings rebind on the next pass.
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
        // Pending work in the title bar counts as pending here, even when this binding's own flags
        // are clear.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the variable id of titleViewModel
        if (16 == variableId) {
            setTitleViewModel(variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleViewModel(@Nullable java.lang.Object TitleViewModel) {
        this.mTitleViewModel = TitleViewModel;
        synchronized(this) {
            // Bit 0x2 records that the model changed. It is OR-ed in so that other pending bits
            // survive.
            mDirtyFlags |= 0x2L;
        }
        // Tells property listeners that property id 16 changed.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the title bar the same lifecycle owner as this binding.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only local field, so any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.quatator.robotlife.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitleBar(com.quatator.robotlife.databinding.TitleBarBinding TitleBar, int fieldId) {
        // fieldId 0 is the library's catch-all property id. It sets 0x1, which the 0x6 test in
        // executeBindings ignores, so only executeBindingsOn(titleBar) reacts to it.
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
        // Copies and clears the flags under the lock, so a setter called in the meantime sets bits
        // for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object titleViewModel = mTitleViewModel;
        // After setTitleViewModel the flags are 0x2, and 0x2 & 0x6 = 0x2, so the model is pushed.
        // After invalidateAll, 0x4 & 0x6 = 0x4, so it is also pushed. A title bar change alone
        // (0x1) gives 0 and skips this call.
        if ((dirtyFlags & 0x6L) != 0) {
                this.titleBar.setViewModel(titleViewModel);
        }
        // Runs whatever the flags are, so the title bar applies its own pending bindings,
        // including a model just set above.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
