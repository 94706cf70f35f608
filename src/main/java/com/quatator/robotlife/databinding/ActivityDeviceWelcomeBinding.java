/*
 * Gives an activity typed, final references to the five views with ids in the
 * activity_device_welcome layout; two of them use the app's own MediumButton and MediumTextView
 * types. The inflate overloads build the tree from that layout, and the bind overloads wrap one
 * that is already inflated. Either way, the data binding runtime creates the concrete subclass
 * that passes each view to the constructor.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityDeviceWelcomeBinding extends ViewDataBinding {

    @NonNull
    public final MediumButton btnIntroduce;
    @NonNull
    public final Button btnToIndex;
    @NonNull
    public final ImageView ivPic;
    @NonNull
    public final TitleView titleview;
    @NonNull
    public final MediumTextView tvTips;

    /**
     * The parameter order must match what the subclass passes. btnIntroduce and btnToIndex come
     * first and second and receive different views.
     */
    public ActivityDeviceWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount, MediumButton btnIntroduce, Button btnToIndex, ImageView ivPic, TitleView titleview, MediumTextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnIntroduce = btnIntroduce;
        this.btnToIndex = btnToIndex;
        this.ivPic = ivPic;
        this.titleview = titleview;
        this.tvTips = tvTips;
    }

    /**
     * Uses the component registered through DataBindingUtil as the app default.
     */
    @NonNull
    public static ActivityDeviceWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the tree is added to root; with false, root only supplies layout
     * parameters.
     */
    @NonNull
    @Deprecated
    public static ActivityDeviceWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityDeviceWelcomeBinding>inflateInternal(inflater, R.layout.activity_device_welcome, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller must place binding.getRoot().
     */
    @NonNull
    public static ActivityDeviceWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDeviceWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityDeviceWelcomeBinding>inflateInternal(inflater, R.layout.activity_device_welcome, null, false, component);
    }

    /**
     * The view must be the root of a tree inflated from activity_device_welcome.
     */
    public static ActivityDeviceWelcomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDeviceWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class that the runtime builds for the view.
        return (ActivityDeviceWelcomeBinding)bind(component, view, R.layout.activity_device_welcome);
    }
}
