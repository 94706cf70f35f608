/*
 * Declares the views and two bindable flags of the L11 sector-edit layout, along with the static
 * entry points that inflate or bind it. The constructor only stores the view references it
 * receives; the subclass chooses the slot each one comes from. The inflate and bind overloads take
 * a binding component or fall back to DataBindingUtil's default. They call the ViewDataBinding
 * helpers with R.layout.activity_sector_edit_l11 and cast the result to this type. The two flags
 * can be read through getters here, but only the abstract setters write them.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui2.map.MapEditCommonSurfaceView;
import com.quatator.robotlife.widget.round_widgts.RoundedTextView;

public abstract class ActivitySectorEditL11Binding extends ViewDataBinding {

    @NonNull
    public final ImageView back;

    @NonNull
    public final LinearLayout buttonFrame;

    @NonNull
    public final RoundedTextView cancel;

    @NonNull
    public final RoundedTextView confirmSplitBtn;

    @NonNull
    public final LinearLayout deviceEdit;

    @NonNull
    public final LinearLayout divideFrame;

    @NonNull
    public final CheckBox divideMode;

    @NonNull
    public final MapEditCommonSurfaceView map;

    @NonNull
    public final LinearLayout mergeFrame;

    @NonNull
    public final CheckBox mergeMode;

    @NonNull
    public final LinearLayout refreshButton;

    @NonNull
    public final LinearLayout roomRename;

    @NonNull
    public final RoundedTextView save;

    @NonNull
    public final TextView savingTip;

    @NonNull
    public final TextView tips;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView topSave;

    /**
     * False until setIsEditable runs. The implementation passes it to the online-status helper for
     * the divide, merge and rename views.
     */
    @Bindable
    protected boolean mIsEditable;

    /**
     * False until setSupportRoomRename runs. The implementation uses it to set roomRename's
     * visibility.
     */
    @Bindable
    protected boolean mSupportRoomRename;

    public ActivitySectorEditL11Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, LinearLayout buttonFrame, RoundedTextView cancel, RoundedTextView confirmSplitBtn, LinearLayout deviceEdit, LinearLayout divideFrame, CheckBox divideMode, MapEditCommonSurfaceView map, LinearLayout mergeFrame, CheckBox mergeMode, LinearLayout refreshButton, LinearLayout roomRename, RoundedTextView save, TextView savingTip, TextView tips, TextView title, TextView topSave) {
        // The implementation passes 0 for _localFieldCount and supplies each view from its own
        // slot in the bindings array.
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.buttonFrame = buttonFrame;
        this.cancel = cancel;
        this.confirmSplitBtn = confirmSplitBtn;
        this.deviceEdit = deviceEdit;
        this.divideFrame = divideFrame;
        this.divideMode = divideMode;
        this.map = map;
        this.mergeFrame = mergeFrame;
        this.mergeMode = mergeMode;
        this.refreshButton = refreshButton;
        this.roomRename = roomRename;
        this.save = save;
        this.savingTip = savingTip;
        this.tips = tips;
        this.title = title;
        this.topSave = topSave;
    }

    @NonNull
    public static ActivitySectorEditL11Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySectorEditL11Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true, the inflated layout is added to root.
        return (ActivitySectorEditL11Binding)inflateInternal(inflater, R.layout.activity_sector_edit_l11, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySectorEditL11Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view in a hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySectorEditL11Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivitySectorEditL11Binding)inflateInternal(inflater, R.layout.activity_sector_edit_l11, null, false, component);
    }

    /**
     * The view should be the root of an activity_sector_edit_l11 layout, since the result is cast
     * to this type.
     */
    public static ActivitySectorEditL11Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySectorEditL11Binding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySectorEditL11Binding)bind(component, view, R.layout.activity_sector_edit_l11);
    }

    public boolean getIsEditable() {
        return mIsEditable;
    }

    /**
     * The implementation stores the value, sets its dirty bit, notifies property 6 and requests a
     * rebind; the getter alone changes no view.
     */
    public abstract void setIsEditable(boolean isEditable);

    public boolean getSupportRoomRename() {
        return mSupportRoomRename;
    }

    /**
     * The implementation marks bit 0x2 and requests a rebind, so roomRename's visibility follows
     * the new value.
     */
    public abstract void setSupportRoomRename(boolean supportRoomRename);

}
