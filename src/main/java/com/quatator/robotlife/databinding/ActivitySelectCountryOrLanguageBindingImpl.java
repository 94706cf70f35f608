/*
 * Connects the country-or-language layout's views to the parent binding and accepts a view model.
 * The constructor maps the views into a 10-slot array, clears the root tag and calls
 * invalidateAll. invalidateAll is the only place a dirty bit (0x2) is set, and executeBindings
 * just clears the flags without writing to any view. setViewModel stores the model without a dirty
 * bit or a rebind.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class ActivitySelectCountryOrLanguageBindingImpl extends ActivitySelectCountryOrLanguageBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each of the nine views is found by id in slots 1 to 9; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleview, 1);
        sViewsWithIds.put(R.id.loading_layout, 2);
        sViewsWithIds.put(R.id.fl_select_country, 3);
        sViewsWithIds.put(R.id.stv_search, 4);
        sViewsWithIds.put(R.id.et_search_c, 5);
        sViewsWithIds.put(R.id.hot_country_layout, 6);
        sViewsWithIds.put(R.id.hot_data, 7);
        sViewsWithIds.put(R.id.rv_list, 8);
        sViewsWithIds.put(R.id.location_bar, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySelectCountryOrLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 10 slots, indices 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivitySelectCountryOrLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.quatator.library.base.LoadingLayout) bindings[2]
            , (com.quatator.robotlife.widget.QuickLocationBar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.coorchice.library.SuperTextView) bindings[4]
            , (com.quatator.robotlife.widget.TitleView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, and hasPendingBindings reports true until executeBindings
                // clears it.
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
        // Id 18 is the view model. A value of another type throws ClassCastException, while null
        // is stored as is.
        if (18 == variableId) {
            setViewModel((com.quatator.robotlife.ui.select_country_or_language.SelectCountryOrLanguageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quatator.robotlife.ui.select_country_or_language.SelectCountryOrLanguageViewModel ViewModel) {
        // No dirty bit is set and no rebind is requested, so the views stay as they are.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because no expression here writes to a view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag: 0x2 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
