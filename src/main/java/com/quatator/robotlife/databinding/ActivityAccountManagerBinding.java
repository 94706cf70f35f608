/*
 * Abstract data binding for R.layout.activity_account_manager. It holds final references to the
 * layout's views that have ids, plus two bindable variables: the AccountManagerActivity and an
 * AccountManagerViewModel. Every inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or the base bind with the same layout id. When no component is given,
 * DataBindingUtil.getDefaultComponent() is used. A subclass supplies the variable setters, and the
 * views are handed in once through the constructor and never reassigned.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.personal_center.account_manager.AccountManagerActivity;
import com.quatator.robotlife.ui.personal_center.account_manager.AccountManagerViewModel;
import com.quatator.robotlife.widget.LabelView;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityAccountManagerBinding extends ViewDataBinding {

    @NonNull
    public final MediumButton bntExit;

    @NonNull
    public final LinearLayout bntHeadIcon;

    @NonNull
    public final ShapeableImageView ivIcon;

    @NonNull
    public final LabelView lvAccountLocation;

    @NonNull
    public final LabelView lvBind;

    @NonNull
    public final LabelView lvEmail;

    @NonNull
    public final LabelView lvGoogleAccount;

    @NonNull
    public final LabelView lvLanguage;

    @NonNull
    public final LabelView lvLoginAccount;

    @NonNull
    public final LabelView lvMobile;

    @NonNull
    public final LabelView lvNick;

    @NonNull
    public final LabelView lvRemoveAccount;

    @NonNull
    public final LabelView lvUpdatePassword;

    @NonNull
    public final TextView textPic;

    @NonNull
    public final TitleView titleview;

    @NonNull
    public final TextView tvAgreement;

    /**
     * Read through getAccountManager and written only by the subclass's setAccountManager.
     */
    @Bindable
    protected AccountManagerActivity mAccountManager;

    @Bindable
    protected AccountManagerViewModel mViewModel;

    /**
     * The view arguments come in a fixed order that a subclass must match exactly.
     * _localFieldCount is passed through to ViewDataBinding unchanged.
     */
    public ActivityAccountManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MediumButton bntExit, LinearLayout bntHeadIcon, ShapeableImageView ivIcon,
        LabelView lvAccountLocation, LabelView lvBind, LabelView lvEmail, LabelView lvGoogleAccount,
        LabelView lvLanguage, LabelView lvLoginAccount, LabelView lvMobile, LabelView lvNick,
        LabelView lvRemoveAccount, LabelView lvUpdatePassword, TextView textPic,
        TitleView titleview, TextView tvAgreement) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bntExit = bntExit;
        this.bntHeadIcon = bntHeadIcon;
        this.ivIcon = ivIcon;
        this.lvAccountLocation = lvAccountLocation;
        this.lvBind = lvBind;
        this.lvEmail = lvEmail;
        this.lvGoogleAccount = lvGoogleAccount;
        this.lvLanguage = lvLanguage;
        this.lvLoginAccount = lvLoginAccount;
        this.lvMobile = lvMobile;
        this.lvNick = lvNick;
        this.lvRemoveAccount = lvRemoveAccount;
        this.lvUpdatePassword = lvUpdatePassword;
        this.textPic = textPic;
        this.titleview = titleview;
        this.tvAgreement = tvAgreement;
    }

    @Nullable
    public AccountManagerActivity getAccountManager() {
        return mAccountManager;
    }

    public abstract void setAccountManager(@Nullable AccountManagerActivity accountManager);

    @Nullable
    public AccountManagerViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable AccountManagerViewModel viewModel);

    /**
     * With attachToRoot false, root only supplies layout params for the inflated root view.
     */
    @NonNull
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null root with attachToRoot false, so the inflated view has no parent and no
        // parent layout params.
        return ViewDataBinding.<ActivityAccountManagerBinding>inflateInternal(inflater, R.layout.activity_account_manager, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflate overloads that take no component arrive here or at the overload above with
        // the default component filled in.
        return ViewDataBinding.<ActivityAccountManagerBinding>inflateInternal(inflater, R.layout.activity_account_manager, root, attachToRoot, component);
    }

    /**
     * Wraps a view that has already been inflated. The cast below assumes the view came from
     * activity_account_manager.
     */
    public static ActivityAccountManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAccountManagerBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAccountManagerBinding)bind(component, view, R.layout.activity_account_manager);
    }
}
