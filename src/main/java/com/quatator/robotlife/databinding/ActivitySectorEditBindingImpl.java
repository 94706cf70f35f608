/*
 * Binds the sector-edit screen's views and keeps four of them in step with an editable flag. The
 * constructor collects every view of the inflated tree into an array and passes them to the parent
 * binding. It then calls invalidateAll, so the first pass runs with the full-rebind bit set.
 * setIsEditable sets a bit in mDirtyFlags under the instance lock and requests a rebind.
 * executeBindings later takes and clears those bits and applies the online status to the divide
 * and merge views.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class ActivitySectorEditBindingImpl extends ActivitySectorEditBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, slots 5 through 27. Slots 1 to 4
        // have no entry here; they are the views that executeBindings writes to, and mapBindings
        // locates them from their tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.btn_map_management, 7);
        sViewsWithIds.put(R.id.btn_help, 8);
        sViewsWithIds.put(R.id.map, 9);
        sViewsWithIds.put(R.id.tips, 10);
        sViewsWithIds.put(R.id.card_right_capsule, 11);
        sViewsWithIds.put(R.id.layout_room_rename, 12);
        sViewsWithIds.put(R.id.iv_room_rename, 13);
        sViewsWithIds.put(R.id.tv_room_rename, 14);
        sViewsWithIds.put(R.id.view_capsule_divider, 15);
        sViewsWithIds.put(R.id.layout_clean_order, 16);
        sViewsWithIds.put(R.id.iv_clean_order, 17);
        sViewsWithIds.put(R.id.tv_clean_order, 18);
        sViewsWithIds.put(R.id.bottom_container, 19);
        sViewsWithIds.put(R.id.device_edit, 20);
        sViewsWithIds.put(R.id.refresh_button, 21);
        sViewsWithIds.put(R.id.button_layout, 22);
        sViewsWithIds.put(R.id.cancel, 23);
        sViewsWithIds.put(R.id.iv_cancel, 24);
        sViewsWithIds.put(R.id.save, 25);
        sViewsWithIds.put(R.id.iv_save, 26);
        sViewsWithIds.put(R.id.tv_save, 27);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySectorEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 28 slots: index 0 is the root and 27 is the highest index read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    public ActivitySectorEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (com.quatator.robotlife.ui2.map.MapEditCommonSurfaceView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[15]
            );
        // Clears the lookup tags on the four bound views and the root, now that fields hold them.
        this.divideFrame.setTag(null);
        this.divideMode.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mergeFrame.setTag(null);
        this.mergeMode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them. The full-rebind bit 0x4 is
                // inside the mask in executeBindings, so the next pass refreshes every bound view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is waiting. Before the constructor's invalidateAll, the field
            // starts as all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 6 and 15 route to the two setters, and any other id returns false. The cast unboxes,
        // so a null value throws NullPointerException and a non-Boolean value throws
        // ClassCastException.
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
            // Bit 0x1 marks isEditable. In the scheduled pass, 0x1 & 0x5 = 0x1, so the status is
            // reapplied.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setSupportRoomRename(boolean SupportRoomRename) {
        // Only stores the value: no dirty bit is set, no change is notified and no rebind is
        // requested.
        this.mSupportRoomRename = SupportRoomRename;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setter running during this pass
            // sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isEditable = mIsEditable;
        // Mask 0x5 covers isEditable (0x1) and full rebind (0x4). After invalidateAll the flags
        // are 0x4, and 0x4 & 0x5 = 0x4, so all four views are updated.
        if ((dirtyFlags & 0x5L) != 0) {
            com.quatator.robotlife.uitils.DataBindingUtils.setViewOnlineStatus(this.divideFrame, isEditable);
            com.quatator.robotlife.uitils.DataBindingUtils.setViewOnlineStatus(this.divideMode, isEditable);
            com.quatator.robotlife.uitils.DataBindingUtils.setViewOnlineStatus(this.mergeFrame, isEditable);
            com.quatator.robotlife.uitils.DataBindingUtils.setViewOnlineStatus(this.mergeMode, isEditable);
        }
    }
    // dirty flag: 0x1 isEditable, 0x4 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
