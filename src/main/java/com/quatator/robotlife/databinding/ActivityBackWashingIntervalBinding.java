/*
 * Holds typed references to an AppCompatButton, a RecyclerView and a TitleView from the
 * activity_back_washing_interval layout, and offers bind and inflate factories for it. Overloads
 * without a component fetch DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads. Those pass R.layout.activity_back_washing_interval to the ViewDataBinding base and
 * cast the returned binding. The three views arrive once through the constructor from a subclass
 * and stay fixed in final fields.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.TitleView;

@SuppressWarnings("unchecked")
public abstract class ActivityBackWashingIntervalBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnSava;
    @NonNull
    public final RecyclerView intervalItem;
    @NonNull
    public final TitleView titleview;

    /**
     * Arguments come in alphabetical field order (btnSava, intervalItem, titleview), which a
     * subclass must match when it passes views from its slots.
     */
    public ActivityBackWashingIntervalBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatButton btnSava, RecyclerView intervalItem,
            TitleView titleview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSava = btnSava;
        this.intervalItem = intervalItem;
        this.titleview = titleview;
    }

    public static ActivityBackWashingIntervalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBackWashingIntervalBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast succeeds only when the base returns a binding for
        // R.layout.activity_back_washing_interval; any other type throws ClassCastException.
        return (ActivityBackWashingIntervalBinding)bind(component, view, R.layout.activity_back_washing_interval);
    }

    @NonNull
    public static ActivityBackWashingIntervalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards the caller's parent and attach flag unchanged so that inflateInternal can
        // attach the root when asked.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBackWashingIntervalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityBackWashingIntervalBinding)inflateInternal(inflater, R.layout.activity_back_washing_interval, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBackWashingIntervalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBackWashingIntervalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and attachToRoot false, the root comes back unattached for the caller to
        // add.
        return (ActivityBackWashingIntervalBinding)inflateInternal(inflater, R.layout.activity_back_washing_interval, null, false, component);
    }
}
