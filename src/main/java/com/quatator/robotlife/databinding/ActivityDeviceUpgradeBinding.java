/*
 * Holds typed, final references to the 22 views of the activity_device_upgrade layout and provides
 * the static ways to obtain an instance. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload ends in
 * ViewDataBinding.bind with the same id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the form that takes one. Subclasses supply the views
 * through the constructor, which stores each one exactly once.
 */
package com.quatator.robotlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public abstract class ActivityDeviceUpgradeBinding extends ViewDataBinding {

    /**
     * Passes the component, root and observable field count to ViewDataBinding, then stores each
     * view argument in its same-named field. Many parameters share a type, so a subclass that
     * passes them out of order still compiles but wires the wrong views.
     */
    public ActivityDeviceUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quatator.robotlife.widget.MediumButton btnSuccessOrFaild, com.quatator.robotlife.widget.MediumButton btnUpgrage, androidx.constraintlayout.widget.ConstraintLayout clHasUpgrade, androidx.constraintlayout.widget.ConstraintLayout clUpgrade, androidx.constraintlayout.widget.ConstraintLayout clUpgradeResult, androidx.constraintlayout.widget.ConstraintLayout clUpgradeTips, android.widget.ImageView ivResult, android.widget.LinearLayout llNoUpgrade, com.quatator.library.base.LoadingLayout loadingLayout, com.quatator.robotlife.widget.TitleView titleview, android.widget.TextView tvCurVersion, android.widget.TextView tvCurrentVersionDesc, android.widget.TextView tvNewVersionDesc, com.quatator.robotlife.widget.MediumTextView tvNoUpgrade, android.widget.TextView tvProgress, android.widget.TextView tvUpgradeContent, android.widget.TextView tvUpgradeCurVersion, com.quatator.robotlife.widget.MediumTextView tvUpgradeResult, android.widget.TextView tvUpgradeResultTips, com.quatator.robotlife.widget.MediumTextView tvUpgradeStatus, com.quatator.robotlife.widget.MediumTextView tvVersionCode, com.quatator.library.view.CircularProgressView vProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSuccessOrFaild = btnSuccessOrFaild;
        this.btnUpgrage = btnUpgrage;
        this.clHasUpgrade = clHasUpgrade;
        this.clUpgrade = clUpgrade;
        this.clUpgradeResult = clUpgradeResult;
        this.clUpgradeTips = clUpgradeTips;
        this.ivResult = ivResult;
        this.llNoUpgrade = llNoUpgrade;
        this.loadingLayout = loadingLayout;
        this.titleview = titleview;
        this.tvCurVersion = tvCurVersion;
        this.tvCurrentVersionDesc = tvCurrentVersionDesc;
        this.tvNewVersionDesc = tvNewVersionDesc;
        this.tvNoUpgrade = tvNoUpgrade;
        this.tvProgress = tvProgress;
        this.tvUpgradeContent = tvUpgradeContent;
        this.tvUpgradeCurVersion = tvUpgradeCurVersion;
        this.tvUpgradeResult = tvUpgradeResult;
        this.tvUpgradeResultTips = tvUpgradeResultTips;
        this.tvUpgradeStatus = tvUpgradeStatus;
        this.tvVersionCode = tvVersionCode;
        this.vProgress = vProgress;
    }

    @NonNull
    public static ActivityDeviceUpgradeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component so callers need not supply one. attachToRoot
        // decides whether the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDeviceUpgradeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place getRoot() into a
        // view hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Each field is final and assigned only in the constructor, so it refers to the same view for
     * the binding's whole lifetime.
     */
    @NonNull
    public final com.quatator.robotlife.widget.MediumButton btnSuccessOrFaild;
    @NonNull
    public final com.quatator.robotlife.widget.MediumButton btnUpgrage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clHasUpgrade;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clUpgrade;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clUpgradeResult;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clUpgradeTips;
    @NonNull
    public final android.widget.ImageView ivResult;
    @NonNull
    public final android.widget.LinearLayout llNoUpgrade;
    @NonNull
    public final com.quatator.library.base.LoadingLayout loadingLayout;
    @NonNull
    public final com.quatator.robotlife.widget.TitleView titleview;
    @NonNull
    public final android.widget.TextView tvCurVersion;
    @NonNull
    public final android.widget.TextView tvCurrentVersionDesc;
    @NonNull
    public final android.widget.TextView tvNewVersionDesc;
    @NonNull
    public final com.quatator.robotlife.widget.MediumTextView tvNoUpgrade;
    @NonNull
    public final android.widget.TextView tvProgress;
    @NonNull
    public final android.widget.TextView tvUpgradeContent;
    @NonNull
    public final android.widget.TextView tvUpgradeCurVersion;
    @NonNull
    public final com.quatator.robotlife.widget.MediumTextView tvUpgradeResult;
    @NonNull
    public final android.widget.TextView tvUpgradeResultTips;
    @NonNull
    public final com.quatator.robotlife.widget.MediumTextView tvUpgradeStatus;
    @NonNull
    public final com.quatator.robotlife.widget.MediumTextView tvVersionCode;
    @NonNull
    public final com.quatator.library.view.CircularProgressView vProgress;

    @Deprecated
    @NonNull
    public static ActivityDeviceUpgradeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_device_upgrade and returns the binding created for it, typed through
        // the explicit type argument as this class.
        return ViewDataBinding.<ActivityDeviceUpgradeBinding>inflateInternal(inflater, R.layout.activity_device_upgrade, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityDeviceUpgradeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form, with a null parent and attachToRoot false.
        return ViewDataBinding.<ActivityDeviceUpgradeBinding>inflateInternal(inflater, R.layout.activity_device_upgrade, null, false, component);
    }

    public static ActivityDeviceUpgradeBinding bind(@NonNull android.view.View view) {
        // Binds views that already exist, such as a layout inflated elsewhere, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDeviceUpgradeBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Gets the binding for view against the activity_device_upgrade layout id and casts the
        // result to this type.
        return (ActivityDeviceUpgradeBinding)bind(component, view, R.layout.activity_device_upgrade);
    }
}
