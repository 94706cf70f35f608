/*
 * Binds the foreign-guide screen layout to a ForeignGuideViewModel. The constructor maps the view
 * tree into an 11-slot array, hands the typed slots to the parent and creates four click
 * listeners, each carrying a numeric source id. invalidateAll and setViewModel set dirty bits and
 * request a rebind. executeBindings later attaches the listeners to the country and language rows
 * and text fields. A click comes back through _internalCallbackOnClick, which reads the view model
 * at that moment and calls changeCountry or changeLanguage on it, doing nothing while it is null.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class ActivityForeignGuideBindingImpl extends ActivityForeignGuideBinding implements com.quatator.robotlife.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each listed view id its slot in the bindings array. Slots 0 to 4 are not listed
        // here; those are the views whose tags the constructor clears after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleview, 5);
        sViewsWithIds.put(R.id.tv_country_or_language, 6);
        sViewsWithIds.put(R.id.tv_country_desc, 7);
        sViewsWithIds.put(R.id.text_switch_country_hint, 8);
        sViewsWithIds.put(R.id.tv_language_desc, 9);
        sViewsWithIds.put(R.id.btn_next, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    @Nullable
    public final android.view.View.OnClickListener mCallback9;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback10;

    public ActivityForeignGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count, covering indices 0 to 10, the highest index the next constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityForeignGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: nothing in this layout is observed, which matches
        // onFieldChange returning false for every change.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (com.quatator.robotlife.widget.TitleView) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (com.quatator.robotlife.widget.MediumTextView) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on the root and the four clickable views are cleared after mapping, and setRootTag
        // then ties the root view to this binding.
        this.mboundView0.setTag(null);
        this.rlCountry.setTag(null);
        this.rlLanguage.setTag(null);
        this.tvCountryContent.setTag(null);
        this.tvLanguageContent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 4);
        mCallback9 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 1);
        mCallback10 = new com.quatator.robotlife.generated.callback.OnClickListener(this, 2);
        // Must come after the listeners are created, because the rebind it schedules passes them
        // to setOnClickListener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: it replaces the all-ones initial value and any pending
                // 0x1, leaving only the root bit 0x2, the bit executeBindings tests before
                // attaching listeners.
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
        // Only variable id 1 is accepted, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false and changes nothing, while a value of
        // the wrong type fails the cast.
        if (1 == variableId) {
            setViewModel((com.quatator.robotlife.ui.foreign_guide.ForeignGuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quatator.robotlife.ui.foreign_guide.ForeignGuideViewModel ViewModel) {
        // Written outside the lock. Click handlers read mViewModel when the click happens, so a
        // new view model is used on the next tap even before the rebind runs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records the view-model change, but executeBindings acts only on 0x2, so this
            // alone reattaches no listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Flags are copied and reset under the lock, so bits set while bindings run stay for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Set only by invalidateAll, including the call in the constructor; a later setViewModel
        // on its own sets 0x1 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            // rlCountry and tvCountryContent both lead to changeCountry (ids 1 and 2); rlLanguage
            // and tvLanguageContent both lead to changeLanguage (ids 3 and 4).
            this.rlCountry.setOnClickListener(mCallback7);
            this.rlLanguage.setOnClickListener(mCallback9);
            this.tvCountryContent.setOnClickListener(mCallback10);
            this.tvLanguageContent.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Each case copies mViewModel into a local once, so the null check and the call use
            // the same reference.
            case 4: {
                // viewModel
                com.quatator.robotlife.ui.foreign_guide.ForeignGuideViewModel viewModel4 = mViewModel;
                // viewModel != null
                boolean viewModel4JavaLangObjectNull = false;


                viewModel4JavaLangObjectNull = (viewModel4) != (null);
                if (viewModel4JavaLangObjectNull) {


                    viewModel4.changeLanguage();
                }
                break;
            }
            case 3: {
                // viewModel
                com.quatator.robotlife.ui.foreign_guide.ForeignGuideViewModel viewModel3 = mViewModel;
                // viewModel != null
                boolean viewModel3JavaLangObjectNull = false;


                viewModel3JavaLangObjectNull = (viewModel3) != (null);
                if (viewModel3JavaLangObjectNull) {


                    viewModel3.changeLanguage();
                }
                break;
            }
            case 1: {
                // viewModel
                com.quatator.robotlife.ui.foreign_guide.ForeignGuideViewModel viewModel1 = mViewModel;
                // viewModel != null
                boolean viewModel1JavaLangObjectNull = false;


                viewModel1JavaLangObjectNull = (viewModel1) != (null);
                if (viewModel1JavaLangObjectNull) {


                    viewModel1.changeCountry();
                }
                break;
            }
            case 2: {
                // viewModel
                com.quatator.robotlife.ui.foreign_guide.ForeignGuideViewModel viewModel2 = mViewModel;
                // viewModel != null
                boolean viewModel2JavaLangObjectNull = false;


                viewModel2JavaLangObjectNull = (viewModel2) != (null);
                if (viewModel2JavaLangObjectNull) {


                    viewModel2.changeCountry();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null.  needed for bindings that only use the root View.
    flag mapping end*/
}
