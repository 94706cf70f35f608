/*
 * Binds the English guide layout to a DeviceBindProcessViewModel the same way as the non-En guide
 * binding. The tvTips radio button is the one bound view, and its click calls checked() on the
 * view model present at click time. dirtyFlags bit 1 records a new view model and bit 2 a full
 * invalidation. executeBindings looks only at bit 2, and uses it to attach the click listener.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.generated.callback.OnClickListener;
import com.quatator.robotlife.ui.device.bind_process.DeviceBindProcessViewModel;
import com.quatator.robotlife.widget.HorizontalProgressBarWithNumber;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.MediumRadioButton;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.TitleView;

public class FragmentDistributionNetworkGuideEnBindingImpl extends FragmentDistributionNetworkGuideEnBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // Fills slots 2 to 9 of the 10-slot array; slot 0 is the root and slot 1 is tvTips, both
        // taken by index in the constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.titleview, 2);
        viewsWithIds.put(R.id.iv_pic, 3);
        viewsWithIds.put(R.id.tv_step, 4);
        viewsWithIds.put(R.id.ll_tips_container, 5);
        viewsWithIds.put(R.id.ll_tips, 6);
        viewsWithIds.put(R.id.btn_next, 7);
        viewsWithIds.put(R.id.btn_problem, 8);
        viewsWithIds.put(R.id.v_progress, 9);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final View.OnClickListener clickListener;
    public long dirtyFlags = -1L;

    public FragmentDistributionNetworkGuideEnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    public FragmentDistributionNetworkGuideEnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices in these casts have to line up with viewsWithIds and with slots 0 and
        // 1; the 0 means no observed local fields.
        super(bindingComponent, root, 0, (MediumButton) bindings[7], (MediumButton) bindings[8], (ImageView) bindings[3], (LinearLayout) bindings[6], (LinearLayout) bindings[5], (TitleView) bindings[2], (MediumTextView) bindings[4], (MediumRadioButton) bindings[1], (HorizontalProgressBarWithNumber) bindings[9]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags on the root and tvTips are cleared once mapped; setRootTag next marks root with
        // this binding.
        this.tvTips.setTag(null);
        setRootTag(root);
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2, the only bit executeBindings checks, so the first pass attaches the
            // tvTips click listener.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 19 is handled; others return false.
        if (19 == variableId) {
            setViewmodel((DeviceBindProcessViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable DeviceBindProcessViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            // Bit 1 requests a pass that changes no view; the new model is still used because the
            // click callback reads mViewmodel at click time.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered, so there is never a field change to flag.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags in one locked step keeps any bit set during the pass
            // for the following one.
            this.dirtyFlags = 0;
        }
        // With flags 1 from setViewmodel the mask gives 0 and nothing runs; with 2 from
        // invalidateAll the listener is set.
        if ((dirtyFlags & 0x2) != 0) {

            this.tvTips.setOnClickListener(clickListener);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // viewmodel
        DeviceBindProcessViewModel mViewmodel = this.mViewmodel;
        // viewmodel != null
        boolean mViewmodelJavaLangObjectNull = false;



        // Without a view model, a click does nothing.
        mViewmodelJavaLangObjectNull = (mViewmodel) != (null);
        if (mViewmodelJavaLangObjectNull) {


            mViewmodel.checked();
        }
    }

}
