/*
 * Gives typed access to three TextViews of the activity_error layout through AndroidX data
 * binding: an error-log button, a restart button and an icon. Instances come from the inflate
 * overloads, which create the layout, or from bind, which wraps a view tree already inflated from
 * it. Overloads without a component forward to the ones that use DataBindingUtil's default
 * component. The constructor sets each final view field once.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public abstract class ActivityErrorBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnErrorLog;

    @NonNull
    public final TextView btnRestart;

    @NonNull
    public final TextView icon;

    public ActivityErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextView btnErrorLog, TextView btnRestart, TextView icon) {
        // The subclass passes 0 as the local field count because this layout has no observable
        // fields to watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnErrorLog = btnErrorLog;
        this.btnRestart = btnRestart;
        this.icon = icon;
    }

    @NonNull
    public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityErrorBinding>inflateInternal(inflater, R.layout.activity_error, null, false, component);
    }

    @NonNull
    public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Unlike the two-argument form, this one can attach the root to parent immediately when
        // attachToParent is true.
        return ViewDataBinding.<ActivityErrorBinding>inflateInternal(inflater, R.layout.activity_error, parent, attachToParent, component);
    }

    public static ActivityErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityErrorBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to create for the view.
        return (ActivityErrorBinding)bind(component, view, R.layout.activity_error);
    }
}
