/*
 * Gives an activity typed, final references to the five views with ids in the
 * activity_device_volume_control layout: a SeekBar, a TitleView and three TextViews. The inflate
 * overloads build the tree from that layout, and the bind overloads wrap one that is already
 * inflated. In both cases the data binding runtime creates the concrete subclass, which passes
 * each view to the constructor.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityDeviceVolumeControlBinding extends ViewDataBinding {

    @NonNull
    public final SeekBar sbSlider;
    @NonNull
    public final TitleView titleview;
    @NonNull
    public final TextView tvVolumeTips;
    @NonNull
    public final TextView tvVolumeTitle;
    @NonNull
    public final TextView volumeNumber;

    /**
     * The parameter order must match what the subclass passes. tvVolumeTips, tvVolumeTitle and
     * volumeNumber are all TextViews, so swapping two of them would compile yet bind the wrong
     * text view.
     */
    public ActivityDeviceVolumeControlBinding(Object _bindingComponent, View _root, int _localFieldCount, SeekBar sbSlider, TitleView titleview, TextView tvVolumeTips, TextView tvVolumeTitle, TextView volumeNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sbSlider = sbSlider;
        this.titleview = titleview;
        this.tvVolumeTips = tvVolumeTips;
        this.tvVolumeTitle = tvVolumeTitle;
        this.volumeNumber = volumeNumber;
    }

    /**
     * Uses the component registered through DataBindingUtil as the app default.
     */
    @NonNull
    public static ActivityDeviceVolumeControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, a non-null root still supplies layout parameters for the top view
     * without adding the tree to it.
     */
    @NonNull
    @Deprecated
    public static ActivityDeviceVolumeControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityDeviceVolumeControlBinding>inflateInternal(inflater, R.layout.activity_device_volume_control, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller must place binding.getRoot().
     */
    @NonNull
    public static ActivityDeviceVolumeControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDeviceVolumeControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityDeviceVolumeControlBinding>inflateInternal(inflater, R.layout.activity_device_volume_control, null, false, component);
    }

    /**
     * The view must be the root of a tree inflated from activity_device_volume_control.
     */
    public static ActivityDeviceVolumeControlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDeviceVolumeControlBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class that the runtime builds for the view.
        return (ActivityDeviceVolumeControlBinding)bind(component, view, R.layout.activity_device_volume_control);
    }
}
