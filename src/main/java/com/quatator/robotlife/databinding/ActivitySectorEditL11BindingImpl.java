/*
 * Binds the L11 sector-edit layout and keeps five controls in step with two flags: their online
 * status follows isEditable, and the rename control's visibility follows supportRoomRename. Each
 * setter stores its value, sets its own bit in mDirtyFlags under the instance lock, notifies its
 * property id and requests a rebind. executeBindings later takes and clears the bits and updates
 * only the views whose mask matches. The constructor ends with invalidateAll, so the first pass
 * sets every bound view.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.round_widgts.RoundedTextView;

public class ActivitySectorEditL11BindingImpl extends ActivitySectorEditL11Binding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id slots run from 6 to 17. Slots 1 to 5 have no id entry; they are the five bound views,
        // and mapBindings locates them from their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.top_save, 8);
        sViewsWithIds.put(R.id.tips, 9);
        sViewsWithIds.put(R.id.map, 10);
        sViewsWithIds.put(R.id.device_edit, 11);
        sViewsWithIds.put(R.id.refresh_button, 12);
        sViewsWithIds.put(R.id.button_frame, 13);
        sViewsWithIds.put(R.id.cancel, 14);
        sViewsWithIds.put(R.id.save, 15);
        sViewsWithIds.put(R.id.confirm_split_btn, 16);
        sViewsWithIds.put(R.id.saving_tip, 17);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySectorEditL11BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 18 slots: index 0 is the root and 17 is the highest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ActivitySectorEditL11BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (RoundedTextView) bindings[14]
            , (RoundedTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (com.quatator.robotlife.ui2.map.MapEditCommonSurfaceView) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (RoundedTextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.divideFrame.setTag(null);
        this.divideMode.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mergeFrame.setTag(null);
        this.mergeMode.setTag(null);
        // roomRename in slot 1 also has its tag cleared, because it is the fifth bound view.
        this.roomRename.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both masks in executeBindings (0x5 and 0x6), so a full rebind
                // updates the online status and the visibility.
                mDirtyFlags = 0x4L;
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
        // Id 6 sets isEditable and id 15 sets supportRoomRename. Unknown ids return false and
        // leave the state unchanged; a null value throws when it is unboxed.
        if (6 == variableId) {
            setIsEditable((boolean) variable);
        }
        else if (15 == variableId) {
            setSupportRoomRename((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEditable(boolean IsEditable) {
        this.mIsEditable = IsEditable;
        synchronized(this) {
            // Bit 0x1: 0x1 & 0x5 is nonzero but 0x1 & 0x6 is zero, so only the online status is
            // reapplied.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setSupportRoomRename(boolean SupportRoomRename) {
        this.mSupportRoomRename = SupportRoomRename;
        synchronized(this) {
            // Bit 0x2: 0x2 & 0x5 = 0 and 0x2 & 0x6 = 0x2, so this change updates only roomRename's
            // visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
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
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock lets a setter that runs during the pass leave new bits for a
            // further pass.
            mDirtyFlags = 0;
        }
        boolean isEditable = mIsEditable;
        boolean supportRoomRename = mSupportRoomRename;
        if ((dirtyFlags & 0x5L) != 0) {
            com.quatator.robotlife.uitils.DataBindingUtils.setViewOnlineStatus(this.divideFrame, isEditable);
            com.quatator.robotlife.uitils.DataBindingUtils.setViewOnlineStatus(this.divideMode, isEditable);
            com.quatator.robotlife.uitils.DataBindingUtils.setViewOnlineStatus(this.mergeFrame, isEditable);
            com.quatator.robotlife.uitils.DataBindingUtils.setViewOnlineStatus(this.mergeMode, isEditable);
            // roomRename takes its online status from isEditable and its visibility from
            // supportRoomRename below, so a change to either flag touches it.
            com.quatator.robotlife.uitils.DataBindingUtils.setViewOnlineStatus(this.roomRename, isEditable);
        }
        // Example: setIsEditable(false) alone leaves the flags at 0x1, and 0x1 & 0x6 = 0, so
        // visibility is not reapplied.
        if ((dirtyFlags & 0x6L) != 0) {
            com.quatator.robotlife.uitils.DataBindingUtils.setViewVisible(this.roomRename, supportRoomRename);
        }
    }
    // dirty flag: 0x1 isEditable, 0x2 supportRoomRename, 0x4 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
