/*
 * Holds the three views of the activity_device_manual_operation layout: a cancel ImageButton, a
 * RobotMapView and a RockerView. It offers the same inflate and bind entry points as other
 * bindings: overloads without a component pass DataBindingUtil's default component on, and every
 * inflation goes through ViewDataBinding.inflateInternal with this layout id. It declares no
 * bindable variable, so it only gives typed access to the views.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.RobotMapView;
import com.quatator.robotlife.widget.RockerView;

public abstract class ActivityDeviceManualOperationBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton btnCancel;
    @NonNull
    public final RobotMapView rmView;
    @NonNull
    public final RockerView rockerview;

    /**
     * The three views are positional and must arrive in the order btnCancel, rmView, rockerview.
     */
    public ActivityDeviceManualOperationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton btnCancel, RobotMapView rmView, RockerView rockerview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.rmView = rmView;
        this.rockerview = rockerview;
    }

    @NonNull
    public static ActivityDeviceManualOperationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDeviceManualOperationBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is not attached to any parent; the caller places getRoot() itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDeviceManualOperationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityDeviceManualOperationBinding>inflateInternal(inflater, R.layout.activity_device_manual_operation, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityDeviceManualOperationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root.
        return ViewDataBinding.<ActivityDeviceManualOperationBinding>inflateInternal(inflater, R.layout.activity_device_manual_operation, root, attachToRoot, component);
    }

    public static ActivityDeviceManualOperationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDeviceManualOperationBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps an already inflated view; the layout id tells the base class which binding to
        // create for it.
        return (ActivityDeviceManualOperationBinding)bind(component, view, R.layout.activity_device_manual_operation);
    }
}
