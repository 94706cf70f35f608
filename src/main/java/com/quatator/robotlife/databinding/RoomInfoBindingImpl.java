/*
 * Binds room_info. Each of the ten setters stores a value, sets one bit in mDirtyFlags and
 * requests a rebind; executeBindings later reads and clears those bits and updates only the views
 * that depend on a set bit. Views sit in a 14-slot array: sequence_bg is the only one found by id,
 * and the rest are found by tag. Each test in executeBindings masks a value's own bit together
 * with 0x400, the bit invalidateAll sets, so a full invalidation refreshes every bound view, while
 * one setter refreshes only its own views.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public class RoomInfoBindingImpl extends RoomInfoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 13 is the one view found by id; slots 0 to 12 are the views that carry binding
        // expressions, found by their tags.
        sViewsWithIds.put(R.id.sequence_bg, 13);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    public final android.widget.TextView mboundView10;
    @NonNull
    public final android.view.View mboundView11;
    @NonNull
    public final com.quatator.robotlife.widget.round_widgts.RoundedLinearLayout mboundView12;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.ImageView mboundView3;
    @NonNull
    public final android.widget.ImageView mboundView4;
    @NonNull
    public final android.widget.TextView mboundView5;
    @NonNull
    public final android.widget.LinearLayout mboundView6;
    @NonNull
    public final com.quatator.robotlife.widget.round_widgts.RoundedLinearLayout mboundView7;
    @NonNull
    public final android.widget.ImageView mboundView8;

    public RoomInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 14 covers slots 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public RoomInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // cleanDataIcon lives in slot 9 and sequenceBg in slot 13; any other layout view type
        // makes these casts throw.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            );
        // Clears the tag mapBindings used to find the view; each mboundView below gets the same
        // treatment.
        this.cleanDataIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.quatator.robotlife.widget.round_widgts.RoundedLinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.quatator.robotlife.widget.round_widgts.RoundedLinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Sets bit 0x400 and schedules a pass, so the first executeBindings updates every bound
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so it replaces the initial all-ones value and any
                // pending per-value bits; nothing is skipped, because every mask in
                // executeBindings includes 0x400.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, whether a setter or invalidateAll set it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setWaterLevelBitmap((android.graphics.Bitmap) variable);
        }
        else if (10 == variableId) {
            // Casting an Object to int or boolean unboxes it, so a null or wrongly typed value for
            // these ids throws NullPointerException or ClassCastException.
            setRoomIconRes((int) variable);
        }
        else if (5 == variableId) {
            setHideCleanData((boolean) variable);
        }
        else if (9 == variableId) {
            setMarginView((boolean) variable);
        }
        else if (7 == variableId) {
            setIsOnlyShowEdit((boolean) variable);
        }
        else if (6 == variableId) {
            setIsEditable((boolean) variable);
        }
        else if (11 == variableId) {
            setRoomName((java.lang.String) variable);
        }
        else if (12 == variableId) {
            setSequenceOrder((int) variable);
        }
        else if (14 == variableId) {
            setSuctionLevelText((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setSuctionLevelBitmap((android.graphics.Bitmap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWaterLevelBitmap(@Nullable android.graphics.Bitmap WaterLevelBitmap) {
        // Only the dirty bit is guarded by the lock; the field itself is written outside it.
        this.mWaterLevelBitmap = WaterLevelBitmap;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told with the same id setVariable uses; the pass that follows will see bit
        // 0x1 and update cleanDataIcon.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setRoomIconRes(int RoomIconRes) {
        this.mRoomIconRes = RoomIconRes;
        synchronized(this) {
            // executeBindings tests bit 0x2 with 0x400 before passing roomIconRes to mboundView4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setHideCleanData(boolean HideCleanData) {
        this.mHideCleanData = HideCleanData;
        synchronized(this) {
            // Bit 0x4 drives mboundView6, which gets the negation of this value.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setMarginView(boolean MarginView) {
        this.mMarginView = MarginView;
        synchronized(this) {
            // Bit 0x8 drives the visibility call for mboundView11.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setIsOnlyShowEdit(boolean IsOnlyShowEdit) {
        this.mIsOnlyShowEdit = IsOnlyShowEdit;
        synchronized(this) {
            // Bit 0x10 drives the visibility call for mboundView7.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setIsEditable(boolean IsEditable) {
        this.mIsEditable = IsEditable;
        synchronized(this) {
            // Bit 0x20 drives the visibility call for mboundView12.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setRoomName(@Nullable java.lang.String RoomName) {
        this.mRoomName = RoomName;
        synchronized(this) {
            // Bit 0x40 drives the text of mboundView5; the value is passed as is, null included.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setSequenceOrder(int SequenceOrder) {
        this.mSequenceOrder = SequenceOrder;
        synchronized(this) {
            // Bit 0x80 drives three visibility calls and one text, so any change to the order
            // recomputes all four.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setSuctionLevelText(@Nullable java.lang.String SuctionLevelText) {
        this.mSuctionLevelText = SuctionLevelText;
        synchronized(this) {
            // Bit 0x100 drives the text of mboundView10.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setSuctionLevelBitmap(@Nullable android.graphics.Bitmap SuctionLevelBitmap) {
        this.mSuctionLevelBitmap = SuctionLevelBitmap;
        synchronized(this) {
            // Bit 0x200 drives the bitmap of mboundView8.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are bound, so no field change asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The dirty bits are read and cleared under one lock: a setter that runs after this point
        // sets its bit again and gets another pass, rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so all the views in a pass use the same value even
        // if a setter runs meanwhile.
        android.graphics.Bitmap waterLevelBitmap = mWaterLevelBitmap;
        int roomIconRes = mRoomIconRes;
        boolean hideCleanData = mHideCleanData;
        boolean marginView = mMarginView;
        boolean isOnlyShowEdit = mIsOnlyShowEdit;
        boolean isEditable = mIsEditable;
        java.lang.String roomName = mRoomName;
        int sequenceOrder = mSequenceOrder;
        java.lang.String suctionLevelText = mSuctionLevelText;
        android.graphics.Bitmap suctionLevelBitmap = mSuctionLevelBitmap;

        // Derived values are computed only when their source bit is set, and are used only under
        // that same mask, so these defaults never reach a view.
        boolean hideCleanDataNot = false;
        java.lang.String javaLangStringValueOfSequenceOrder = null;
        boolean sequenceOrderNotEqualsIntNegative1 = false;
        boolean sequenceOrderEqualsInt0 = false;
        boolean sequenceOrderGreaterThanInt0 = false;

        // Example: hideCleanData false gives true here, and that is what mboundView6 receives.
        if ((dirtyFlags & 0x404L) != 0) {
                // read !hideCleanData
                hideCleanDataNot = !hideCleanData;
        }
        // Worked values: order 3 gives "3", true, false, true; order 0 gives "0", true, true,
        // false; order -1 gives "-1", false, false, false (as text, then != -1, == 0, > 0).
        if ((dirtyFlags & 0x480L) != 0) {
                // read String.valueOf(sequenceOrder)
                javaLangStringValueOfSequenceOrder = java.lang.String.valueOf(sequenceOrder);
                // read sequenceOrder != -1
                sequenceOrderNotEqualsIntNegative1 = (sequenceOrder) != (-1);
                // read sequenceOrder == 0
                sequenceOrderEqualsInt0 = (sequenceOrder) == (0);
                // read sequenceOrder > 0
                sequenceOrderGreaterThanInt0 = (sequenceOrder) > (0);
        }

        if ((dirtyFlags & 0x401L) != 0) {
            // cleanDataIcon is driven by waterLevelBitmap through the Bitmap overload of
            // setViewVisible.
            com.quatator.robotlife.uitils.DataBindingUtils.setViewVisible(this.cleanDataIcon, waterLevelBitmap);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            // With -1 all three visibility calls get false; with 0 only mboundView1 and
            // mboundView3 get true; with a positive order, mboundView1 and mboundView2 get true.
            com.quatator.robotlife.uitils.DataBindingUtils.setViewVisible(this.mboundView1, sequenceOrderNotEqualsIntNegative1);
            com.quatator.robotlife.uitils.DataBindingUtils.setViewVisible(this.mboundView2, sequenceOrderGreaterThanInt0);
            // The text is written whatever the order, so order 0 still sets "0" on mboundView2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringValueOfSequenceOrder);
            com.quatator.robotlife.uitils.DataBindingUtils.setViewVisible(this.mboundView3, sequenceOrderEqualsInt0);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            // The mask 0x500 is the suction text bit 0x100 plus 0x400.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, suctionLevelText);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            com.quatator.robotlife.uitils.DataBindingUtils.setViewVisible(this.mboundView11, marginView);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            com.quatator.robotlife.uitils.DataBindingUtils.setViewVisible(this.mboundView12, isEditable);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            // Uses the int overload of setViewVisible with the resource id itself.
            com.quatator.robotlife.uitils.DataBindingUtils.setViewVisible(this.mboundView4, roomIconRes);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, roomName);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            // Passes the negated flag, so true in hideCleanData passes false here.
            com.quatator.robotlife.uitils.DataBindingUtils.setViewVisible(this.mboundView6, hideCleanDataNot);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            // The mask 0x410 is the bit 0x10 set by setIsOnlyShowEdit plus 0x400.
            com.quatator.robotlife.uitils.DataBindingUtils.setViewVisible(this.mboundView7, isOnlyShowEdit);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // Runs when bit 0x200 or 0x400 is set (mask 0x600); the bitmap is passed as held.
            this.mboundView8.setImageBitmap(suctionLevelBitmap);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): waterLevelBitmap
        flag 1 (0x2L): roomIconRes
        flag 2 (0x4L): hideCleanData
        flag 3 (0x8L): marginView
        flag 4 (0x10L): isOnlyShowEdit
        flag 5 (0x20L): isEditable
        flag 6 (0x40L): roomName
        flag 7 (0x80L): sequenceOrder
        flag 8 (0x100L): suctionLevelText
        flag 9 (0x200L): suctionLevelBitmap
        flag 10 (0x400L): null
    flag mapping end*/
}
