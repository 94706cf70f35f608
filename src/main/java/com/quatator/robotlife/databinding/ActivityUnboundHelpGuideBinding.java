/*
 * Binds the activity_unbound_help_guide layout: two RecyclerView fields plus a nested
 * TitleBarBinding for the title bar it includes. The inflate overloads create the view tree from
 * that layout, and the bind overloads wrap an existing one. Both go through ViewDataBinding, using
 * the default component when none is given.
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

import com.quatator.robotlife.R;

public abstract class ActivityUnboundHelpGuideBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvSeries;

    @NonNull
    public final RecyclerView rvSeriesItem;

    /**
     * A child binding, not a view. Its views are reached through it, and the subclass keeps it in
     * step with this binding.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    /**
     * The nested binding arrives already built and is only stored here.
     */
    public ActivityUnboundHelpGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rvSeries, RecyclerView rvSeriesItem, TitleBarBinding titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvSeries = rvSeries;
        this.rvSeriesItem = rvSeriesItem;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityUnboundHelpGuideBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Creates the tree with no parent and does not attach it.
     */
    @NonNull
    public static ActivityUnboundHelpGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUnboundHelpGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_unbound_help_guide, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityUnboundHelpGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_unbound_help_guide, null, false, component);
    }

    public static ActivityUnboundHelpGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id makes ViewDataBinding build the subclass for this layout, which is what makes
     * the cast hold.
     */
    @Deprecated
    public static ActivityUnboundHelpGuideBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityUnboundHelpGuideBinding)bind(component, view, R.layout.activity_unbound_help_guide);
    }
}
