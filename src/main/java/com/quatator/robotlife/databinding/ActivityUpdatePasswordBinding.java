/*
 * Holds typed, final references to the sixteen views of the activity_update_password layout: two
 * app buttons, three EditTexts, five ImageViews, a RelativeLayout, a TitleView and four TextViews.
 * The inflate overloads build the tree from that layout, and the bind overloads wrap an existing
 * one. All of them reach ViewDataBinding, which builds the binding for this layout and hands the
 * views to the constructor. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.CountdownButton;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.TitleView;

public abstract class ActivityUpdatePasswordBinding extends ViewDataBinding {

    /**
     * Both button fields use app widget classes, CountdownButton and MediumButton, so their own
     * methods are reachable without a cast.
     */
    @NonNull
    public final CountdownButton btnCountdown;

    @NonNull
    public final MediumButton btnSetPsd;

    @NonNull
    public final EditText etCaptcha;

    /**
     * The two password fields are separate EditTexts, and nothing in this class relates their
     * contents.
     */
    @NonNull
    public final EditText etPsdFirst;

    @NonNull
    public final EditText etPsdSecond;

    @NonNull
    public final ImageView ivCaptchaClear;

    @NonNull
    public final ImageView ivFirst;

    @NonNull
    public final ImageView ivPsdClearFirst;

    @NonNull
    public final ImageView ivPsdClearSecond;

    @NonNull
    public final ImageView ivSecond;

    @NonNull
    public final RelativeLayout rlAccountVerify;

    @NonNull
    public final TitleView title;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvGotoLogin;

    @NonNull
    public final TextView tvPsdTips;

    @NonNull
    public final TextView tvUpdatePsdDesc;

    /**
     * Each argument is stored as given. Several share a type, so the caller's order must match
     * exactly or fields would silently swap.
     */
    public ActivityUpdatePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CountdownButton btnCountdown, MediumButton btnSetPsd, EditText etCaptcha, EditText etPsdFirst,
        EditText etPsdSecond, ImageView ivCaptchaClear, ImageView ivFirst, ImageView ivPsdClearFirst,
        ImageView ivPsdClearSecond, ImageView ivSecond, RelativeLayout rlAccountVerify, TitleView title,
        TextView tvAccount, TextView tvGotoLogin, TextView tvPsdTips, TextView tvUpdatePsdDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCountdown = btnCountdown;
        this.btnSetPsd = btnSetPsd;
        this.etCaptcha = etCaptcha;
        this.etPsdFirst = etPsdFirst;
        this.etPsdSecond = etPsdSecond;
        this.ivCaptchaClear = ivCaptchaClear;
        this.ivFirst = ivFirst;
        this.ivPsdClearFirst = ivPsdClearFirst;
        this.ivPsdClearSecond = ivPsdClearSecond;
        this.ivSecond = ivSecond;
        this.rlAccountVerify = rlAccountVerify;
        this.title = title;
        this.tvAccount = tvAccount;
        this.tvGotoLogin = tvGotoLogin;
        this.tvPsdTips = tvPsdTips;
        this.tvUpdatePsdDesc = tvUpdatePsdDesc;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the
     * returned tree.
     */
    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Builds the tree with no parent and does not attach it.
     */
    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_update_password, root, attachToRoot, component);
    }

    /**
     * Same as the overload above with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_update_password, null, false, component);
    }

    /**
     * Wraps an already inflated view of this layout rather than creating new views.
     */
    public static ActivityUpdatePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpdatePasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which subclass to create, which is what makes the
        // cast hold.
        return (ActivityUpdatePasswordBinding)bind(component, view, R.layout.activity_update_password);
    }
}
