/*
 * Declares the typed view fields and the isEditable variable for the room name editing layout.
 * Static inflate and bind factories return the binding for R.layout.activity_room_name_edit. A
 * subclass fills the view fields through the constructor and implements setIsEditable, and
 * getIsEditable reads back whatever that setter last stored.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui2.map.MapSurfaceView;

public abstract class ActivityRoomNameEditBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;

    @NonNull
    public final CardView clearCustom;

    @NonNull
    public final TextView clearCustomTip;

    @NonNull
    public final MapSurfaceView map;

    @NonNull
    public final TextView savingTip;

    @NonNull
    public final TextView tips;

    @NonNull
    public final TextView title;

    /**
     * Backing value for getIsEditable; it is false until a subclass setter assigns it.
     */
    @Bindable
    protected boolean mIsEditable;

    public ActivityRoomNameEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
          ImageView back, CardView clearCustom, TextView clearCustomTip, MapSurfaceView map,
          TextView savingTip, TextView tips, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.clearCustom = clearCustom;
        this.clearCustomTip = clearCustomTip;
        this.map = map;
        this.savingTip = savingTip;
        this.tips = tips;
        this.title = title;
    }

    /**
     * Left to the concrete binding, which decides whether storing the value also schedules a
     * rebind.
     */
    public abstract void setIsEditable(boolean isEditable);

    public boolean getIsEditable() {
        return mIsEditable;
    }

    /**
     * Uses the default component held by DataBindingUtil.
     */
    @NonNull
    public static ActivityRoomNameEditBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRoomNameEditBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent,
          @Nullable Object component) {
        // Inflates the layout and returns its binding. When attachToParent is false, the parent
        // only supplies layout parameters for the root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_name_edit, parent, attachToParent, component);
    }

    @NonNull
    public static ActivityRoomNameEditBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not turned into layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRoomNameEditBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_name_edit, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout, passing the layout id so the matching
     * binding class is used.
     */
    public static ActivityRoomNameEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRoomNameEditBinding bind(@NonNull View view,
          @Nullable Object component) {
        // The cast only holds when the view came from activity_room_name_edit.
        return (ActivityRoomNameEditBinding)bind(component, view, R.layout.activity_room_name_edit);
    }
}
