/*
 * Binds the network guide layout to a DeviceBindProcessViewModel, but its only live behavior is
 * the click on the tvTips radio button. That click calls checked() on whichever view model is set
 * at click time. No LiveData is observed, so onFieldChange never marks anything dirty. dirtyFlags
 * carries bit 1 for a new view model and bit 2 for a full invalidation, and executeBindings acts
 * only on bit 2.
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

import com.quatator.robotlife.R;
import com.quatator.robotlife.generated.callback.OnClickListener;
import com.quatator.robotlife.ui.device.bind_process.DeviceBindProcessViewModel;
import com.quatator.robotlife.widget.HorizontalProgressBarWithNumber;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.MediumRadioButton;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.SampleVideo;
import com.quatator.robotlife.widget.TitleView;

public class FragmentDistributionNetworkGuideBindingImpl extends FragmentDistributionNetworkGuideBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // Ids here fill slots 2 through 15 of the 16-slot bindings array. Slot 0 is the root and
        // slot 1 is tvTips, which the constructor takes by index and whose tag it clears.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.titleview, 2);
        viewsWithIds.put(R.id.title, 3);
        viewsWithIds.put(R.id.iv_back, 4);
        viewsWithIds.put(R.id.ll_select, 5);
        viewsWithIds.put(R.id.tv_desc, 6);
        viewsWithIds.put(R.id.ConstraintLayout, 7);
        viewsWithIds.put(R.id.sp_video, 8);
        viewsWithIds.put(R.id.iv_pic, 9);
        viewsWithIds.put(R.id.tv_step, 10);
        viewsWithIds.put(R.id.ll_tips_container, 11);
        viewsWithIds.put(R.id.ll_tips, 12);
        viewsWithIds.put(R.id.btn_next, 13);
        viewsWithIds.put(R.id.btn_problem, 14);
        viewsWithIds.put(R.id.v_progress, 15);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final View.OnClickListener clickListener;
    public long dirtyFlags = -1L;

    public FragmentDistributionNetworkGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }

    public FragmentDistributionNetworkGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 because nothing observable is registered; each cast reads a fixed
        // slot, so these indices have to agree with viewsWithIds.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[7], (MediumButton) bindings[13], (MediumButton) bindings[14], (ImageView) bindings[4], (ImageView) bindings[9], (LinearLayout) bindings[5], (LinearLayout) bindings[12], (LinearLayout) bindings[11], (SampleVideo) bindings[8], (LinearLayout) bindings[3], (TitleView) bindings[2], (TextView) bindings[6], (MediumTextView) bindings[10], (MediumRadioButton) bindings[1], (HorizontalProgressBarWithNumber) bindings[15]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTips.setTag(null);
        setRootTag(root);
        // One listener with source id 1 covers the single bound click.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit executeBindings tests, so it is what makes the first pass
            // attach the tvTips listener.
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
        // Variable id 19 routes to setViewmodel; other ids return false and change nothing.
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
            // Bit 1 schedules a pass but executeBindings ignores it; a new model still takes
            // effect because the click callback reads mViewmodel when clicked.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields, no observed value can report a change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are read and cleared together under the lock, so a bit set meanwhile survives
            // for the next pass.
            this.dirtyFlags = 0;
        }
        // After setViewmodel alone the flags are 1 and 1 & 0x2 = 0, so nothing is touched; after
        // invalidateAll they are 2 and the listener is set.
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



        // A null view model makes the click a no-op.
        mViewmodelJavaLangObjectNull = (mViewmodel) != (null);
        if (mViewmodelJavaLangObjectNull) {


            mViewmodel.checked();
        }
    }

}
