/*
 * Gives typed access to eleven views of the activity_forbid_edit layout through AndroidX data
 * binding. They include a MapSettingSurfaceView, two ImageViews (back and rightTip), title, tips
 * and save TextViews, a CardView button and four LinearLayout containers. Instances come from the
 * inflate overloads, which create the layout, or from bind, which wraps a tree already inflated
 * from it. Each overload without a component argument forwards to its sibling with
 * DataBindingUtil's default component. All eleven fields are final and set once by the
 * constructor, which the subclass calls with the views it located.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui2.map.MapSettingSurfaceView;

public abstract class ActivityForbidEditBinding extends ViewDataBinding {

    @NonNull
    public final CardView addForbidButton;

    @NonNull
    public final LinearLayout addForbidFrame;

    @NonNull
    public final ImageView back;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final LinearLayout cancel;

    @NonNull
    public final MapSettingSurfaceView map;

    @NonNull
    public final ImageView rightTip;

    @NonNull
    public final LinearLayout save;

    @NonNull
    public final TextView tips;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvSave;

    public ActivityForbidEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        CardView addForbidButton, LinearLayout addForbidFrame, ImageView back,
                                        LinearLayout buttonLayout, LinearLayout cancel, MapSettingSurfaceView map,
                                        ImageView rightTip, LinearLayout save, TextView tips, TextView title,
                                        TextView tvSave) {
        // The subclass passes 0 as the local field count, as no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        // The parameter order is alphabetical by field name, not the order of the views in the
        // layout. The subclass relies on it when passing array slots by position, so a new view
        // has to be inserted at the matching position.
        this.addForbidButton = addForbidButton;
        this.addForbidFrame = addForbidFrame;
        this.back = back;
        this.buttonLayout = buttonLayout;
        this.cancel = cancel;
        this.map = map;
        this.rightTip = rightTip;
        this.save = save;
        this.tips = tips;
        this.title = title;
        this.tvSave = tvSave;
    }

    @NonNull
    public static ActivityForbidEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForbidEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityForbidEditBinding>inflateInternal(inflater, R.layout.activity_forbid_edit, null, false, component);
    }

    @NonNull
    public static ActivityForbidEditBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForbidEditBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Inflating into parent with attachToParent false still lets parent provide layout params,
        // while leaving attachment to the caller.
        return ViewDataBinding.<ActivityForbidEditBinding>inflateInternal(inflater, R.layout.activity_forbid_edit, parent, attachToParent, component);
    }

    public static ActivityForbidEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityForbidEditBinding bind(@NonNull View view, @Nullable Object component) {
        // The library chooses the binding class for the view from this layout id.
        return (ActivityForbidEditBinding)bind(component, view, R.layout.activity_forbid_edit);
    }
}
