/*
 * Declares typed view fields for the sector editing layout, centred on a MapEditCommonSurfaceView
 * with merge and divide mode checkboxes and save, cancel, clean order and room rename controls. It
 * also declares two bound booleans, isEditable and supportRoomRename. A concrete subclass passes
 * the views in through the constructor and implements both setters, and the getters return what
 * those setters last stored. Static inflate and bind factories tie the class to
 * R.layout.activity_sector_edit and use DataBindingUtil's default component unless one is passed.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui2.map.MapEditCommonSurfaceView;

public abstract class ActivitySectorEditBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;

    @NonNull
    public final FrameLayout bottomContainer;

    @NonNull
    public final ImageView btnHelp;

    @NonNull
    public final ImageView btnMapManagement;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final LinearLayout cancel;

    @NonNull
    public final CardView cardRightCapsule;

    @NonNull
    public final CardView deviceEdit;

    @NonNull
    public final LinearLayout divideFrame;

    /**
     * A CheckBox, so its checked state lives on the view and is not one of the bound variables.
     */
    @NonNull
    public final CheckBox divideMode;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivCleanOrder;

    @NonNull
    public final ImageView ivRoomRename;

    @NonNull
    public final ImageView ivSave;

    @NonNull
    public final LinearLayout layoutCleanOrder;

    @NonNull
    public final LinearLayout layoutRoomRename;

    @NonNull
    public final MapEditCommonSurfaceView map;

    @NonNull
    public final LinearLayout mergeFrame;

    @NonNull
    public final CheckBox mergeMode;

    @NonNull
    public final LinearLayout refreshButton;

    @NonNull
    public final LinearLayout save;

    @NonNull
    public final TextView tips;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvCleanOrder;

    @NonNull
    public final TextView tvRoomRename;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final View viewCapsuleDivider;

    /**
     * Backing value for getIsEditable; it is false until the subclass setter stores a value.
     */
    @Bindable
    protected boolean mIsEditable;

    /**
     * Backing value for getSupportRoomRename, also false by default, and set independently of
     * isEditable.
     */
    @Bindable
    protected boolean mSupportRoomRename;

    /**
     * Stores each view argument as given, without checks. The views come alphabetically by field
     * name after the local field count, and a subclass must pass its slots in that order.
     */
    public ActivitySectorEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
          ImageView back, FrameLayout bottomContainer, ImageView btnHelp,
          ImageView btnMapManagement, LinearLayout buttonLayout, LinearLayout cancel,
          CardView cardRightCapsule, CardView deviceEdit, LinearLayout divideFrame,
          CheckBox divideMode, ImageView ivCancel, ImageView ivCleanOrder, ImageView ivRoomRename,
          ImageView ivSave, LinearLayout layoutCleanOrder, LinearLayout layoutRoomRename,
          MapEditCommonSurfaceView map, LinearLayout mergeFrame, CheckBox mergeMode,
          LinearLayout refreshButton, LinearLayout save, TextView tips, TextView title,
          TextView tvCleanOrder, TextView tvRoomRename, TextView tvSave, View viewCapsuleDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.bottomContainer = bottomContainer;
        this.btnHelp = btnHelp;
        this.btnMapManagement = btnMapManagement;
        this.buttonLayout = buttonLayout;
        this.cancel = cancel;
        this.cardRightCapsule = cardRightCapsule;
        this.deviceEdit = deviceEdit;
        this.divideFrame = divideFrame;
        this.divideMode = divideMode;
        this.ivCancel = ivCancel;
        this.ivCleanOrder = ivCleanOrder;
        this.ivRoomRename = ivRoomRename;
        this.ivSave = ivSave;
        this.layoutCleanOrder = layoutCleanOrder;
        this.layoutRoomRename = layoutRoomRename;
        this.map = map;
        this.mergeFrame = mergeFrame;
        this.mergeMode = mergeMode;
        this.refreshButton = refreshButton;
        this.save = save;
        this.tips = tips;
        this.title = title;
        this.tvCleanOrder = tvCleanOrder;
        this.tvRoomRename = tvRoomRename;
        this.tvSave = tvSave;
        this.viewCapsuleDivider = viewCapsuleDivider;
    }

    /**
     * Implemented by the concrete binding; getIsEditable returns only what that implementation
     * stores in mIsEditable.
     */
    public abstract void setIsEditable(boolean isEditable);

    public boolean getIsEditable() {
        return mIsEditable;
    }

    /**
     * Implemented by the concrete binding; getSupportRoomRename returns only what it stores in
     * mSupportRoomRename.
     */
    public abstract void setSupportRoomRename(boolean supportRoomRename);

    public boolean getSupportRoomRename() {
        return mSupportRoomRename;
    }

    /**
     * When attachToParent is false, the parent only supplies layout parameters for the root; when
     * true, the root is also added to parent.
     */
    @NonNull
    public static ActivitySectorEditBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySectorEditBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent,
          @Nullable Object component) {
        // The explicit type argument fixes the generic return type to this class, so no cast is
        // needed here, unlike in bind below.
        return ViewDataBinding.<ActivitySectorEditBinding>inflateInternal(inflater, R.layout.activity_sector_edit, parent, attachToParent, component);
    }

    @NonNull
    public static ActivitySectorEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not turned into layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySectorEditBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable Object component) {
        return ViewDataBinding.<ActivitySectorEditBinding>inflateInternal(inflater, R.layout.activity_sector_edit, null, false, component);
    }

    /**
     * Binds an already inflated view of this layout using the default component.
     */
    public static ActivitySectorEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySectorEditBinding bind(@NonNull View view,
          @Nullable Object component) {
        // The cast only holds when the view came from activity_sector_edit.
        return (ActivitySectorEditBinding)bind(component, view, R.layout.activity_sector_edit);
    }
}
