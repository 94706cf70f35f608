/*
 * Gives the retrieve-password screen typed references to its views and a RetrievePasswordViewModel
 * variable, leaving the wiring to a subclass that implements setViewModel. The constructor only
 * stores the views it is handed, so callers must pass them in parameter order and already cast to
 * the listed types. Every static inflate and bind method works with
 * R.layout.activity_retrieve_password. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the ones that take it.
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.retrieve_password.RetrievePasswordViewModel;
import com.quatator.robotlife.widget.CountdownButton;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityRetrievePasswordBinding extends ViewDataBinding {

    @NonNull
    public final MediumButton btnChangeRetry;

    @NonNull
    public final MediumButton btnConfirm;

    @NonNull
    public final CountdownButton btnCountdown;

    @NonNull
    public final EditText etAccount;

    @NonNull
    public final EditText etEmailCode;

    @NonNull
    public final EditText etPsdFirst;

    @NonNull
    public final EditText etPsdSecond;

    @NonNull
    public final ImageView ivAccountClear;

    @NonNull
    public final ImageView ivFirst;

    @NonNull
    public final ImageView ivPsdClearFirst;

    @NonNull
    public final ImageView ivPsdClearSecond;

    @NonNull
    public final ImageView ivSecond;

    @NonNull
    public final ImageView ivSmsClear;

    @NonNull
    public final TitleView titleview;

    @NonNull
    public final TextView tvPsdTips;

    @NonNull
    public final MediumTextView tvRegisterPsd;

    /**
     * Written by the subclass's setViewModel and read back by getViewModel. It stays null until a
     * view model is set.
     */
    @Bindable
    protected RetrievePasswordViewModel mViewModel;

    public ActivityRetrievePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MediumButton btnChangeRetry
            , MediumButton btnConfirm
            , CountdownButton btnCountdown
            , EditText etAccount
            , EditText etEmailCode
            , EditText etPsdFirst
            , EditText etPsdSecond
            , ImageView ivAccountClear
            , ImageView ivFirst
            , ImageView ivPsdClearFirst
            , ImageView ivPsdClearSecond
            , ImageView ivSecond
            , ImageView ivSmsClear
            , TitleView titleview
            , TextView tvPsdTips
            , MediumTextView tvRegisterPsd
    ) {
        // _localFieldCount tells the superclass how many observable fields to track;
        // ActivityRetrievePasswordBindingImpl passes 0. The view fields are assigned only after
        // this call returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChangeRetry = btnChangeRetry;
        this.btnConfirm = btnConfirm;
        this.btnCountdown = btnCountdown;
        this.etAccount = etAccount;
        this.etEmailCode = etEmailCode;
        this.etPsdFirst = etPsdFirst;
        this.etPsdSecond = etPsdSecond;
        this.ivAccountClear = ivAccountClear;
        this.ivFirst = ivFirst;
        this.ivPsdClearFirst = ivPsdClearFirst;
        this.ivPsdClearSecond = ivPsdClearSecond;
        this.ivSecond = ivSecond;
        this.ivSmsClear = ivSmsClear;
        this.titleview = titleview;
        this.tvPsdTips = tvPsdTips;
        this.tvRegisterPsd = tvRegisterPsd;
    }

    /**
     * ActivityRetrievePasswordBindingImpl implements this by storing the value in mViewModel,
     * raising its dirty bit and requesting a rebind.
     */
    public abstract void setViewModel(@Nullable RetrievePasswordViewModel viewModel);

    @Nullable
    public RetrievePasswordViewModel getViewModel() {
        // Returns null before any view model is set, or after null was passed to setViewModel.
        return mViewModel;
    }

    @NonNull
    public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, so both inflate paths with a parent produce the
        // same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_retrieve_password with root as the parent, attaching it only when
        // attachToRoot is true, and returns the binding for the new view tree.
        return ViewDataBinding.<ActivityRetrievePasswordBinding>inflateInternal(inflater, R.layout.activity_retrieve_password, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes the no-parent path, forwarding to the overload below with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false gives a detached view tree, which the caller must
        // add to the hierarchy itself.
        return ViewDataBinding.<ActivityRetrievePasswordBinding>inflateInternal(inflater, R.layout.activity_retrieve_password, null, false, component);
    }

    public static ActivityRetrievePasswordBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; no new views are created, only the
        // binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRetrievePasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from activity_retrieve_password. Passing
        // that layout id lets the superclass pick the binding for it.
        return (ActivityRetrievePasswordBinding)bind(component, view, R.layout.activity_retrieve_password);
    }
}
