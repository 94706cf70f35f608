/*
 * Gives typed access to the activity_fault_info layout's LoadingLayout, RecyclerView list and
 * TitleView through AndroidX data binding. Callers either inflate the layout with an inflate
 * overload or wrap an existing view tree from that layout with bind. Each overload lacking a
 * component argument delegates to its counterpart with DataBindingUtil's default component. The
 * three view fields are final and filled once, when the subclass calls the constructor after
 * locating the views.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.base.LoadingLayout;
import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityFaultInfoBinding extends ViewDataBinding {

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TitleView tvTitle;

    public ActivityFaultInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       LoadingLayout loadingLayout, RecyclerView rvList, TitleView tvTitle) {
        // The subclass registers zero local fields, so no observable data is watched.
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingLayout = loadingLayout;
        this.rvList = rvList;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityFaultInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFaultInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is returned unattached; the caller adds it to a container or window.
        return ViewDataBinding.<ActivityFaultInfoBinding>inflateInternal(inflater, R.layout.activity_fault_info, null, false, component);
    }

    @NonNull
    public static ActivityFaultInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFaultInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is true the root is added to parent during inflation; parent also
        // supplies layout params either way.
        return ViewDataBinding.<ActivityFaultInfoBinding>inflateInternal(inflater, R.layout.activity_fault_info, parent, attachToParent, component);
    }

    public static ActivityFaultInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFaultInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityFaultInfoBinding)bind(component, view, R.layout.activity_fault_info);
    }
}
