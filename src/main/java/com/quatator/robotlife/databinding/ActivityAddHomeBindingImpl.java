/*
 * Connects the add-home layout to an AddOrUpdateHomeViewModel. The constructor maps the layout's
 * views into an eleven-slot array, passes them to the superclass fields and marks everything
 * dirty. Setting the viewmodel raises a dirty bit and asks for a rebind. The next executeBindings
 * pass snapshots and clears the bits, then attaches the viewmodel's text watcher to the home-name
 * field. mDirtyFlags is shared by the setter, invalidateAll, hasPendingBindings and
 * executeBindings, and every access to it is synchronized on this object.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatator.library.view.SimpleTextWatcher;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.home.add_or_update_home.AddOrUpdateHomeViewModel;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.RadiuImageView;
import com.quatator.robotlife.widget.TitleView;

public class ActivityAddHomeBindingImpl extends ActivityAddHomeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 (the root) and slot 1 (the
        // name field) are not in this table; mapBindings finds them by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleview, 2);
        sViewsWithIds.put(R.id.tv_add_home_desc, 3);
        sViewsWithIds.put(R.id.tv_name_tips, 4);
        sViewsWithIds.put(R.id.tv_home_bg_desc, 5);
        sViewsWithIds.put(R.id.ll_bg_container, 6);
        sViewsWithIds.put(R.id.tv_hint_tips, 7);
        sViewsWithIds.put(R.id.iv_bg, 8);
        sViewsWithIds.put(R.id.iv_right, 9);
        sViewsWithIds.put(R.id.btn_add_home, 10);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public ActivityAddHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indexes 0 through 10, the highest index the id table uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityAddHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[10]
            , (EditText) bindings[1]
            , (RadiuImageView) bindings[8]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[6]
            , (TitleView) bindings[2]
            , (MediumTextView) bindings[3]
            , (TextView) bindings[7]
            , (MediumTextView) bindings[5]
            , (TextView) bindings[4]
            );
        // Clears the binding tags that mapping relied on, for the name field here and the root
        // just below.
        this.etHomeName.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags rather than ORing them in. Bit 1 alone is enough to
                // make executeBindings run its block, because 0x2 & 0x3 is nonzero.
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
        // Only variable id 19 is accepted. Any other id returns false, which tells the caller the
        // value was not applied.
        if (19 == variableId) {
            setViewmodel((AddOrUpdateHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable AddOrUpdateHomeViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0 is set under the lock before the rebind request, so the pass that follows sees
            // 0x1 & 0x3 as nonzero and passes the watcher again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting the flags in one locked step means a change arriving during
            // the pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddOrUpdateHomeViewModel viewmodel = mViewmodel;
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewmodel != null ? viewmodel.textWatcher : null
            SimpleTextWatcher viewmodelTextWatcher = null;
            viewmodel = mViewmodel;
            // read viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
                viewmodelTextWatcher = viewmodel.textWatcher;
            }
            // With a null viewmodel, the watcher handed to the edit text below is null.
            viewmodelTextWatcher = ((viewmodel) != (null)) ? viewmodelTextWatcher : null;

            this.etHomeName.addTextChangedListener(viewmodelTextWatcher);
        }
    }
    // dirty flags: bit 0 (0x1L) viewmodel changed, bit 1 (0x2L) full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
