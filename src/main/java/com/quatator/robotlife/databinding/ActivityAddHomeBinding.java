/*
 * Abstract data binding for R.layout.activity_add_home. It exposes final references to the
 * add-home screen's views and one bindable AddOrUpdateHomeViewModel under the variable name
 * viewmodel. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or the base
 * bind with that layout id, and the component defaults to DataBindingUtil.getDefaultComponent(). A
 * subclass must implement setViewmodel.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.home.add_or_update_home.AddOrUpdateHomeViewModel;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.RadiuImageView;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityAddHomeBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnAddHome;

    @NonNull
    public final EditText etHomeName;

    @NonNull
    public final RadiuImageView ivBg;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final LinearLayout llBgContainer;

    @NonNull
    public final TitleView titleview;

    @NonNull
    public final MediumTextView tvAddHomeDesc;

    @NonNull
    public final TextView tvHintTips;

    @NonNull
    public final MediumTextView tvHomeBgDesc;

    @NonNull
    public final TextView tvNameTips;

    /**
     * Spelled with a lowercase m in its accessor pair, getViewmodel and setViewmodel. This differs
     * from getViewModel in the account-manager binding.
     */
    @Bindable
    protected AddOrUpdateHomeViewModel mViewmodel;

    /**
     * The view arguments follow this fixed order, which a subclass must match. _localFieldCount
     * goes straight to ViewDataBinding.
     */
    public ActivityAddHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton btnAddHome, EditText etHomeName, RadiuImageView ivBg, ImageView ivRight,
        LinearLayout llBgContainer, TitleView titleview, MediumTextView tvAddHomeDesc,
        TextView tvHintTips, MediumTextView tvHomeBgDesc, TextView tvNameTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddHome = btnAddHome;
        this.etHomeName = etHomeName;
        this.ivBg = ivBg;
        this.ivRight = ivRight;
        this.llBgContainer = llBgContainer;
        this.titleview = titleview;
        this.tvAddHomeDesc = tvAddHomeDesc;
        this.tvHintTips = tvHintTips;
        this.tvHomeBgDesc = tvHomeBgDesc;
        this.tvNameTips = tvNameTips;
    }

    @Nullable
    public AddOrUpdateHomeViewModel getViewmodel() {
        return mViewmodel;
    }

    public abstract void setViewmodel(@Nullable AddOrUpdateHomeViewModel viewmodel);

    @NonNull
    public static ActivityAddHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAddHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null root with attachToRoot false, so the result is detached and has no parent
        // layout params.
        return ViewDataBinding.<ActivityAddHomeBinding>inflateInternal(inflater, R.layout.activity_add_home, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityAddHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only shapes the layout params.
        return ViewDataBinding.<ActivityAddHomeBinding>inflateInternal(inflater, R.layout.activity_add_home, root, attachToRoot, component);
    }

    /**
     * Wraps a view that has already been inflated, using the default component.
     */
    public static ActivityAddHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_add_home.
        return (ActivityAddHomeBinding)bind(component, view, R.layout.activity_add_home);
    }
}
