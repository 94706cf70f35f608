/*
 * Holds typed references to the eight views of the activity_app_upgrade layout: a MediumButton, a
 * TitleView, four TextViews, a MediumTextView and a HorizontalProgressBarWithNumber. It also
 * provides static factories that return this binding. The overloads without a component read
 * DataBindingUtil.getDefaultComponent() and pass it to the deprecated overloads. Those hand
 * R.layout.activity_app_upgrade to the ViewDataBinding base and cast what comes back. A subclass
 * builds each instance and supplies every view through the constructor, after which the final
 * fields never change.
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
import com.quatator.robotlife.widget.HorizontalProgressBarWithNumber;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.TitleView;

@SuppressWarnings("unchecked")
public abstract class ActivityAppUpgradeBinding extends ViewDataBinding {
    @NonNull
    public final MediumButton btnUpgrage;
    @NonNull
    public final TitleView titleview;
    @NonNull
    public final TextView tvCurrentVersionDesc;
    @NonNull
    public final TextView tvNewVersionDesc;
    @NonNull
    public final TextView tvUpgradeContent;
    @NonNull
    public final TextView tvUpgradeCurVersion;
    @NonNull
    public final MediumTextView tvVersionCode;
    @NonNull
    public final HorizontalProgressBarWithNumber vProgress;

    /**
     * Parameters follow the alphabetical field order, not the slot order of the layout table. A
     * subclass must therefore pick each view from its slot and place it at this position; swapping
     * two TextViews here would compile yet bind the wrong views.
     */
    public ActivityAppUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MediumButton btnUpgrage, TitleView titleview, TextView tvCurrentVersionDesc,
            TextView tvNewVersionDesc, TextView tvUpgradeContent, TextView tvUpgradeCurVersion,
            MediumTextView tvVersionCode, HorizontalProgressBarWithNumber vProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUpgrage = btnUpgrage;
        this.titleview = titleview;
        this.tvCurrentVersionDesc = tvCurrentVersionDesc;
        this.tvNewVersionDesc = tvNewVersionDesc;
        this.tvUpgradeContent = tvUpgradeContent;
        this.tvUpgradeCurVersion = tvUpgradeCurVersion;
        this.tvVersionCode = tvVersionCode;
        this.vProgress = vProgress;
    }

    public static ActivityAppUpgradeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAppUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the base builds a binding for R.layout.activity_app_upgrade;
        // any other type throws ClassCastException.
        return (ActivityAppUpgradeBinding)bind(component, view, R.layout.activity_app_upgrade);
    }

    @NonNull
    public static ActivityAppUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The chain ends in inflateInternal with the caller's parent and attach flag unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAppUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityAppUpgradeBinding)inflateInternal(inflater, R.layout.activity_app_upgrade, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAppUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAppUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing a null parent and false leaves the root detached, so the caller places getRoot()
        // itself.
        return (ActivityAppUpgradeBinding)inflateInternal(inflater, R.layout.activity_app_upgrade, null, false, component);
    }
}
